/*
 * Custom view that draws an on/off switch from two background bitmaps and a sliding thumb bitmap.
 * onTouch records the press and the finger's x as thumbX, then redraws. onDraw picks the
 * background by which half thumbX lies in and clamps the thumb inside the background width. When
 * the finger lifts, the switch snaps to that half and notifies the registered
 * OnCheckedChangeListener.
 */
package com.velsavik.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.xn.xiaoyan.R;

public class MyButton extends View implements View.OnTouchListener {
	
	private Bitmap onBitmap;//打开状态时的图片
	private Bitmap offBitmap;//关闭状态时的图片
	private Bitmap thumbBitmap;//滑动快
	private boolean pressed = false;//按钮是否按下
	private boolean checked = false;//开关是否已打开
	/**
	 * Holds the finger position while dragging and the resting position after release; onDraw
	 * reads it to choose the background.
	 */
	private float thumbX;//滑块的坐标位置
	private OnCheckedChangeListener changeListener;
	private float downX;//手指按在屏幕上的坐标 
	
	public MyButton(Context context) {
		super(context);
		loadBitmaps();
	}
	
	public MyButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadBitmaps();
	}
	
	public void loadBitmaps() {
		onBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.checkbox_boot);
		offBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.checkbox_close);
		
		thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shape_selected_corners_theme);
		setOnTouchListener(this);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		Matrix matrix = new Matrix();
		Paint paint = new Paint();
		float x = 0f;
		// For example, with a 100-pixel-wide background, a thumbX below 50 draws the off image.
		if ( thumbX<onBitmap.getWidth()/2 ) {
			canvas.drawBitmap(offBitmap, matrix, paint);//画出关闭时的背景
		} else {
			canvas.drawBitmap(onBitmap, matrix, paint);//画出打开时的背景
		}
		
		if (pressed) {//如果已经按下
			if (thumbX >= onBitmap.getWidth()) {
				// While pressed, the thumb is centred under the finger.
				x = onBitmap.getWidth() - (thumbBitmap.getWidth() / 2);			
			} else {
				x = thumbX - (thumbBitmap.getWidth() / 2);
			}
		} else {//如果未按下
			if (checked) {
				x = onBitmap.getWidth() - thumbBitmap.getWidth();
			} else {
				x = 0;
			}
		}
		
		// Clamping keeps x within 0 and the background width minus the thumb width; a 100-pixel
		// background with a 40-pixel thumb limits x to 0..60.
		if (x < 0) {
			x = 0;
		} else if (x > onBitmap.getWidth() - thumbBitmap.getWidth()) {
			x = onBitmap.getWidth() - thumbBitmap.getWidth();
		}
		//画出游标
		canvas.drawBitmap(thumbBitmap, x, 3, paint);
		
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Touches that start outside the off background's bounds are not handled.
			if (event.getX() > offBitmap.getWidth() || event.getY() > offBitmap.getHeight()) {
				return false;
			}
			pressed = true;
			downX = event.getX();
			thumbX = downX;
			break;
		case MotionEvent.ACTION_MOVE:
			thumbX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			pressed = false;
			// The choice uses the lift position, so a plain tap on the right half switches the
			// control on.
			if (event.getX() >= onBitmap.getWidth() / 2) {
				//抬起位置在右半部分，将其设置为打开状态
				checked = true;
				thumbX = onBitmap.getWidth() - thumbBitmap.getWidth();
			} else {
				//抬起位置在左半部分，将其设置为关闭状态
				checked = false;
				thumbX = 0;
			}
			if (changeListener != null) {
				// The listener fires on every lift, even when the state did not change.
				changeListener.onCheckedChanged(MyButton.this, checked);
			}
			break;
		default:
			break;
		}
		// Every handled event triggers a redraw.
		invalidate();
		return true;
	}
	
	/**
	 * Neither notifies the listener nor redraws; the new state appears at the next draw.
	 */
	public void setChecked(boolean enable) {
		if (enable) {
			thumbX = offBitmap.getWidth();
		} else {
			thumbX = 0;
		}
		checked = enable;
	}
	
	public void setOnChangedListener(OnCheckedChangeListener listener) {
		changeListener = listener;
	}
}
