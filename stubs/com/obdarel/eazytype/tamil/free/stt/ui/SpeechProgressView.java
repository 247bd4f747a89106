// Stand-in for the speech library (not served here): bars that follow the microphone level while listening.
package com.obdarel.eazytype.tamil.free.stt.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class SpeechProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float level;

    public SpeechProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF4285F4);
    }

    /** The recognizer's RMS in dB (about -2..10) sets the bar height. */
    public void onRmsChanged(float rmsdB) {
        level = Math.max(0f, Math.min(1f, (rmsdB + 2f) / 12f));
        invalidate();
    }

    public void reset() {
        level = 0f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int bars = 5;
        float barWidth = getWidth() / (bars * 2f);
        for (int i = 0; i < bars; i++) {
            float barHeight = getHeight() * (0.2f + 0.8f * level * (i % 2 == 0 ? 1f : 0.6f));
            float left = barWidth * (2 * i + 0.5f);
            canvas.drawRect(left, (getHeight() - barHeight) / 2f, left + barWidth, (getHeight() + barHeight) / 2f, paint);
        }
    }
}
