/*
 * An empty base for the app's activities; adds nothing to Activity.
 */
package com.ralnevio.wanzhuanchangji.base;

import android.app.Activity;

public class BaseActivity extends Activity {
}
