/*
 * Shows the keyboard's calculator screens and dropdown lists as windows attached to the keyboard
 * view's window token. showCalculatorDialog builds a bottom-aligned AlertDialog from a layout.
 * showSpinnerPopup builds a list popup under a Spinner and falls back to a plain Dialog if the
 * popup cannot be shown. The static fields hold the current dialog, popup and fallback dialog, so
 * each new call dismisses the previous one, and the listener classes reach these windows through
 * the same fields.
 */
package app.calculator;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.IBinder;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.suggestions.SuggestionStripHalperView;
import com.obdarel.eazytype.tamil.free.R;

public abstract class CalculatorDialogs {
    /**
     * Used only when the dropdown popup fails to show; it is kept so the next fallback can dismiss
     * it first.
     */
    public static Dialog fallbackDialog;
    /**
     * Replaced on each showCalculatorDialog call and dismissed by the close and cancel listeners.
     */
    public static AlertDialog alertDialog;
    public static PopupWindow popupWindow;
    /**
     * One listener serves every row, because each row carries its own position, spinner and popup
     * in its tags.
     */
    public static final SpinnerItemClickListener itemClickListener = new SpinnerItemClickListener();
    public static void showCalculatorDialog(int layout) {
        // This dismissal happens even when the token check below then returns without showing a
        // new dialog.
        if (alertDialog != null) alertDialog.dismiss();
        ContextThemeWrapper context = new ContextThemeWrapper(LatinIME.instance, R.style.platformDialogTheme);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        IBinder windowToken = LatinIME.keyboardSwitcher.inputView.getWindowToken();
        // A keyboard service has no activity window, so the dialog must use the input view's
        // token. With no token, nothing is shown.
        if (windowToken == null) {
            return;
        }
        View view = SuggestionStripHalperView.popupInflater.inflate(layout, null);
        alertDialogBuilder.setView(view);
        alertDialog = alertDialogBuilder.create();
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            Window window = alertDialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.token = windowToken;
            // An application panel on the input view's token can appear over the keyboard's own
            // window.
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            // The window is focusable, so this flag makes it act as if it needs no soft input
            // method, which lets it sit over the keyboard.
            window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            // Only the main menu layout has the mode buttons and the close button; the mode
            // buttons share the suggestion strip's listener.
            if (layout == R.layout.calculator_content_main) {
                view.findViewById(R.id.stdCalBtn).setOnClickListener(LatinIME.instance.suggestionStrip.clickListener);
                view.findViewById(R.id.scientificCalculatorBtn).setOnClickListener(LatinIME.instance.suggestionStrip.clickListener);
                view.findViewById(R.id.unitConverterBtn).setOnClickListener(LatinIME.instance.suggestionStrip.clickListener);

                view.findViewById(R.id.closeCalculator).setOnClickListener(new CloseCalculatorClickListener());
            }
            // Every layout passed in must contain closePopup, because the lookup result is used
            // without a null check.
            view.findViewById(R.id.closePopup).setOnClickListener(new ClosePopupClickListener());
            alertDialog.setOnCancelListener(new DialogCancelListener());
            alertDialog.show();
    }

    public static void showSpinnerPopup(int resource, Spinner spinner) {
        try {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        final View view = SuggestionStripHalperView.popupInflater.inflate(R.layout.spinner_popupwindow, null);
        LinearLayout linearLayout = view.findViewById(R.id.spinnerPopupContainer);
        final String[] selectArray = LatinIME.instance.getResources().getStringArray(resource);
        int spinnerWidth = spinner.getWidth();
        // getWidth is 0 before layout, so the measured width is used instead, and the popup
        // matches the spinner's width.
        if (spinnerWidth <= 0) {
            spinnerWidth = spinner.getMeasuredWidth();
        }
        popupWindow = new PopupWindow(LatinIME.instance);
        popupWindow.setWidth(spinnerWidth);
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        // The popup is not focusable, so the keyboard keeps input focus; a touch outside the popup
        // dismisses it.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);

        for (int i = 0; i < selectArray.length; i++) {
            View itemView = SuggestionStripHalperView.popupInflater.inflate(R.layout.spinner_item, null);
            TextView textView = itemView.findViewById(R.id.spinnerTextView);
            textView.setOnClickListener(itemClickListener);
            textView.setBackgroundColor(Color.WHITE);
            textView.setTextColor(Color.BLACK);
            textView.setText(selectArray[i]);
            // The row's default tag holds its position, and the two string ids serve only as
            // distinct keys for the spinner and the popup. SpinnerItemClickListener reads all
            // three tags.
            textView.setTag(i);
            textView.setTag(R.string.label_done_key,spinner);
            textView.setTag(R.string.label_go_key,popupWindow);
            linearLayout.addView(itemView);
        }
        popupWindow.setContentView(view);
        int[] location = {0, 0};
        spinner.getLocationOnScreen(location);
        try {
            popupWindow.showAsDropDown(spinner);
        } catch (Exception e) {
            final Dialog prevDialog = fallbackDialog;
            if (prevDialog != null) {
                prevDialog.dismiss();
            }
            // A view can have only one parent, so the list leaves the popup for a placeholder and
            // its parent is emptied before the Dialog takes it.
            popupWindow.setContentView(new TextView(LatinIME.instance));
            try {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeAllViews();
                }
            } catch (Exception inner) {
                inner.printStackTrace();
            }
            // Without a token no Dialog can be attached, so the list is not shown at all.
            IBinder windowToken = LatinIME.instance.inputView.getWindowToken();
            if (windowToken == null) {
                return;
            }
            Dialog dialog = new Dialog(LatinIME.instance);
            fallbackDialog = dialog;
            final Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.token = windowToken;
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
            window.setAttributes(layoutParams);
            window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            dialog.show();
            e.printStackTrace();
        }
    }
}
