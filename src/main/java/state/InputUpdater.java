package state;

import com.android.inputmethod.latin.LatinIME;

/**
 * The keyboard's shift state (the AOSP KeyboardState role): the automatic caps at the cursor moves
 * the base layout to its automatic-shifted one and back (English 0/2, Tamil 9/14).
 */
public final class InputUpdater {
    public int selectionIndex;

    public void updateCaps(int capsMode, int recapitalizeMode) {
        // recapitalizeMode is not used by either update.
        update(capsMode, 0, 2);
    }

    public void updateCapsAlternate(int capsMode, int recapitalizeMode) {
        update(capsMode, 9, 14);
    }

    /**
     * Only the exact base or auto-shifted layout is switched; with any other layout id showing,
     * nothing changes.
     */
    private void update(int capsMode, int base, int autoShifted) {
        int elementId = LatinIME.keyboardSwitcher.getKeyboard().mode.elementId;
        if (capsMode != 0 && elementId == base) {
            LatinIME.keyboardSwitcher.showKeyboard(autoShifted);
        } else if (capsMode == 0 && elementId == autoShifted) {
            LatinIME.keyboardSwitcher.showKeyboard(base);
        }
    }
}
