package com.pelroto.resang.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * One straight segment from (x, y) to (nextX, nextY), in the coordinates of the layout it is
 * added to; the feedback part adds one per step to draw its line.
 */
public class UniformLine extends View {
    private Paint mForePaint = new Paint();
    private int x;
    private int y;
    private int nextX;
    private int nextY;

    public UniformLine(Context context, int x, int y, int nextX, int nextY) {
        super(context);
        this.x = x;
        this.y = y;
        this.nextX = nextX;
        this.nextY = nextY;
        mForePaint.setStrokeWidth(5f);
        mForePaint.setAntiAlias(true);
        mForePaint.setColor(Color.parseColor("#00FF00"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawLine(x, y, nextX, nextY, mForePaint);
    }
}
