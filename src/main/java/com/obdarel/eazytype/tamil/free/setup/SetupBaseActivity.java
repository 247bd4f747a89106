/*
 * Runs a two-step wizard in which the user first enables the input method and then selects it as
 * the current keyboard. onCreate finds the step panels and the two morphing buttons and prepares a
 * privacy popup. It then reads AppSettings.isKeyboardEnabled and isKeyboardSelected to decide
 * which panel is visible and how each button looks. setButtonState gives a button its blue
 * labelled form, while setButtonDone turns it into a done icon and then re-runs the same
 * enabled/selected checks to refresh the panels. Both methods rely on the view fields and
 * inputMethod that onCreate sets first, and once both checks pass the wizard hands over to
 * MainSettingsActivity and finishes.
 */
package com.obdarel.eazytype.tamil.free.setup;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import tasks.InputMethodThread;

import morphing.ButtonMorphParams;

import com.obdarel.eazytype.tamil.free.R;
import com.obdarel.eazytype.tamil.free.views.morphingbutton.impl.LinearProgressButton;

import app.support.AppSettings;

import app.host.PolicyLinkMovement;
import app.host.ResourceActivity;
import app.host.SetupAcceptListener;
import app.host.SetupInputMethodListener;
import app.host.SetupPickerListener;
import app.host.KeyboardStatusChecker;

public class SetupBaseActivity extends ResourceActivity {

    /**
     * Html.fromHtml turns the font tags in these three strings into colored spans for the help and
     * note texts.
     */
    public final String switchToKeyboardHtml =
            "Switch to <font color=\"#000000\">Quick Tamil Keyboad</font> (இயல்புநிலை விசைப்பலகை தேர்வு)";

    public final String noteHtml =
            "<font color=\"#950806\">Note:  </font> Only 2 steps to switch to Quick Tamil keyboard.";

    public final String enableKeyboardHtml =
            "Enable <font color=\"#000000\">Quick Tamil Keyboard</font> (விசைப்பலகை செயல்படுத்தவும்)<br/>";

        /**
         * Holder views for the two steps; the enabled/selected checks below flip their visibility
         * between step one and step two.
         */
        public LinearLayout stepOneParent;
        public LinearLayout stepTwoParent;
        public TextView stepOneLabel;
        public TextView stepTwoLabel;

        /**
         * Both buttons are restyled in place by calling morph with a ButtonMorphParams rather than
         * being replaced by other views.
         */
        public LinearProgressButton enableKeyboardBtn;
        public LinearProgressButton selectKeyboardBtn;

        /**
         * Passed to every AppSettings check and to the status checker; setButtonDone reads it, so
         * it must be set before that method runs.
         */
        public InputMethodManager inputMethod;
        public PopupWindow privacyPopup = null;

        /**
         * Static, and replaced on every onCreate, so it always holds the checker built for the
         * most recently created wizard, until that wizard is destroyed.
         */
        public static KeyboardStatusChecker keyboardChecker;
        public InputMethodThread keyboardSetupHelper = null;
        public int stepMode = 1;

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.setup_wizard_activity_main);

            stepOneParent = (LinearLayout) findViewById(R.id.stepOneParent);
            stepTwoParent = (LinearLayout) findViewById(R.id.stepTwoParent);
            stepOneLabel = (TextView) findViewById(R.id.stepOneLabel);
            stepTwoLabel =  (TextView) findViewById(R.id.stepTwoLabel);

            inputMethod = (InputMethodManager)
                    getSystemService(INPUT_METHOD_SERVICE);

            // Built after inputMethod is obtained because the checker is given that manager.
            keyboardChecker = new KeyboardStatusChecker(this, inputMethod);

            enableKeyboardBtn = (LinearProgressButton) findViewById(R.id.enableKeyboardBtn);
            selectKeyboardBtn = (LinearProgressButton) findViewById(R.id.selectKeyboardBtn);

            // Start from step one; the checks below may switch the wizard to step two.
            stepOneParent.setVisibility(View.VISIBLE);
            stepTwoParent.setVisibility(View.GONE);
            stepTwoLabel.setVisibility(View.GONE);

            TextView noteText = (TextView) findViewById(R.id.noteText);
            noteText.setText(Html.fromHtml(noteHtml));

            // The popup sizes itself to its content; it is only built and wired here, and this
            // class never calls a show method on it.
            privacyPopup = new PopupWindow(SetupBaseActivity.this);
            View privacyView = getLayoutInflater().inflate(R.layout.privacy_dialog_layout, null);
            privacyPopup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
            privacyPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            privacyPopup.setContentView(privacyView);
            privacyPopup.setOutsideTouchable(true);

            Button acceptPrivacyButton = (Button) privacyView.findViewById(R.id.acceptPrivacy);
            acceptPrivacyButton.setOnClickListener(new SetupAcceptListener(this));
            TextView privacyContentsText = (TextView) privacyView.findViewById(R.id.policy_contents);
            privacyContentsText.setMovementMethod(new PolicyLinkMovement(this, 2));
        // The select button gets its labelled form before the checks because, when the keyboard is
        // enabled but not yet selected, no branch below restyles it, so this call is what gives it
        // its select label.
        if(selectKeyboardBtn!=null){
            setButtonState(selectKeyboardBtn, 0, 2);

        }
            // The checks below give these outcomes: neither enabled nor selected shows step one
            // with both buttons labelled and select disabled; enabled only marks the enable button
            // done and shows step two; selected only keeps step one with select clickable; both
            // leave the wizard.
            if (enableKeyboardBtn != null && selectKeyboardBtn != null) {

            // setButtonDone also re-runs its own checks, so the panels end up as that method sets
            // them.
            if (AppSettings.isKeyboardEnabled(this, inputMethod))
            {
                enableKeyboardBtn.setEnabled(false);
                enableKeyboardBtn.setClickable(false);
                setButtonDone(enableKeyboardBtn);
                stepOneParent.setVisibility(View.GONE);
                stepTwoParent.setVisibility(View.VISIBLE);
                stepTwoLabel.setVisibility(View.VISIBLE);
                stepOneLabel.setVisibility(View.GONE);

            } else
            {
                stepOneParent.setVisibility(View.VISIBLE);
                stepTwoParent.setVisibility(View.GONE);
                stepTwoLabel.setVisibility(View.GONE);
                stepOneLabel.setVisibility(View.VISIBLE);

                setButtonState(enableKeyboardBtn, 0, 1);
            }
            // The select button stays disabled until the keyboard is enabled, so step two cannot
            // be done before step one.
            if (!AppSettings.isKeyboardSelected(this, inputMethod) && !AppSettings.isKeyboardEnabled(this, inputMethod))
            {
                selectKeyboardBtn.setEnabled(false);
                selectKeyboardBtn.setClickable(false);

                stepOneParent.setVisibility(View.VISIBLE);
                stepTwoParent.setVisibility(View.GONE);
                stepTwoLabel.setVisibility(View.GONE);
                stepOneLabel.setVisibility(View.VISIBLE);

                setButtonState(selectKeyboardBtn, 0, 2);
            }

            if (AppSettings.isKeyboardSelected(this, inputMethod) && !AppSettings.isKeyboardEnabled(this, inputMethod)) {

                selectKeyboardBtn.setEnabled(true);
                selectKeyboardBtn.setClickable(true);

                stepOneParent.setVisibility(View.VISIBLE);
                stepTwoParent.setVisibility(View.GONE);
                stepTwoLabel.setVisibility(View.GONE);
                stepOneLabel.setVisibility(View.VISIBLE);


                setButtonState(selectKeyboardBtn, 0, 2);
            }

            // Both steps done: MainSettingsActivity is opened with CLEAR_TOP and SINGLE_TOP, so an
            // existing instance in the task is reused and the screens above it are cleared, and
            // the wizard then finishes so Back does not return here.
            if (AppSettings.isKeyboardEnabled(this, inputMethod) && AppSettings.isKeyboardSelected(this, inputMethod)) {

                selectKeyboardBtn.setEnabled(false);
                selectKeyboardBtn.setClickable(false);
                enableKeyboardBtn.setEnabled(false);
                enableKeyboardBtn.setClickable(false);
                setButtonDone(selectKeyboardBtn);
                setButtonDone(enableKeyboardBtn);

                stepOneParent.setVisibility(View.GONE);
                stepTwoParent.setVisibility(View.GONE);
                stepOneParent.setVisibility(View.GONE);
                stepTwoLabel.setVisibility(View.GONE);
                Intent mainSettingsIntent = new Intent();
                mainSettingsIntent.setClass(SetupBaseActivity.this, MainSettingsActivity.class);
                mainSettingsIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                startActivity(mainSettingsIntent);
                // finish() does not end onCreate, so the help texts and click listeners below are
                // still set on the closing activity.
                finish();

            }
            }
            TextView helpText1 = (TextView) findViewById(R.id.helpText1);
            helpText1.setText(Html.fromHtml(enableKeyboardHtml));

            TextView helpText2 = (TextView) findViewById(R.id.helpText2);
            helpText2.setText(Html.fromHtml(switchToKeyboardHtml));

            // Without the enable button there is nothing to wire, so listener setup is skipped.
            if (enableKeyboardBtn == null) return;

            enableKeyboardBtn.setOnClickListener(new SetupInputMethodListener(this));
            selectKeyboardBtn.setOnClickListener(new SetupPickerListener(this));


        }

        /**
         * Morphs the button into a square done icon whose side and corner radius both use
         * mb_height_56 and whose duration comes from mb_animation, then refreshes both buttons and
         * panels from the current enabled/selected state. A call for one button can therefore
         * restyle the other, because the enable button is set back to its labelled form when the
         * keyboard is not enabled.
         */
        public final void setButtonDone(final LinearProgressButton button) {
            ButtonMorphParams params = new ButtonMorphParams();
            params.duration = getResources().getInteger(R.integer.mb_animation);

            params.cornerRadius = resolveDimension(R.dimen.mb_height_56);

            params.width = resolveDimension(R.dimen.mb_height_56);
            params.height = resolveDimension(R.dimen.mb_height_56);
            params.color = resolveColor(R.color.mb_green);

            params.colorPressed = resolveColor(R.color.mb_green_dark);
            params.icon = R.drawable.ic_done;

            button.morph(params);
            // The refresh below needs both buttons, so with either one missing only the morph is
            // applied.
            if (enableKeyboardBtn == null || selectKeyboardBtn == null) return;


            if (AppSettings.isKeyboardEnabled(this, inputMethod)) {

                enableKeyboardBtn.setEnabled(false);
                enableKeyboardBtn.setClickable(false);
                stepOneParent.setVisibility(View.GONE);
                stepTwoParent.setVisibility(View.VISIBLE);
                stepTwoLabel.setVisibility(View.VISIBLE);
                stepOneLabel.setVisibility(View.GONE);

            } else {

                setButtonState(enableKeyboardBtn, 0, 1);
            }
            if (!AppSettings.isKeyboardSelected(this, inputMethod) && !AppSettings.isKeyboardEnabled(this, inputMethod)) {
                selectKeyboardBtn.setEnabled(false);
                selectKeyboardBtn.setClickable(false);
                stepOneParent.setVisibility(View.VISIBLE);
                stepTwoParent.setVisibility(View.GONE);
                stepTwoLabel.setVisibility(View.GONE);
                stepOneLabel.setVisibility(View.VISIBLE);
            }

            // Unlike onCreate, this branch handles the enabled-but-not-selected case: it opens
            // step two and makes the select button clickable.
            if (!AppSettings.isKeyboardSelected(this, inputMethod) && AppSettings.isKeyboardEnabled(this, inputMethod)) {

                selectKeyboardBtn.setEnabled(true);
                selectKeyboardBtn.setClickable(true);
                stepOneParent.setVisibility(View.GONE);
                stepTwoParent.setVisibility(View.VISIBLE);
                stepTwoLabel.setVisibility(View.VISIBLE);
                stepOneLabel.setVisibility(View.GONE);

            }

            // With both steps done, all panels and labels are hidden; the move to the next screen
            // happens only in onCreate.
            if (AppSettings.isKeyboardEnabled(this, inputMethod) && AppSettings.isKeyboardSelected(this, inputMethod)) {
                selectKeyboardBtn.setEnabled(false);
                selectKeyboardBtn.setClickable(false);
                enableKeyboardBtn.setEnabled(false);
                enableKeyboardBtn.setClickable(false);
                stepOneParent.setVisibility(View.GONE);
                stepTwoParent.setVisibility(View.GONE);
                stepTwoLabel.setVisibility(View.GONE);
                stepOneLabel.setVisibility(View.GONE);
            }

        }
        /**
         * Gives a button its blue labelled form: state 1 uses the enable-keyboard text, state 2
         * the select-keyboard text, and any other value changes nothing. animation becomes the
         * morph duration, and every call in this file passes 0; a null button is ignored.
         */
        public final void setButtonState(
                final LinearProgressButton button, final int animation, final int state) {
            if (button == null) return;
            if ( state == 1) {
                ButtonMorphParams params = new ButtonMorphParams();
                params.duration = animation;
                params.cornerRadius = resolveDimension(R.dimen.mb_corner_radius_2);
                params.width = resolveDimension(R.dimen.mb_width_200);
                params.height = resolveDimension(R.dimen.mb_height_66);
                params.color = resolveColor(R.color.mb_blue);
                params.colorPressed = resolveColor(R.color.mb_blue_dark);
                params.text = getString(R.string.mb_button_enable_keyboard);
                button.morph(params);
            }
            if ( state == 2) {
                ButtonMorphParams params = new ButtonMorphParams();
                params.duration = animation;
                params.cornerRadius = resolveDimension(R.dimen.mb_corner_radius_2);
                params.width = resolveDimension(R.dimen.mb_width_200);
                params.height = resolveDimension(R.dimen.mb_height_66);
                params.color = resolveColor(R.color.mb_blue);
                params.colorPressed = resolveColor(R.color.mb_blue_dark);
                params.text = getString(R.string.mb_button_select_keyboard);
                button.morph(params);
            }

        }

        @Override
        public final void onDestroy() {
            super.onDestroy();
            // The static checker lets go of this wizard once it is gone.
            if (keyboardChecker != null && keyboardChecker.activity == this) {
                keyboardChecker = null;
            }
        }

    }
