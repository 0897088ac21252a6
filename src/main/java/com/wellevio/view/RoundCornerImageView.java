/*
 * ImageView that clips its drawing to a rounded rectangle covering the whole view. Only the
 * attribute-set constructors exist, so it is built from XML layouts.
 */
package com.wellevio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundCornerImageView extends ImageView
{

    public RoundCornerImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        //这里是图片圆角处理的代码
        int w = getWidth();
        int h = getHeight();

        Path path = new Path();
        RectF rect = new RectF(0, 0, w, h);
        int rx = 5;
        int ry = 5;
        // For a 100 by 60 view the path is the rect from (0,0) to (100,60), with each corner
        // rounded by a 5 pixel radius in both directions.
        path.addRoundRect(rect, rx, ry, Path.Direction.CW);
        canvas.clipPath(path);
        // The clip is applied before super.onDraw, so the image itself is drawn only inside the
        // rounded path.
        super.onDraw(canvas);

    }

}
