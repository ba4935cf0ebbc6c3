/*
 * Keeps the chat socket alive as an Android Service that moves itself to the foreground when it is
 * created. onCreate first promotes the service with notification id 1. It then opens the user
 * preference store, gets the shared SocketManager and registers one receiver for connectivity
 * changes and the socket send, join and logout actions. Each onStartCommand starts the socket
 * manager, and onDestroy leaves the foreground, unregisters the receiver and broadcasts a destroy
 * action. Clients that bind get a ChatBinder built around this instance.
 */
package com.ralnevio.wanzhuanchangji.core.im;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.IBinder;

import com.ralnevio.wanzhuanchangji.core.util.Logger;
import com.ralnevio.wanzhuanchangji.core.util.PreferenceStore;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ChatService extends Service {

    final static String TAG = ChatService.class.getSimpleName();

    /**
     * Parameter lists used to look up startForeground(int, Notification) and
     * stopForeground(boolean) by reflection.
     */
    private static final Class[] START_FOREGROUND_SIGNATURE = new Class[]{int.class, Notification.class};
    private static final Class[] STOP_FOREGROUND_SIGNATURE = new Class[]{boolean.class};

    private NotificationManager notificationManager;
    private Method startForegroundMethod;
    private Method stopForegroundMethod;

    /**
     * These argument arrays are reused and overwritten on each reflective call.
     */
    private Object[] startForegroundArgs = new Object[2];
    private Object[] stopForegroundArgs = new Object[1];

    SocketManager socketManager;
    PreferenceStore userInfoStore = null;

    Handler handler;
    private ChatBinder binder;

    /**
     * The binder and handler are built before onCreate, while socketManager and userInfoStore are
     * still null.
     */
    public ChatService() {
        binder = new ChatBinder(this);
        handler = new MessageHandler(this);
    }

    /**
     * Wrapper around the stopForeground method: if the method is
     * available it will be called, otherwise the notification is cancelled.
     */
    private void stopForegroundCompat(int id) {
        // Passing true also removes the notification. Failures from invoke are only printed, so
        // the service keeps running.
        if (stopForegroundMethod != null) {
            stopForegroundArgs[0] = Boolean.TRUE;
            try {
                stopForegroundMethod.invoke(this, stopForegroundArgs);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            notificationManager.cancel(id);
        }
    }

    /**
     * Wrapper around the startForeground method: if the method is
     * available it will be called, otherwise the notification is posted.
     */
    private void startForegroundCompat(int id, Notification notification) {
        // Without the reflective method the notification is only posted, which does not move the
        // service to the foreground.
        if (startForegroundMethod != null) {
            startForegroundArgs[0] = id;
            startForegroundArgs[1] = notification;
            try {
                startForegroundMethod.invoke(this, startForegroundArgs);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            notificationManager.notify(id, notification);
        }
    }

    /**
     * 初始化前台Service
     */
    private void initForegroundService() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            // If either lookup fails, both methods are cleared, so start and stop fall back to the
            // NotificationManager together.
            startForegroundMethod = ChatService.class.getMethod("startForeground", START_FOREGROUND_SIGNATURE);
            stopForegroundMethod = ChatService.class.getMethod("stopForeground", STOP_FOREGROUND_SIGNATURE);
        } catch (NoSuchMethodException e) {
            startForegroundMethod = null;
            stopForegroundMethod = null;
        }

        //以前台Service前台进程
        startForegroundCompat(1, new Notification());
    }

    private void initComponents() {
        userInfoStore = new PreferenceStore(this, "APP_USER_INFO");

        socketManager = SocketManager.getInstance(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction("com.ralnevio.wanzhuanchangji.SOCKET_SEND_MSG");
        intentFilter.addAction("com.ralnevio.wanzhuanchangji.SOCKET_SEND_MSG_JOIN");
        intentFilter.addAction("com.ralnevio.wanzhuanchangji.merchant.SOCKET_SEND_MSG_LOGOUT");

        // The receiver is registered here and unregistered in onDestroy. msgReceiver is already
        // set because field initializers run before onCreate.
        registerReceiver(msgReceiver, intentFilter);
    }

    private final BroadcastReceiver msgReceiver = new MsgReceiver(this);

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Logger.info(TAG, "onCreate");

        initForegroundService();
        initComponents();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        stopForegroundCompat(1);

        unregisterReceiver(msgReceiver);

        sendDestroyBroadcast();
    }

    private void sendDestroyBroadcast() {
        Intent destroyIntent = new Intent("com.ralnevio.wanzhuanchangji.service.destory");
        sendBroadcast(destroyIntent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Logger.info(TAG, "onStartCommand");

        // socketManager comes from initComponents, which onCreate runs before any start command
        // arrives. Every repeated start command calls start again.
        socketManager.start();

        return super.onStartCommand(intent, flags, startId);
    }
}
