/*
 * A text view that draws its text as an outline in one color with a fill in another. The pair of
 * colors is chosen at random from a fixed list on the first draw. Construction wraps the view's
 * transformation method in an EmojiTransformation, and the caps and filter setters pass through
 * the same emoji helper. onDraw sets the drawing flag while it changes colors. The overridden
 * invalidate reads that flag, so the color changes don't trigger another draw.
 */
package com.obdarel.eazytype.tamil.free.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.suggest.ColorPair;

import emoji.EmojiHelper;
import emoji.EmojiTransformation;

import java.util.ArrayList;

public class MagicTextView extends AppCompatTextView {

    /**
     * Built lazily by getEmojiTextViewHelper; the constructor calls that getter, so the field is
     * set once construction finishes.
     */
    public EmojiHelper emojiHelper;
    /**
     * Filled with 29 pairs in the constructor; onDraw indexes into it, so it must hold at least
     * one pair before the first draw or get(0) throws.
     */
    public final ArrayList<ColorPair> colorPairs = new ArrayList<>();
    /** The pair onDraw uses, picked on the first draw and kept. */
    private int colorIndex = -1;
    /** Set while onDraw switches the text color, so those switches ask for no new draw. */
    private boolean drawing;

    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView sourceTextView = getEmojiTextViewHelper().impl.textView;
        TransformationMethod originalTransformationMethod;
        TransformationMethod wrappedTransformationMethod;

        originalTransformationMethod = sourceTextView.getTransformationMethod();
        // Null means there is no transformation and nothing to wrap. Password transformations are
        // left unwrapped so masked text stays masked, and a method that is already an
        // EmojiTransformation is reused rather than wrapped a second time.
        if (null != originalTransformationMethod) {
            if (!(originalTransformationMethod instanceof PasswordTransformationMethod)) {
                wrappedTransformationMethod =
                        originalTransformationMethod instanceof EmojiTransformation ?
                                originalTransformationMethod :
                                new EmojiTransformation(originalTransformationMethod);
                sourceTextView.setTransformationMethod(wrappedTransformationMethod);
            }
        }

        // strokeColor paints the outline pass and fillColor the inner pass; parseColor takes
        // "#RRGGBB" in either letter case.
        ColorPair pair = new ColorPair();
        pair.strokeColor = Color.parseColor("#C2185B");
        pair.fillColor = Color.parseColor("#F8BBD0");
        colorPairs.add(pair);

        pair = new ColorPair();
        pair.strokeColor = Color.parseColor("#FFFFFF");
        pair.fillColor = Color.parseColor("#C2185B");
        colorPairs.add(pair);

        pair = new ColorPair();
        pair.strokeColor = Color.parseColor("#000000");
        pair.fillColor = Color.parseColor("#ffffff");
        colorPairs.add(pair);

        pair = new ColorPair();
        pair.strokeColor = Color.parseColor("#212121");
        pair.fillColor = Color.parseColor("#BDBDBD");
        colorPairs.add(pair);

        pair = new ColorPair();
        pair.strokeColor = Color.parseColor("#000000");
        pair.fillColor = Color.parseColor("#F08080");
        colorPairs.add(pair);

        pair = new ColorPair();
        pair.strokeColor = Color.parseColor("#3F51B5");
        pair.fillColor = Color.parseColor("#FFFFFF");
        colorPairs.add(pair);

        pair = new ColorPair();
        pair.strokeColor = Color.parseColor("#FBC02D");
        pair.fillColor = Color.parseColor("#000000");
        colorPairs.add(pair);

        pair = new ColorPair();
        pair.strokeColor = Color.parseColor("#000000");
        pair.fillColor = Color.parseColor("#FBC02D");
        colorPairs.add(pair);

        pair = new ColorPair();
        pair.strokeColor = Color.parseColor("#000000");
        pair.fillColor = Color.parseColor("#FFA000");
        colorPairs.add(pair);

        pair = new ColorPair();
        pair.strokeColor = Color.parseColor("#FFA000");
        pair.fillColor = Color.parseColor("#795548");
        colorPairs.add(pair);

        pair = new ColorPair();
        pair.strokeColor = Color.parseColor("#795548");
        pair.fillColor = Color.parseColor("#FFA000");
        colorPairs.add(pair);

        pair = new ColorPair();
        pair.strokeColor = Color.parseColor("#3e2723");
        pair.fillColor = Color.parseColor("#ffffa8");
        colorPairs.add(pair);

        pair = new ColorPair();
        pair.strokeColor = Color.parseColor("#1a237e");
        pair.fillColor = Color.parseColor("#a5d6a7");
        colorPairs.add(pair);

        pair = new ColorPair();
        pair.strokeColor = Color.parseColor("#388E3C");
        pair.fillColor = Color.parseColor("#C8E6C9");
        colorPairs.add(pair);

        pair = new ColorPair();
        pair.strokeColor = Color.parseColor("#000000");
        pair.fillColor = Color.parseColor("#C8E6C9");
        colorPairs.add(pair);

        pair = new ColorPair();
        pair.strokeColor = Color.parseColor("#C8E6C9");
        pair.fillColor = Color.parseColor("#000000");
        colorPairs.add(pair);

        pair = new ColorPair();
        pair.strokeColor = Color.parseColor("#7B1FA2");
        pair.fillColor = Color.parseColor("#FFFFFF");
        colorPairs.add(pair);

        pair = new ColorPair();
        pair.strokeColor = Color.parseColor("#7B1FA2");
        pair.fillColor = Color.parseColor("#fce4ec");
        colorPairs.add(pair);

        pair = new ColorPair();
        pair.strokeColor = Color.parseColor("#000000");
        pair.fillColor = Color.parseColor("#F08080");
        colorPairs.add(pair);

        pair = new ColorPair();
        pair.strokeColor = Color.parseColor("#870000");
        pair.fillColor = Color.parseColor("#fbe9e7");
        colorPairs.add(pair);

        pair = new ColorPair();
        pair.strokeColor = Color.parseColor("#1a237e");
        pair.fillColor = Color.parseColor("#e3f2fd");
        colorPairs.add(pair);

        pair = new ColorPair();
        pair.strokeColor = Color.parseColor("#e3f2fd");
        pair.fillColor = Color.parseColor("#1a237e");
        colorPairs.add(pair);

        pair = new ColorPair();
        pair.strokeColor = Color.parseColor("#006064");
        pair.fillColor = Color.parseColor("#e0f7fa");
        colorPairs.add(pair);

        pair = new ColorPair();
        pair.strokeColor = Color.parseColor("#7f0000");
        pair.fillColor = Color.parseColor("#ffebee");
        colorPairs.add(pair);

        pair = new ColorPair();
        pair.strokeColor = Color.parseColor("#ffebee");
        pair.fillColor = Color.parseColor("#7f0000");
        colorPairs.add(pair);

        pair = new ColorPair();
        pair.strokeColor = Color.parseColor("#009624");
        pair.fillColor = Color.parseColor("#c8e6c9");
        colorPairs.add(pair);

        pair = new ColorPair();
        pair.strokeColor = Color.parseColor("#e8f5e9");
        pair.fillColor = Color.parseColor("#009624");
        colorPairs.add(pair);

        pair = new ColorPair();
        pair.strokeColor = Color.parseColor("#3e2723");
        pair.fillColor = Color.parseColor("#ffd600");
        colorPairs.add(pair);

        pair = new ColorPair();
        pair.strokeColor = Color.parseColor("#f5f5f5");
        pair.fillColor = Color.parseColor("#212121");
        colorPairs.add(pair);

    }


    private EmojiHelper getEmojiTextViewHelper() {
        if (emojiHelper == null) {
            emojiHelper = new EmojiHelper(this);
        }
        return emojiHelper;
    }

    /**
     * setTextColor asks for a redraw when the color changes, and onDraw changes it twice per
     * frame; without this guard each draw would schedule the next one forever.
     */
    @Override
    public void invalidate() {
        if (!drawing) {
            super.invalidate();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Draws the text once with whatever color and style the paint already has; after the first
        // frame that is the fill color from the previous frame, and the stroke pass below draws
        // over it.
        super.onDraw(canvas);
        // Math.random() is below 1, so i runs from 0 to size-1. The index is picked on the first
        // draw only, so every redraw keeps the same colors.
        int max = colorPairs.size();
        if (colorIndex < 0) {
            // Example: with 29 pairs and Math.random() returning 0.5, 0.5 * 29 = 14.5, which
            // truncates to index 14, the black outline with light-green fill.
            colorIndex = (int) (Math.random() * max);
        }
        int i = colorIndex;
        drawing = true;
        // Draw a thick outline in one color, then fill the text with the other.
        setTextColor(colorPairs.get(i).strokeColor);
        // A stroke is centered on the glyph edge, so a width of 10 px reaches about 5 px outside
        // each letter; the fill pass then covers the inner half, leaving a 5 px outline.
        getPaint().setStrokeWidth(10);
        getPaint().setStyle(Paint.Style.STROKE);
        super.onDraw(canvas);
        setTextColor(colorPairs.get(i).fillColor);
        // Puts the paint back in fill mode so the final pass, and anything else drawn with this
        // paint, is filled rather than outlined.
        getPaint().setStrokeWidth(0);
        getPaint().setStyle(Paint.Style.FILL);

        super.onDraw(canvas);
        // Cleared only after all three passes, so invalidate works again for later changes such as
        // new text.
        drawing = false;


    }

    @Override
    public void setAllCaps(boolean allCaps) {
        super.setAllCaps(allCaps);
        // The flag goes to both the view and the helper, so both sides keep the same caps setting.
        getEmojiTextViewHelper().impl.setAllCaps(allCaps);
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        // The helper receives the caller's filters, and only the array it returns is installed on
        // the view.
        super.setFilters(getEmojiTextViewHelper().impl.getFilters(filters));
    }

}
