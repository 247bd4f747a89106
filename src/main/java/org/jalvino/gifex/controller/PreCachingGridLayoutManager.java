/*
 * Grid layout manager whose extra layout space can be set from outside, so that RecyclerView lays
 * out, and thereby preloads, items beyond the visible area.
 */
package org.jalvino.gifex.controller;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PreCachingGridLayoutManager extends GridLayoutManager {
  /**
   * A value of -1 means unset; any value of zero or below falls back to GridLayoutManager's
   * default extra space.
   */
  private int extraLayoutSpace = -1;

  public PreCachingGridLayoutManager(Context context, int spanCount) {
    super(context, spanCount);
  }

  public PreCachingGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  public int getExtraLayoutSpace(RecyclerView.State state) {
    if (extraLayoutSpace > 0) {
      return extraLayoutSpace;
    }
    return super.getExtraLayoutSpace(state);
  }

  public void setExtraLayoutSpace(int extraLayoutSpace) {
    this.extraLayoutSpace = extraLayoutSpace;
  }
}
