/*
 * Draws a bar graph from byte data. updateVisualizer turns each pair of bytes into one magnitude
 * and requests a redraw, and onDraw turns each magnitude into a vertical line rising from y 200.
 * Nothing is drawn until the first update.
 */
package com.pelroto.resang;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

public class VisualizerView extends View {

    private byte[] mBytes;
    private float[] mPoints;
    private int mSpectrumNum;//频谱条数
    private Rect mRect = new Rect();

    private Paint mForePaint = new Paint();

    public VisualizerView(Context context) {
        super(context);
        init();
    }

    public VisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VisualizerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mBytes = null;
        mForePaint.setStrokeWidth(3.5f);//设置画笔宽度
        mForePaint.setAntiAlias(true);
        mForePaint.setColor(Color.parseColor("#894cb0"));//设置画笔颜色
    }

    /**
     * 用于更新频谱数据并重绘
     */
    public void updateVisualizer(byte[] bytes) {
        // Bytes are read in pairs, so an odd last byte is ignored. Each bar is the length of its
        // pair seen as a vector: 3 and 4 give 5. Values above 127 wrap when cast, so -128 and -128
        // give 181, stored as -75.
        mSpectrumNum = bytes.length / 2;
        byte[] model = new byte[bytes.length / 2];
        int n = 0;
        for (int i = 0; i < mSpectrumNum; i++) {
            model[i] = (byte) Math.hypot(bytes[n], bytes[n + 1]);
            n += 2;
        }
        mBytes = model;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //如果频谱没有，就不画
        if (mBytes == null) {
            return;
        }
        if (mPoints == null || mPoints.length < mBytes.length * 4) {
            mPoints = new float[mBytes.length * 4];
        }
        //最终绘制的区域
        Rect mRect = this.mRect;
        mRect.set(0, 0, getWidth(), getHeight());
        // Bars share a fixed 1800 px span, not the view width: 64 bars are 28 px wide, centered at
        // 14, 42 and so on.
        int baseX = 1800 / mSpectrumNum;//每条频谱的宽度

        for (int i = 0; i < mSpectrumNum; i++) {
            // Negative magnitudes, from the wrap in updateVisualizer, are drawn at the full 127,
            // and the change is written back into mBytes.
            if (mBytes[i] < 0) {//调整数据
                mBytes[i] = 127;
            }
            int x = baseX * i + baseX / 2;
            int raninc=new Random().nextInt(10);
            // Each redraw adds 0 to 29 px of random length, so bars change even without new data.
            int ranoff=new Random().nextInt(30);
            mPoints[i * 4] = x;//起始点x
            mPoints[i * 4 + 1] = 200;//起始点y
            mPoints[i * 4 + 2] = x;//终止点x
            mPoints[i * 4 + 3] = 200 - (mBytes[i] )-ranoff;//终止点y
        }

        // Only this update's bars; a longer earlier update leaves points past them.
        canvas.drawLines(mPoints, 0, mSpectrumNum * 4, mForePaint);
    }

}
