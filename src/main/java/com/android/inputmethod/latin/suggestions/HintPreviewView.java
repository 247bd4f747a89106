package com.android.inputmethod.latin.suggestions;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class HintPreviewView extends AppCompatTextView {
	public HintPreviewView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// Draws the text a second time as a thick white outline, then once more as a blue fill on top.
	@Override
	public final void onDraw(Canvas canvas) {
		// The first pass draws the text with whatever color and paint style the view already had,
		// under both later passes.
		super.onDraw(canvas);
		setTextColor(Color.WHITE);
		getPaint().setStrokeWidth(20);
		getPaint().setStyle(Paint.Style.STROKE);
		// The paint is changed in place, so the stroke width and style set here stay on the paint
		// until the fill pass resets them.
		super.onDraw(canvas);
		setTextColor(Color.BLUE);
		// Width 0 and FILL undo the outline settings, so the next frame's first pass starts from a
		// plain paint.
		getPaint().setStrokeWidth(0);
		getPaint().setStyle(Paint.Style.FILL);
		super.onDraw(canvas);
	}
}
