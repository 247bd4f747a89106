package app.input.listeners;

import android.content.Context;
import android.view.View;

import com.android.inputmethod.latin.suggestions.SuggestionStripHalperView;

/** The hint popup's confirm button: the hint is not shown again, and the popup closes. */
public final class HintConfirmClickListener implements View.OnClickListener {
    public final View hintView;

    public HintConfirmClickListener(View hintView) {
        this.hintView = hintView;
    }

    @Override
    public void onClick(View v) {
        // The popup is kept from showing again because of this flag; apply writes it in the
        // background.
        hintView.getContext().getSharedPreferences("hint_tipPref", Context.MODE_PRIVATE).edit()
                .putBoolean("isAllreadyConfirmed", true).apply();
        // The static popup may already be gone. The flag is saved either way.
        if (SuggestionStripHalperView.hintPopup != null) {
            SuggestionStripHalperView.hintPopup.dismiss();
        }
    }
}
