/*
 * Linear layout manager that adds a switch for turning scrolling off and an optional extra layout
 * space, so that items ahead of the viewport are laid out early.
 */
package org.jalvino.gifex.controller;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PreCachingLayoutManager extends LinearLayoutManager {
  /**
   * A value of -1 means unset; any non-positive value makes getExtraLayoutSpace return the
   * parent's default.
   */
  private int extraLayoutSpace = -1;
  private boolean isScrollEnabled = true;

  public PreCachingLayoutManager(Context context) {
    super(context);
  }

  @Override
  public boolean canScrollHorizontally() {
    // Both conditions must hold, so turning scrolling off blocks even the orientation the parent
    // class would allow.
    return isScrollEnabled && super.canScrollHorizontally();
  }

  @Override
  public boolean canScrollVertically() {
    return isScrollEnabled && super.canScrollVertically();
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

  public void setScrollEnabled(boolean scrollEnabled) {
    isScrollEnabled = scrollEnabled;
  }
}
