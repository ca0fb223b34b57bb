/*
 * Custom View that owns a single Paint, which init sets up as a white, anti-aliased 10.5-pixel
 * stroke. onDraw draws nothing itself; after the superclass draws, it switches the paint to black
 * with width 2, and that setting holds for later frames.
 */
package com.pelroto.resang.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ResultView extends View {
    private Paint mForePaint;

    public ResultView(Context context) {
        super(context);
        // Every constructor creates the Paint before calling init, because init configures it
        // directly.
        mForePaint = new Paint();
        init();
    }

    public ResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mForePaint = new Paint();
        init();
    }

    public ResultView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mForePaint = new Paint();
        init();
    }

    private void init() {
        mForePaint.setStrokeWidth(10.5f);
        mForePaint.setAntiAlias(true);
        mForePaint.setColor(Color.parseColor("#ffffff"));
    }


    private void invalidateTextPaintAndMeasurements() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mForePaint.setColor(Color.BLACK);
        mForePaint.setStrokeWidth(2.0f);
    }
}
