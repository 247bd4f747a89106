/*
 * A calculator panel shown with the keyboard builds an arithmetic expression from key taps,
 * evaluates it, and can commit the expression and its result to the text being edited.
 * onFinishInflate looks up the two text fields, the mode toggle and the bottom bar, and registers
 * this view as the click listener of the close key, toggle and bar. setTopStripAttributes styles a
 * key group from the current keyboard theme, and through applyStyle it also registers the
 * remaining buttons, so in this class digit and operator keys reach onClick only after that
 * styling has run. Every tap is dispatched by view id in onClick, where insertText and
 * decimalState stop operators and decimal points from doubling up.
 */
package com.obdarel.eazytype.tamil.free.clc.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;

import app.keyboard.KeyboardTheme;
import com.android.inputmethod.latin.LatinIME;
import com.obdarel.eazytype.tamil.free.R;
import app.calculator.ExtraMathFunctions;
import com.obdarel.eazytype.tamil.free.util.ThemeUtils;

import java.util.Objects;

/**
 * One OnClickListener serves every key of the panel; the id of the tapped view selects the action.
 */
public class StandardCalc extends LinearLayout implements View.OnClickListener {

    /**
     * Shows "= value" after the equals key, collects bracket text from the open and clear_left
     * keys, and is committed after the expression by the bottom bar.
     */
    public EditText resultField;

    /*
     * The expression EditText field
     */
    public EditText expressionField;

    /**
     * Its tap calls closeListener, so the listener must be assigned before the close key can be
     * tapped.
     */
    public ImageView closeButton;
    /**
     * Set in onFinishInflate and set again in setTopStripAttributes to the bottom bar inside the
     * group being styled.
     */
    public View bottomView;

    /*
     * Callback for standard close button click
     */
    public OnCloseButtonListener closeListener;

    /*
     * Represents the PopupWindow that is being displayed for the Calculator.
     * This is used to set the background drawable depending on the theme.
     */
    public PopupWindow popupWindow;

    /*
     * Represents the keyboard height for calculator (set while shifting from one mode to another)
     */
    public int keyboardHeight = 0;

    /*
     * The button to switch between Standard and Scientific mode
     */
    public Button modeToggle;
    /**
     * Looked up once after inflation; the toggle hides it when switching back to the standard
     * keys.
     */
    public ScientificCalcView scientificView;


    /*
     * Helper variables
     */
    public int decimalState = 0;
    /**
     * The last single character of the expression is compared with these to decide whether it is
     * an operator. decimalState above is 0 while the current number may still take a decimal
     * point; operators, clear, equals and deleting the point set it back to 0.
     */
    public String[] operators = {"+", "*", "/", "-", "÷"};



    /**
     * Before any key is handled, an expression reading "Invalid Expression" or "Infinity", in any
     * letter case, is replaced by the zero string, so an error left by the equals key is cleared
     * by the next tap.
     */
    @Override
    public void onClick(View view) {

        if (expressionField.getText().toString().equalsIgnoreCase("Invalid Expression") ||
            expressionField.getText().toString().equalsIgnoreCase("Infinity")) {

            expressionField.setText(getResources().getString(R.string.zero).trim());
        }

        String character = null;

        if (isLocked()) {
        } else {

            switch (view.getId()) {
                // Objects.requireNonNull throws a NullPointerException with this message if no
                // close listener has been set.
                case R.id.close:
                    Objects.requireNonNull(closeListener, "Calculator close button listener not implemented");
                    closeListener.onCalcClosed(closeButton);
                    break;

                // The toggle's own text records the current mode. From "Standard", the scientific
                // keys are shown, the standard group is hidden, and the scientific view styles
                // itself. Otherwise the standard group comes back and is styled again, which also
                // registers its keys again.
                case R.id.cam_toggle:
                    if (modeToggle.getText().toString().equalsIgnoreCase("Standard")) {

                        modeToggle.setText("Scientific");

                        ScientificCalcView scientificCalcView = (ScientificCalcView) findViewById(R.id.scientific_view);
                        scientificCalcView.setVisibility(VISIBLE);
                        ViewGroup standardView  = (ViewGroup) findViewById(R.id.standard_view);
                        standardView.setVisibility(GONE);
                        // The height is read from LatinIME.keyboardSwitcher.q before styling,
                        // because key heights are derived from keyboardHeight.
                        keyboardHeight = LatinIME.keyboardSwitcher.q.getHeight();
                        scientificCalcView.setTopStripAttributes(scientificCalcView);
                        StandardCalc.this.invalidate();

                    } else {
                        modeToggle.setText("Standard");
                        ViewGroup standardView  = (ViewGroup) findViewById(R.id.standard_view);
                        standardView.setVisibility(VISIBLE);
                        scientificView.setVisibility(GONE);
                        setTopStripAttributes(standardView);
                    }

                    break;
                // A point is added only while decimalState is 0. An empty field becomes "0" plus
                // the decimal string. After an operator, "0." is appended, so "5+" becomes "5+0.".
                // Any other text gets the decimal string appended. decimalState then ends nonzero
                // (2 on the operator path), which blocks further points.
                case R.id.decimal:
                    if (decimalState == 0) {
                        if (expressionField.length() == 0) {
                            expressionField.setText("0"+getResources().getString(R.string.decimal));
                        } else {
                            String sofar = expressionField.getText().toString();
                            if (sofar.length() >= 1) {
                                char lastChar = sofar.charAt(sofar.length()-1);
                                boolean operatorFound = false;

                                for (String operator : operators) {
                                    if (("" + lastChar).equalsIgnoreCase(operator)) {

                                        expressionField.append("0" + ".");
                                        decimalState = 1;
                                        operatorFound = true;
                                        break;
                                    }
                                }
                                if (!operatorFound) {
                                    expressionField.setText(expressionField.getText().toString() + getResources().getString(R.string.decimal));
                                }
                            }
                        }
                        decimalState += 1;
                    }
                    break;
                case R.id.zero:
                    // The digit is appended to the end of the text, wherever the cursor is.
                    expressionField.setText(expressionField.getText().append(String.valueOf(0)));
                    break;
                case R.id.one:
                    expressionField.setText(expressionField.getText().append(String.valueOf(1)));
                    break;
                case R.id.two:
                    expressionField.setText(expressionField.getText().append(String.valueOf(2)));
                    break;
                case R.id.three:
                    expressionField.setText(expressionField.getText().append(String.valueOf(3)));
                    break;
                case R.id.four:
                    expressionField.setText(expressionField.getText().append(String.valueOf(4)));
                    break;
                case R.id.five:
                    expressionField.setText(expressionField.getText().append(String.valueOf(5)));
                    break;
                case R.id.six:
                    expressionField.setText(expressionField.getText().append(String.valueOf(6)));
                    break;
                case R.id.seven:
                    expressionField.setText(expressionField.getText().append(String.valueOf(7)));
                    break;
                case R.id.eight:
                    expressionField.setText(expressionField.getText().append(String.valueOf(8)));
                    break;
                case R.id.nine:
                    expressionField.setText(expressionField.getText().append(String.valueOf(9)));
                    break;
                case R.id.zero0:
                    // appends a double zero
                    expressionField.setText(expressionField.getText().append(String.valueOf(0)).append(String.valueOf(0)));
                    break;
                // Removes the last character. Removing the decimal string resets decimalState so
                // that a point can be typed again.
                case R.id.del:
                    if(expressionField.getText().toString().length()>0) {


                        String sofar = expressionField.getText().toString();

                        if (sofar.endsWith(getResources().getString(R.string.decimal))) {
                            decimalState = 0;
                        }

                        sofar = sofar.substring(0, sofar.length() - 1);

                        // When the text ends with the close string, the loop walks backward with a
                        // counter starting at 1. Each close character adds one and each open
                        // character takes one away, and the loop stops where the counter reaches
                        // 0. For "O a O b C C" the count goes 1, 2, 1, 0, and the cut lands at the
                        // first O, removing the whole bracketed group. Decimal characters passed
                        // on the way reset decimalState.
                        if (expressionField.getText().toString().endsWith(getResources().getString(R.string.close))) {
                            char[] sofarCharArray = expressionField.getText().toString().toCharArray();
                            int sofarLength = sofarCharArray.length;

                            // If no matching open character is found, this starting value stays,
                            // and the last two characters are cut.
                            int lastBracketIndex = sofarLength - 2;
                            for (int i = sofarLength - 2, bracketsLeft = 1; i >= 0; i--) {
                                if (sofarCharArray[i] == getResources().getString(R.string.close).charAt(0)) {
                                    bracketsLeft += 1;
                                } else if (sofarCharArray[i] == getResources().getString(R.string.open).charAt(0)) {
                                    bracketsLeft -= 1;
                                } else if (sofarCharArray[i] == getResources().getString(R.string.decimal).charAt(0)) {
                                    decimalState = 0;
                                }

                                if (bracketsLeft == 0) {
                                    lastBracketIndex = i;
                                    break;
                                }
                            }

                            sofar = expressionField.getText().toString().substring(0, lastBracketIndex);
                        }

                        // A lone minus sign, or text ending with this resource string, becomes the
                        // zero string. A dangling "^" is removed, so deleting from "(5)^2" ends at
                        // "(5)" rather than "(5)^".
                        if (sofar.equals(getResources().getString(R.string.sub_sign)) || sofar.endsWith(getResources().getString(2131888064)))
                            sofar = getResources().getString(R.string.zero).trim();
                        else if (sofar.endsWith("^")) {
                            sofar = sofar.substring(0, sofar.length() - 1);
                        }

                        expressionField.setText(sofar);
                    }
                    break;
                // Resets both fields and the decimal lock together.
                case R.id.clear_all:
                        character = getResources().getString(R.string.zero).trim();
                        decimalState = 0;
                        resultField.setText(character);
                        expressionField.setText(character);
                    break;
                // The expression moves into the result field, followed by the close string, and
                // the expression restarts at zero.
                case R.id.clear_left:
                    resultField.setText(resultField.getText().append(expressionField.getText()).append(getResources().getString(R.string.close)));
                    expressionField.setText(getResources().getString(R.string.zero).trim());
                    break;
                case R.id.open:
                    resultField.setText(resultField.getText().append(getResources().getString(R.string.open)));
                    break;
                // insertText swaps a trailing operator for the new one, so "7*" followed by plus
                // leaves "7" with the plus string appended.
                case R.id.plus:
                    insertText(expressionField, getResources().getString(R.string.plus));
                    break;
                case 2131362335:
                    // minus
                    insertText(expressionField, getResources().getString(R.string.sub_sign));
                    break;
                case R.id.multiply:
                    insertText(expressionField, getResources().getString(R.string.mul_sign));
                    break;
                case 2131362055:
                    // divide
                    insertText(expressionField, getResources().getString(2131886143));
                    break;
                // Wraps the whole expression, so "9" becomes "sqrt(9" followed by the close
                // string. An empty field is left alone.
                case R.id.sqrt:
                    if (expressionField.length() != 0) {
                        String sofar = expressionField.getText().toString();
                        expressionField.setText("sqrt(" + sofar + getResources().getString(R.string.close));
                    }
                    break;
                // Toggles a leading minus sign. If the first character equals the first character
                // of sub_sign, that character is dropped; otherwise sub_sign is prepended.
                case R.id.floatOverInt:
                    if (expressionField.length() != 0) {
                        String sofar = expressionField.getText().toString();
                        char[] sofarCharArray = expressionField.getText().toString().toCharArray();
                        char firstChar = sofarCharArray[0];
                        if (firstChar == getResources().getString(R.string.sub_sign).charAt(0)) {
                            expressionField.setText(sofar.substring(1, sofar.length()));
                        } else {
                            expressionField.setText(getResources().getString(R.string.sub_sign).concat(sofar));
                        }
                    }
                    break;
                // Wraps the whole expression in the open string and ")^2", squaring everything
                // typed so far.
                case R.id.sqr:
                    if (expressionField.length() != 0) {
                        String sofar = expressionField.getText().toString();
                        expressionField.setText(getResources().getString(R.string.open) + sofar + ")^2");
                    }
                    break;
                case R.id.bottom_bar:
                    // commits the expression and result to the editor, then clears both fields
                    if (expressionField.getText().length() + resultField.getText().length() > 0) {
                        // The expression and result are joined with spaces, so "2+3" and "= 5.0"
                        // commit as "2+3 = 5.0 ". Both fields are cleared even when nothing was
                        // committed.
                        LatinIME.richInputConnection.commitText(expressionField.getText() + " " + resultField.getText() + " ", 1);
                    }
                    resultField.setText("");
                    expressionField.setText("");
                    break;
                // Ends any decimal lock, then evaluates the expression. If the field is empty, the
                // trimmed zero string is used, and "0.0" is used when that is empty too.
                case R.id.equalTo: {

                    decimalState = 0;
                    String sofar = getResources().getString(R.string.zero).trim();
                    if (expressionField.length() != 0) {
                        sofar = expressionField.getText().toString();
                    }
                    if (sofar.length() == 0)
                        sofar = "0.0";

                    Double result = 0.0;
                    try {
                        // "÷" is rewritten as "/", and one trailing operator is dropped before
                        // evaluation, so "8÷2+" is evaluated as "8/2". If the evaluator returns
                        // 4.0, the result field reads "= 4.0".
                        sofar = sofar.replace("÷", "/");
                        sofar = stripTrailingOperator(sofar);
                        ExtraMathFunctions evaluator = new ExtraMathFunctions();
                        result = (Double) evaluator.evaluate(sofar);
                        resultField.setText("= "+result);
                    } catch (Exception e) {
                        expressionField.setText("Invalid Expression");
                        resultField.setText(getResources().getString(R.string.zero).trim());
                    }

                }
                break;

                default:
                    break;
            }
        }
    }

    /**
     * Used to strip the trailing operator from the expression
     * @param expression Represents the expression
     * @return  returns the expression without the trailing operator.
     */
    public final String stripTrailingOperator(String expression) {
        // Null or empty input is returned as it is. At most one trailing character is removed: one
        // matching the first character of plus, sub_sign, mul_sign or this divide resource. So an
        // expression ending in two operators keeps the first of them.
        if (expression != null && expression.length() != 0) {
            char lastChar = expression.charAt(expression.length() - 1);
            if (lastChar == getResources().getString(R.string.plus).charAt(0) ||
                    lastChar == getResources().getString(R.string.sub_sign).charAt(0) ||
                    lastChar == getResources().getString(2131886143).charAt(0) ||
                    lastChar == getResources().getString(R.string.mul_sign).charAt(0)) {
                expression = expression.substring(0, expression.length() - 1);
            }
        }

        return expression;
    }

    /**
     * Runs after the layout is inflated and before any tap, so every field used by onClick is
     * assigned here. The expression starts as the zero string.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        resultField = (EditText) findViewById(R.id.result);
        expressionField = (EditText) findViewById(R.id.input);
        modeToggle = (Button) findViewById(R.id.cam_toggle);
        scientificView = (ScientificCalcView) findViewById(R.id.scientific_view);

        expressionField.setText(getResources().getString(R.string.zero).trim());

        closeButton = (ImageView) findViewById(R.id.close);
        closeButton.setOnClickListener(this);
        modeToggle.setOnClickListener(this);
        bottomView = findViewById(R.id.bottom_bar);
        bottomView.setOnClickListener(this);
    }

    /**
     * Called with closeButton when the close key is tapped.
     */
    public interface OnCloseButtonListener {
        void onCalcClosed(View closeButton);
    }

    public StandardCalc(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Always false, so onClick never skips a tap.
     */
    public final boolean isLocked() {
        return false;
    }


    /*
    * Appends the new text to the field, replacing a trailing operator if there is one
    */
    public final void insertText(EditText calcExpField, String newText) {
        // An empty field is left unchanged and receives nothing. Otherwise one trailing operator
        // character is removed and the new text appended, so "12-" followed by multiply gives "12"
        // plus mul_sign. decimalState is reset so the next number may take a point.
        String sofar = calcExpField.getText().toString();
        if (sofar.length() >= 1) {
            char lastChar = sofar.charAt(sofar.length()-1);
            for (String operator : operators) {
                if (("" + lastChar).equalsIgnoreCase(operator)) {
                    sofar = sofar.substring(0, sofar.length() - 1);
                    calcExpField.setText(sofar);
                    break;
                }
            }
            decimalState = 0;
            calcExpField.append(newText);
        }
    }

    /*
    * Retrieves the theme and operation on the background drawable to apply the theme
    * to the respective calculator button
    */
    @SuppressLint("ResourceType")
    public void  setTopStripAttributes(ViewGroup viewGroup) {
        // Recorded first because applyStyle divides keyboardHeight to size every key; a height of
        // 0 gives zero-height keys.
        keyboardHeight = LatinIME.keyboardSwitcher.q.getHeight();
        setBackgroundColor(0);

        // Resolves which calculator style the current keyboard theme names through
        // standard_calc_style. If the theme lacks that attribute, styleResId becomes 0.
        int[] styleAttr = {R.attr.standard_calc_style};
        KeyboardTheme keyboardTheme = KeyboardTheme.fromPreferences(getContext());
        TypedArray themeAttrs = (new ContextThemeWrapper(getContext(), keyboardTheme.themeStyle)).getTheme().obtainStyledAttributes(keyboardTheme.themeStyle, styleAttr);
        int styleResId = themeAttrs.getResourceId(0, 0);
        themeAttrs.recycle();
        Drawable drawable;

        // The indices 0 to 3 read below follow this array's order: background, toggle drawable,
        // key background, text color.
        TypedArray styleAttrs = new ContextThemeWrapper(getContext(), styleResId).getTheme().obtainStyledAttributes(styleResId, new int[] {
                android.R.attr.background,
                R.attr.start_stop_draw,
                R.attr.theme_reset_bg_drawable,
                R.attr.theme_text_color});

        int bgDrawableId = styleAttrs.getResourceId(0, 0);

        // The background is first loaded as a drawable resource. If that throws, as getDrawable
        // does for a missing id such as 0, the same attribute is read as a color instead. The
        // popup window gets the same drawable as the panel.
        try {
            drawable = getResources().getDrawable(bgDrawableId);
            setBackground(drawable);
            if (popupWindow != null) {
                popupWindow.setBackgroundDrawable(drawable);
            }
        } catch (Exception e) {
            e.printStackTrace();
            int rgbaColor = styleAttrs.getColor(0, 0);
            drawable = new ColorDrawable();
            ((ColorDrawable)drawable).setColor(rgbaColor);
            setBackground(drawable);
            if (popupWindow != null) {
                popupWindow.setBackgroundDrawable(drawable);
            }
        }


        int startStopDrawableId = styleAttrs.getResourceId(1, 0);
        Drawable startStopDrawable = getResources().getDrawable(startStopDrawableId);
        modeToggle.setBackground(startStopDrawable);


        // This drawable becomes the background of every key styled by applyStyle.
        int resetDrawableId = styleAttrs.getResourceId(2, 0);
        Drawable resetDrawable = getResources().getDrawable(resetDrawableId);

        int textColorId = styleAttrs.getResourceId(3, 0);
        // The theme text color is used for the toggle, for the tint of the bottom bar and for
        // every key's text.
        int textColor = getResources().getColor(textColorId);
        modeToggle.setTextColor(textColor);
        styleAttrs.recycle();

        // Looked up inside the given group, so after a mode switch it is that group's bottom bar
        // that gets tinted.
        bottomView = viewGroup.findViewById(R.id.bottom_bar);

        Drawable bottomDrawable = bottomView.getBackground();
        if(bottomDrawable != null) {
            bottomDrawable = ThemeUtils.tintDrawable(bottomDrawable, textColor);
            bottomView.setBackground(bottomDrawable);
        }

        // Styling errors are only logged. A key without layout params, or a background without a
        // constant state, stops the walk at that key, but the panel stays usable.
        try {
            applyStyle(viewGroup, resetDrawable, textColor);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /*
    * Recursively applies the bg to the particular buttons
    */
    public boolean applyStyle(View view, Drawable backgroundDrawable, int keyTextColorId) {
        if (view instanceof EditText) {
            EditText key = (EditText) view;
            // Integer division: a keyboardHeight of 700 gives 70, and the layout params are set
            // too so that the layout uses the new height.
            key.setHeight(keyboardHeight/10);
            key.getLayoutParams().height = keyboardHeight / 10;
            key.setTextColor(keyTextColorId);
            key.setTextColor(keyTextColorId);
        } else if (view instanceof CLCButton) {
            view.setOnClickListener(this);
            CLCButton key = (CLCButton) view;

            key.setHeight(keyboardHeight/6);
            key.getLayoutParams().height = keyboardHeight / 6;
            // newDrawable gives each key its own drawable instance, so the pressed state of one
            // key does not show on the others.
            key.setBackground(backgroundDrawable.getConstantState().newDrawable());
            key.setTextColor(keyTextColorId);
        } else if (view instanceof Button) {
            view.setOnClickListener(this);
            Button key = (Button) view;


            key.setHeight(keyboardHeight/5);
            key.getLayoutParams().height = keyboardHeight / 5;
            key.setBackground(backgroundDrawable.getConstantState().newDrawable());
            key.setTextColor(keyTextColorId);
        } else if (!(view instanceof ViewGroup)) {
            return true;
        }

        ViewGroup viewGroup = null;
        if (view instanceof ViewGroup) {
            viewGroup = (ViewGroup) view;
        }

        if (viewGroup == null)
            return true;

        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View key = viewGroup.getChildAt(i);
            if (key instanceof EditText) {
                EditText editText = (EditText) key;
                editText.setHeight(keyboardHeight/7);
                editText.getLayoutParams().height = keyboardHeight / 7;
                editText.setTextColor(keyTextColorId);
                editText.setTextColor(keyTextColorId);
            }

            if (key instanceof AutoResizeEditText) {
                AutoResizeEditText resultField  = (AutoResizeEditText) key;
                resultField.setHeight(keyboardHeight/7);
                resultField.getLayoutParams().height = keyboardHeight / 7;
                resultField.setTextColor(keyTextColorId);
            }
            else if (key instanceof CLCButton) {
                CLCButton iButton = (CLCButton) key;
                // Styling also registers this panel as the key's click listener, which is how
                // digits and operators reach onClick.
                key.setOnClickListener(this);

                iButton.setHeight(keyboardHeight/7);
                iButton.getLayoutParams().height = keyboardHeight / 7;
                iButton.setBackground(backgroundDrawable.getConstantState().newDrawable());
                iButton.setTextColor(keyTextColorId);
            } else if (key instanceof Button) {
                Button iButton = (Button) key;
                key.setOnClickListener(this);

                iButton.setHeight(keyboardHeight/7);
                iButton.getLayoutParams().height = keyboardHeight / 7;
                iButton.setBackground(backgroundDrawable.getConstantState().newDrawable());
                iButton.setTextColor(keyTextColorId);
            }
            else if (key instanceof ViewGroup) {
                ViewGroup childViewGroup = (ViewGroup) key;
                applyStyle(childViewGroup, backgroundDrawable, keyTextColorId);
            }
        }
        return true;
    }

    /**
     * Requests a redraw whenever this view or one of its ancestors changes visibility.
     */
    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        invalidate();
    }
}
