/*
 * Custom view that paints a red disc holding a white digit, ringed by a white stroke. initParams
 * creates the Random and picks the first digit, and changeMessage picks a new one, so
 * changeMessage must not run before initParams.
 */
package com.live.wallpaper.parallax.network;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import java.util.Random;

public class RedMessageView extends AbsMessageView{

    public Random mRandom;

    /**
     * Digit shown in the badge, 1 to 9 once initParams has run.
     */
    public int num;

    public RedMessageView(Context context) {
        super(context);
    }

    public RedMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RedMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 绘制红色圆圈
        mPaint.setColor(Color.RED);
        mPaint.setStyle(Paint.Style.FILL);

        float width = getMeasuredWidth();
        float height = getMeasuredHeight();

        // Both centre coordinates use width / 2; for example, width 60 gives radius 30, disc
        // radius 25 and text size 37.5.
        float radius = width / 2;
        float realRadius = radius * 5 / 6;
        canvas.drawCircle(radius,radius,realRadius,mPaint);

        // 绘制数字
        mPaint.setTextSize(realRadius * 3 / 2);
        mPaint.setColor(Color.WHITE);
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        mPaint.setTextAlign(Paint.Align.CENTER);
        float textBottomLine = (height - metrics.descent - metrics.ascent) / 2;
        canvas.drawText(String.valueOf(num),radius,textBottomLine, mPaint);

        // 绘制白色圆圈
        mPaint.setColor(Color.WHITE);
        // A stroke of about 5 centred on radius 25 reaches out to 27.5, inside the 30 half-width.
        mPaint.setStrokeWidth(radius * 1 / 6 + 0.01f);
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(radius,radius,realRadius,mPaint);
    }

    @Override
    public void initParams() {
        mRandom = new Random();
        changeMessage();
    }

    @Override
    public void changeMessage() {
        // nextInt(9) yields 0 to 8, so adding 1 gives 1 to 9.
        num = mRandom.nextInt(9) + 1;
    }
}
