package com.obdarel.eazytype.tamil.free.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.obdarel.eazytype.tamil.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher's setup wizard opens on step one for a new user. */
@RunWith(RobolectricTestRunner.class)
public class SetupWizardTest {
    @Test
    public void wizardOpensOnStepOne() {
        SetupBaseActivity activity = Robolectric.buildActivity(SetupBaseActivity.class).setup().get();

        TextView note = activity.findViewById(R.id.noteText);
        assertTrue(note.isShown());
        assertTrue(note.getText().toString().startsWith("Note:"));
        assertTrue(activity.stepOneLabel.isShown());
        assertTrue(activity.enableKeyboardBtn.isShown());
        assertEquals(activity.getString(R.string.mb_button_enable_keyboard), activity.enableKeyboardBtn.getText().toString());
    }
}
