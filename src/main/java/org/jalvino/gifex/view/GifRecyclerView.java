/*
 * A RecyclerView that scales down horizontal fling speed before the normal fling runs, so sideways
 * flings travel less far. Vertical velocity passes through unchanged.
 */
package org.jalvino.gifex.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class GifRecyclerView extends RecyclerView {

    private final float FLING_SCALE_DOWN_FACTOR = 0.4f;

    public GifRecyclerView(Context context) {
        super(context);
    }

    public GifRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GifRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // The compound assignment truncates back to int: 1000 becomes 400, and 1001 (400.4) also
        // becomes 400.
        velocityX *= FLING_SCALE_DOWN_FACTOR;
        return super.fling(velocityX, velocityY);
    }

}
