/*
 * Takes the word from the long-pressed view's tag and the preview view from its second tag. It
 * moves the preview's parent into the strip's shared hint popup and shows that popup just above
 * the pressed view.
 */
package gestures;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.android.inputmethod.latin.suggestions.HintPreviewView;
import com.android.inputmethod.latin.suggestions.SuggestionStripHalperView;
import com.obdarel.eazytype.tamil.free.R;

import model.SuggestionItem;

/**
 * Long press on a suggestion (kind 1): shows the word in the word's own preview above the strip
 * and marks the strip, so that releasing the finger commits the word.
 */
public final class SuggestionLongClickListener implements View.OnLongClickListener {
    public final SuggestionStripHalperView strip;
    public final int kind;

    public SuggestionLongClickListener(SuggestionStripHalperView strip, int kind) {
        this.strip = strip;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View v) {
        // Both tags must be set on the suggestion view beforehand. If either is missing or of
        // another type, returning false leaves the press unconsumed, so normal click handling can
        // still run.
        Object tag = v.getTag();
        Object preview = v.getTag(R.string.label_wait_key);
        if (!(tag instanceof SuggestionItem) || !(preview instanceof HintPreviewView)) {
            return false;
        }
        HintPreviewView previewView = (HintPreviewView) preview;
        previewView.setText(((SuggestionItem) tag).word);
        View content = (View) previewView.getParent();
        // A view can have only one parent. The content is detached from its last container before
        // the popup takes it, since adding a view that still has a parent throws
        // IllegalStateException.
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        SuggestionStripHalperView.hintPopup.setContentView(content);
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // The popup sits at the view's left edge and two view heights above its top. A view at y
        // 1500 with height 60 puts the popup at y 1380.
        SuggestionStripHalperView.hintPopup.showAtLocation(strip, Gravity.NO_GRAVITY, location[0], location[1] - v.getHeight() * 2);
        strip.touchPending = true;
        return true;
    }
}
