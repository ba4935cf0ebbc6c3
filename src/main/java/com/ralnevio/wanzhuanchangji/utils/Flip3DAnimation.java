/*
 * Flips a view around its vertical centre axis by half a turn, pushing it away from the camera and
 * then back, and reports each frame's progress to an optional listener. The framework must call
 * initialize before applyTransformation, because initialize creates the camera and records the
 * pivot.
 */
package com.ralnevio.wanzhuanchangji.utils;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Flip3DAnimation extends Animation {
	private boolean reverse;
    private Camera camera;
    private float centerX;
    private float centerY;
    
    private FlipProgressListener  listener;
    
	public void setReverse(boolean reverse) {
		this.reverse = reverse;
	}

	public void setFlipProgressListener(FlipProgressListener listener) {
		this.listener = listener;
	}

	@Override
	protected void applyTransformation(float interpolatedTime,
			Transformation transformation) {
		if(listener != null){
			listener.onProgress(interpolatedTime);
		}
		final float fromDegree;
		final float toDegree;
		// Reverse turns from 0 to 180 degrees; otherwise the angle runs from 360 down to 180, so
		// the two directions spin opposite ways.
		if (reverse) {
			fromDegree = 0;
			toDegree = 180;
		}else{
			fromDegree = 360;
			toDegree = 180;
		}
		float degree = fromDegree + (toDegree - fromDegree) * interpolatedTime;
		
		 final boolean isAnimPast90 = (interpolatedTime > 0.5f);
		 // Past halfway the angle drops by 180 so the view is never shown mirrored. In reverse,
		 // 0.75 gives 135 and then -45, and both directions end at 0, facing the viewer.
		 if (isAnimPast90) {
			degree = degree - 180;
		 }
		 // Depth rises linearly from 0 at each end to 155 at halfway; for example, 0.25 gives 0.25
		 // × 310 = 77.5.
		 final float cameraZ = (0.5f - Math.abs(interpolatedTime - 0.5f)) * 310;
        
		final Matrix matrix = transformation.getMatrix();

		// Save and restore keep the reused camera's translation and rotation from carrying over
		// into the next frame.
		camera.save();
		camera.translate(0.0f, 0.0f, cameraZ);
		
		camera.rotateY(degree);
		camera.getMatrix(matrix);
		camera.restore();
		
		//把动画播放的中心点，定在图片的中心   
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
        
	}
	@Override
	public void initialize(int width, int height, int parentWidth,
			int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		camera = new Camera();
		centerX = width / 2f;
		centerY = height / 2f;
	}
}
