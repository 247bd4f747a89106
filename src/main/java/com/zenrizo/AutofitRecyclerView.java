/*
 * A RecyclerView that lays its items out on a grid and picks the number of columns from its own
 * measured width. The constructors read an optional column width from the layout attributes and
 * install a grid manager with one span. Each measure pass then divides the width by that column
 * width to reset the span count.
 */
package com.zenrizo;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AutofitRecyclerView extends RecyclerView {
	private GridLayoutManager manager;
	/**
	 * Width of one column in pixels; -1 means none was given, and the grid then stays at one span.
	 */
	private int columnWidth = -1;

	public AutofitRecyclerView(Context context) {
		super(context);
		init(context, null);
	}

	public AutofitRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public AutofitRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		if (attrs != null) {
			int[] attrsArray = {
					android.R.attr.columnWidth
			};
			TypedArray array = context.obtainStyledAttributes(attrs, attrsArray);
			// Converts the dimension to whole pixels, or falls back to -1 when the attribute is
			// absent.
			columnWidth = array.getDimensionPixelSize(0, -1);
			array.recycle();
		}

		// Starts with one span; onMeasure replaces it once a width is known.
		manager = new GridLayoutManager(getContext(), 1);
		setLayoutManager(manager);
	}

	@Override public void onMeasure(int widthSpec, int heightSpec) {
		super.onMeasure(widthSpec, heightSpec);
		if (columnWidth > 0) {
			// For example, 1080 px / 200 px gives 5 spans, while 150 px / 200 px gives 0, which
			// max raises to 1.
			int spanCount = Math.max(1, getMeasuredWidth() / columnWidth);
			manager.setSpanCount(spanCount);
		}
	}
}
