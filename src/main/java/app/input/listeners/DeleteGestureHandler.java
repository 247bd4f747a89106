package app.input.listeners;

import android.inputmethodservice.Keyboard;
import android.view.View;

import com.android.inputmethod.latin.LatinIME;

import event.InputEvent;

/** The more-suggestions popup's delete key: one delete, as the keyboard's delete key does. */
public final class DeleteGestureHandler implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        InputEvent event = new InputEvent();
        event.code = Keyboard.KEYCODE_DELETE;
        // Runs through the running service's input logic, so it needs LatinIME.instance to be set.
        LatinIME.instance.inputLogic.onBackspace(event);
    }
}
