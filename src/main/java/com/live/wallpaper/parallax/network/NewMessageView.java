/*
 * Custom view that paints a red badge with the text NEW in white. onDraw fills the badge shape
 * first and then draws the text on top, both with the inherited mPaint. Each step resets the
 * colour, style and text settings it needs before drawing.
 */
package com.live.wallpaper.parallax.network;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class NewMessageView extends AbsMessageView{

    public static final String NEW_TAG = "NEW";

    public NewMessageView(Context context) {
        super(context);
    }

    public NewMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void drawNewFlag(Canvas canvas){
        float height = getMeasuredHeight();
        float width = getMeasuredWidth();
        mPaint.setTextSize(height * 3 / 4);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Ascent is negative, so this baseline centres the glyph box vertically; with height 40
        // the text size is 30.
        float textBottomLine = (height - metrics.descent - metrics.ascent) / 2;
        canvas.drawText(NEW_TAG, width / 2, textBottomLine, mPaint);
    }

    private void drawShape(Canvas canvas){
        mPaint.setColor(Color.RED);
        mPaint.setStyle(Paint.Style.FILL);
        float width = getMeasuredWidth();
        float height = getMeasuredHeight();
        // The shape is built from pieces. For width 100 and height 40: a quarter disc over the
        // top-left 40x40 square, a 20x20 square filling the lower-left corner, a half disc on the
        // right spanning 60 to 100, and a middle rectangle from 19.9 to 80.1.
        RectF mRectF = new RectF(0,0,height,height);
        canvas.drawArc(mRectF,180,90,true,mPaint);

        mRectF.left = 0;
        mRectF.top = height / 2;
        mRectF.right = height / 2;
        mRectF.bottom = height;
        canvas.drawRect(mRectF,mPaint);

        mRectF.left = width - height;
        mRectF.top = 0;
        mRectF.right = width;
        mRectF.bottom = height;
        canvas.drawArc(mRectF,270,180,true,mPaint);


        // Extends 0.1 past each join so this rectangle overlaps the arc and corner pieces.
        mRectF.left = height / 2 - 0.1f;
        mRectF.top = 0;
        mRectF.right = width - height / 2 + 0.1f;
        mRectF.bottom = height;
        canvas.drawRect(mRectF,mPaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawShape(canvas);
        drawNewFlag(canvas);
    }

    @Override
    public void initParams() {

    }

    @Override
    public void changeMessage() {

    }
}
