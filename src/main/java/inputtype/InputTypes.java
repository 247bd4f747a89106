/*
 * Classifies an EditorInfo.inputType value by masking out its class and variation bits and
 * comparing them with the platform's constants.
 */
package inputtype;

import android.text.InputType;

/** Kinds of editor fields, read from EditorInfo.inputType. */
public final class InputTypes {

    public static boolean isPasswordType(int inputType) {
        // Class and variation are compared together because variation values are reused across
        // classes, such as TYPE_CLASS_NUMBER with TYPE_NUMBER_VARIATION_PASSWORD. Flag bits like
        // TYPE_TEXT_FLAG_CAP_SENTENCES are masked off.
        int variation = inputType & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION);
        return variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                || variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)
                || variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                || variation == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    public static boolean isEmailType(int inputType) {
        // Only the variation bits are compared here; class and flag bits are masked off.
        int variation = inputType & InputType.TYPE_MASK_VARIATION;
        return variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                || variation == InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS;
    }

    public static boolean isUriType(int inputType) {
        return (inputType & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_URI;
    }
}
