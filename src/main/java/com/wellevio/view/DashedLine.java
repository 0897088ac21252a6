package com.wellevio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A grey dashed line across the middle of the view, used as a list divider.
 */
public class DashedLine extends View {

	private final Paint paint = new Paint();
	private final Path path = new Path();

	public DashedLine(Context context) {
		this(context, null);
	}

	public DashedLine(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(0xffcccccc);
		paint.setStrokeWidth(2);
		// Sizes are in pixels, not dp: a 2 px stroke drawn as 8 px dashes with 4 px gaps.
		paint.setPathEffect(new DashPathEffect(new float[] { 8, 4 }, 0));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float y = getHeight() / 2f;
		// The path is rebuilt on every draw, so a new size takes effect and old segments don't
		// pile up.
		path.reset();
		path.moveTo(0, y);
		path.lineTo(getWidth(), y);
		canvas.drawPath(path, paint);
	}
}
