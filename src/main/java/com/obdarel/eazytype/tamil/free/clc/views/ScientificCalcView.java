/*
 * Implements a scientific calculator panel, sized from the keyboard's height, that builds an
 * expression one key at a time and evaluates it with ExtraMathFunctions. onFinishInflate looks up
 * the two EditText views and the mode buttons and seeds the inverse and angle-mode tags with 1.
 * setTopStripAttributes then reads the keyboard height and theme and passes them to styleViewTree,
 * which sizes and colours the keys and makes this view their click listener. Every key press
 * arrives in onClick, which reads the mode tags, clears any error text and dispatches on the view
 * id to rewrite expressionView, resultView or both. The decimalEntered counter and lastExpression
 * carry state from one click to the next, and pressing the top strip commits both texts to the
 * editor through LatinIME.richInputConnection.
 */
package com.obdarel.eazytype.tamil.free.clc.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;

import app.keyboard.KeyboardTheme;
import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.utils.ExceptionUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdarel.eazytype.tamil.free.R;
import app.calculator.ExtraMathFunctions;
import com.obdarel.eazytype.tamil.free.clc.calculation.FactorialCalculation;
import com.obdarel.eazytype.tamil.free.clc.util.ApplicationConstant;
import com.obdarel.eazytype.tamil.free.util.ThemeUtils;

/*
 * Performs all the calculation for scientific calculation
 */
public class ScientificCalcView extends LinearLayout implements View.OnClickListener
{
    /**
     * onFinishInflate binds resultView to R.id.tempValue and expressionView to R.id.finalValue.
     * expressionView holds the text being edited. resultView receives evaluated results, groups
     * moved by the removeBracket key and the reset string.
     */
    public EditText resultView,expressionView;
    /**
     * Clickable strip: pressing it commits both texts to the editor. setTopStripAttributes tints
     * its background with the theme text colour.
     */
    public View mTopStrip;
    /**
     * inverseButton and angleModeButton keep their state in view tags, ints 1 or 2 and 1 to 3. The
     * other eight buttons only have their labels rewritten when the angle mode cycles.
     */
    public Button inverseButton, angleModeButton, squareButton, powerButton, logButton,
    sinButton, cosButton, tanButton, sqrtButton, factorialButton;
    /**
     * Zero while the current number has no separator; any other value blocks the decimal key. It
     * can reach 2, because appendDecimalPoint sets it to 1 after an operator and the decimal case
     * then increments it.
     */
    public int decimalEntered=0;
    /**
     * Holds the text last passed to the evaluator by the = key, after its pi, division and
     * trailing-operator rewriting. The clear key and a failed evaluation set it back to the reset
     * string.
     */
    public String lastExpression = "";
    /**
     * Height in pixels read in setTopStripAttributes. styleViewTree divides it by 10, 7, 6 or 5 to
     * size views, so it must be set before styling runs or every height becomes 0.
     */
    public int keyboardHeight = 0;
    /**
     * Trailing characters that appendOperator replaces and after which appendDecimalPoint inserts
     * a leading 0. The last character of the expression is compared as a one-character string, so
     * only single-character entries can ever match.
     */
    public String[] operators = new String[]{"+","*","/","-","÷"};

    /**
     * Reads the keyboard height and the current keyboard theme, applies the theme background to
     * this view, tints the top strip and styles the given view tree. It needs mTopStrip from
     * onFinishInflate. In this class it must run before the keys respond, because styleViewTree is
     * where they get this view as their listener. The theme is read in two steps: attribute
     * 2130969263 is looked up in the keyboard theme to find a style resource, and that style is
     * then queried for four attributes by position.
     */
    @SuppressLint("ResourceType")
    public void setTopStripAttributes(ViewGroup v) {

        // Read on each call, so later key sizes follow the keyboard's current height.
        keyboardHeight = LatinIME.keyboardSwitcher.q.getHeight();

        int styleAttr[] = {2130969263};

        KeyboardTheme keyboardTheme = KeyboardTheme.fromPreferences(getContext());
        ContextThemeWrapper themeContext = new ContextThemeWrapper(getContext(),
                keyboardTheme.themeStyle);

        TypedArray themeAttrs = themeContext.getTheme().obtainStyledAttributes(keyboardTheme.themeStyle,
                styleAttr);
        // The id is read before recycle; the TypedArray must not be used after that call.
        int styleResId = themeAttrs.getResourceId(0, 0);
        themeAttrs.recycle();

        ContextThemeWrapper styleContext = new ContextThemeWrapper(getContext(),
                styleResId);

        // The four values are read back by their position in this array: 0 is the background, 2
        // the drawable put behind every key, 3 the text colour resource.
        TypedArray styleAttrs= styleContext.getTheme().obtainStyledAttributes(styleResId,
                new int[] { android.R.attr.background, 2130969208, 2130969628, 2130969246});

        Drawable background;

        int backgroundResourceId = styleAttrs.getResourceId(0, 0);
        // If the background id doesn't resolve to a drawable, for example when it is 0 because the
        // attribute holds a plain colour, getDrawable throws. The stack trace is logged to
        // Crashlytics and the attribute is read as a colour instead, with 0 if it has none.
        try {
            background = getResources().getDrawable(backgroundResourceId);
        } catch (Exception e) {
            String trace = ExceptionUtils.getStackTraceString(e);
            FirebaseCrashlytics.getInstance().log(trace);
            int color = styleAttrs.getColor(0, 0);
            ColorDrawable colorDrawable = new ColorDrawable();
            colorDrawable.setColor(color);
            background = colorDrawable;
        }

        int circleButtonId = styleAttrs.getResourceId(1, 0);
        getResources().getDrawable(circleButtonId);

        int ovalButtonId = styleAttrs.getResourceId(2, 0);
        Drawable ovalButtonBackground = getResources().getDrawable(ovalButtonId);

        int buttonTextColorId = styleAttrs.getResourceId(3, 0);
        int buttonTextColor = getResources().getColor(buttonTextColorId);

        // Every read from styleAttrs happens before this recycle.
        styleAttrs.recycle();

        Drawable topStripBackground = mTopStrip.getBackground();
        // ThemeUtils.tintDrawable receives the strip's current background and the key text colour,
        // so the strip follows the colour of the key labels.
        mTopStrip.setBackground(ThemeUtils.tintDrawable(topStripBackground, buttonTextColor));



        // A ColorDrawable is applied through setBackgroundColor with its colour; any other
        // drawable is set as the background directly.
        if(background != null) {
            if (background instanceof ColorDrawable) {
                ColorDrawable colorDrawable = (ColorDrawable) background;
                setBackgroundColor(colorDrawable.getColor());
            } else {
                setBackground(background);
            }
        }

        // Any exception from styleViewTree is printed and swallowed, so views styled before it
        // keep their styling and the rest stay as inflated.
        try {
            styleViewTree(v , ovalButtonBackground, buttonTextColor);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * Constructor used when the view is inflated from XML
     */
    public ScientificCalcView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Does nothing beyond LinearLayout. Children don't exist yet at this point, so view
        // lookups wait for onFinishInflate.
        super(context, attrs);

    }

    /*
     * To use the Decimal point in the calcView
     */
    public final void appendDecimalPoint(EditText expressionView)
    {
        // Acts only on a non-empty expression; onClick handles the empty case itself by writing 0
        // and the separator.
        String expression = expressionView.getText().toString();
        if(expression.length() >= 1)
        {
            String lastChar = expression.charAt(expression.length() - 1) + "";
            boolean endsWithOperator = false;
            for (String operator : operators) {
                if (lastChar.equalsIgnoreCase(operator)) {
                    endsWithOperator = true;
                    break;
                }
            }
            // After an operator a leading 0 goes in, so 12+ becomes 12+0. and decimalEntered is
            // set to 1. The caller then increments it to 2, which still counts as a separator
            // already typed.
            if (endsWithOperator) {
                expressionView.append("0.");
                decimalEntered = 1;
            } else {
                // Any other last character gets separator string resource 2131886244 appended. The
                // backspace case and the factorial formatting use the same resource.
                this.expressionView.setText(this.expressionView.getText().toString() + getResources().getString(2131886244));
            }
        }
    }
    /*
     * Appends an operator, replacing a trailing operator if there is one
     */
    public final void appendOperator(EditText calcView, String operator) {
        // An empty expression gets no operator, so an expression can't start with one, and
        // decimalEntered keeps its value. Otherwise a trailing operator from operators is removed
        // first, so appending - to 12+ gives 12- rather than 12+-.
        String expression = calcView.getText().toString();
        if (expression.length() >= 1) {
            String lastChar = expression.charAt(expression.length() - 1) + "";
            boolean endsWithOperator = false;
            for (String operator1 : operators) {
                if (lastChar.equalsIgnoreCase(operator1)) {
                    endsWithOperator = true;
                    break;
                }
            }
            if (endsWithOperator) {
                // setText replaces the view's text before append runs, so the append acts on the
                // shortened expression.
                calcView.setText(expression.substring(0, expression.length() - 1));
            }
            calcView.append(operator);
            // The next number may take its own separator.
            decimalEntered = 0;
        }
    }
    /*
     * Applies heights, button backgrounds, text colour and click listeners to the view tree
     */
    public boolean styleViewTree(View v,  Drawable drawable, int buttonTextColor) {

        // Styles v by its type and returns true whenever it returns normally. If v itself is an
        // EditText, CLCButton or Button, it is styled and the method stops there; heights are a
        // tenth, a sixth or a fifth of keyboardHeight. If v is a ViewGroup, each direct child that
        // is an EditText or a button gets a seventh, and each child ViewGroup goes through a
        // recursive call, so nested keys also get a seventh. For keyboardHeight 700 that is 100 px
        // per key. Any other view is returned untouched.
        ViewGroup vg = null;

        if(v instanceof EditText) {
            EditText button = (EditText)v;
            // An EditText gets the height both through setHeight and through its layout params, so
            // getLayoutParams must not be null here.
            button.setHeight(keyboardHeight / 10);
            button.getLayoutParams().height=keyboardHeight/10;
            button.setTextColor(buttonTextColor);
            button.setTextColor(buttonTextColor);
            return true;
        }
        else if(v instanceof CLCButton){
            CLCButton button = (CLCButton)v;
            button.setOnClickListener(this);
            button.setHeight(keyboardHeight / 6);
            button.getLayoutParams().height = keyboardHeight / 6;

            // newDrawable gives each key its own Drawable built from the shared constant state,
            // because one Drawable instance holds one set of bounds and one callback and can't
            // back several views at once. drawable must therefore have a constant state.
            button.setBackground(drawable.getConstantState().newDrawable());
            button.setTextColor(buttonTextColor);
            return true;
        }
        else if(v instanceof Button){
            Button button = (Button)v;
            button.setOnClickListener(this);
            button.setHeight(keyboardHeight / 5);
            button.getLayoutParams().height=keyboardHeight/5;

            button.setBackground(drawable.getConstantState().newDrawable());
            button.setTextColor(buttonTextColor);
            return true;
        }
        else if(v instanceof ViewGroup) {
            vg = (ViewGroup) v;
        }else if(vg == null) {
            return true;
        }

        for(int i = 0; i < vg.getChildCount(); i++) {
            View childView = vg.getChildAt(i);
            if(childView instanceof EditText){
                EditText button = (EditText)childView;
                button.setHeight(keyboardHeight / 7);
                button.getLayoutParams().height=keyboardHeight/7;
                button.setTextColor(buttonTextColor);
            }
            // AutoResizeEditText is assignable to EditText, so such a child also passes the
            // EditText test above and gets the same height and colour twice. This if starts the
            // chain that keeps text fields out of the button branches.
            if(childView instanceof AutoResizeEditText){
                EditText button = (AutoResizeEditText)childView;
                button.setHeight(keyboardHeight / 7);
                button.getLayoutParams().height=keyboardHeight/7;
                button.setTextColor(buttonTextColor);
            }
            else if(childView instanceof CLCButton){
                CLCButton button = (CLCButton)childView;
                button.setOnClickListener(this);
                button.setHeight(keyboardHeight / 7);
                button.getLayoutParams().height=keyboardHeight/7;

                button.setBackground(drawable.getConstantState().newDrawable());
                button.setTextColor(buttonTextColor);
            }
            else if(childView instanceof Button){
                Button button = (Button)childView;
                button.setOnClickListener(this);
                button.setHeight(keyboardHeight / 7);
                button.getLayoutParams().height=keyboardHeight/7;

                button.setBackground(drawable.getConstantState().newDrawable());
                button.setTextColor(buttonTextColor);
            }
            else if(childView instanceof ViewGroup) {
                // The recursive call applies the same rules to the child's own children; its
                // return value is not used.
                styleViewTree((ViewGroup)childView, drawable, buttonTextColor);
            }


        }
        return true;
    }



    /*
     * Input validation; currently every input is accepted
     */
    public final boolean validateInput(final EditText calcView)
    {
        // The text is read and then discarded. Returning false makes onClick handle every key,
        // because onClick processes keys only when this method returns false.
        calcView.getText().toString();
        return false;
    }

    /*
     * Removes a trailing operator from the expression
     */
    public final String stripTrailingOperator(String input)
    {
        // Null or empty input is returned unchanged. At most one trailing character is removed,
        // and only when it equals the first character of one of the four string resources the add,
        // multiply, minus and divide keys pass to appendOperator. An input ending in two operators
        // therefore keeps the first one.
        if(input != null && input.length() != 0)
        {
            char c = input.charAt(input.length() - 1);
            if( c == getResources().getString(2131886438).charAt(0) ||
                    c == getResources().getString(2131886364).charAt(0) ||
                    c == getResources().getString(2131886242).charAt(0) ||
                    c == getResources().getString(2131886143).charAt(0))
            {

                input = input.substring(0, input.length() - 1);
            }
        }
        return input;
    }



    /*
     * Handles the key presses of the scientific calculator
     */
    @Override
    public void onClick(View v) {

        // applicationConstant is fixed to ApplicationConstant.ZERO for the zero and constant keys.
        // Both tag casts unbox the tags, so onFinishInflate must have set them before the first
        // click or the unboxing throws.
        ApplicationConstant applicationConstant = ApplicationConstant.ZERO;
        int angleMode = (int) angleModeButton.getTag();
        int inverse = (int) inverseButton.getTag();
        int val = v.getId();

        // Reset the expression when it shows an error or overflow message
        if((expressionView.getText().toString().equals("Invalid Expression")) ||
                (expressionView.getText().toString().equals("Result too big!"))||
                (expressionView.getText().toString().equalsIgnoreCase("infinity")))
        {
            // Expression texts that mean an error or overflow are replaced by the reset string
            // before the key is handled. A digit typed after an error therefore starts a new
            // expression instead of being added to the message. Since equalsIgnoreCase is used for
            // the last one, Infinity in any letter case also matches.
            expressionView.setText(getResources().getString(2131886417).trim());
            decimalEntered = 0;
        }
        //Process the key only when the input is valid
        if(!validateInput(expressionView))
        {
            switch(v.getId())
            {

                case R.id.inverseButton:
                {
                    // Toggles the tag between 1 and 2 and swaps the label. The trig cases use the
                    // tag value read at the top of onClick, so a toggle applies from the next key
                    // press.
                    if(inverse == 1) {
                        inverseButton.setTag(2);
                        inverseButton.setText(2131886367);
                    } else {
                        inverseButton.setTag(1);
                        inverseButton.setText(2131886366);
                    }
                }
                break;

                case R.id.angleModeButton:
                {
                    // Cycles the angle-mode tag from 1 to 2 to 3 and back to 1 and relabels keys.
                    // The function keys below choose what they insert from this tag; for example
                    // the square key appends ^3 in mode 2 and ^2 otherwise.
                    if(angleMode == 1) {
                        angleModeButton.setTag(2);
                        squareButton.setText(2131886216);
                        powerButton.setText(2131888115);
                        logButton.setText(2131886408);
                        sinButton.setText(2131886521);
                        cosButton.setText(2131886210);
                        tanButton.setText(2131888114);
                        sqrtButton.setText(2131886217);
                        factorialButton.setText(2131886080);
                    } else if(angleMode == 2) {
                        angleModeButton.setTag(3);
                        squareButton.setText(2131888065);
                        powerButton.setText(2131886260);
                        logButton.setText(2131886344);
                        sinButton.setText(2131886298);
                        cosButton.setText(2131886297);
                        tanButton.setText(2131886299);
                        sqrtButton.setText(2131886307);
                        factorialButton.setText(2131886270);
                    } else if(angleMode == 3) {
                        angleModeButton.setTag(1);
                        sinButton.setText(2131886520);
                        cosButton.setText(2131886209);
                        tanButton.setText(2131888113);
                        sqrtButton.setText(2131888064);
                        powerButton.setText(2131888166);
                    }
                }
                break;
                case R.id.backButton: {
                    // Removes the last character or a whole wrapped group, then cleans up what
                    // remains. A separator at the end clears decimalEntered so the decimal key can
                    // be used again.
                    String expression = expressionView.getText().toString();
                    if(expression.length() > 0)
                    {
                        if(expression.endsWith(getResources().getString(2131886244))) {
                            decimalEntered = 0;
                        }
                        String trimmed = expression.substring(0,expression.length() - 1);
                        // When the expression ends with the suffix used to close wrapped
                        // arguments, the scan walks backwards with countOpen starting at 1. It
                        // counts resource 2131886178 up and resource 2131886428 down, and cuts at
                        // the index where the count reaches 0, so the whole group goes at once. If
                        // no match is found, cutIndex stays at length - 2 and two characters
                        // are dropped.
                        if(expression.endsWith(getResources().getString(2131886178)))
                        {
                            char[] chars = expression.toCharArray();
                            // Fallback cut point: for a 5-character expression with no match,
                            // cutIndex stays 3 and substring keeps the first 3 characters.
                            int cutIndex = chars.length - 2;
                            for (int i = chars.length - 2,countOpen = 1; i >= 0; i--)
                            {
                                if(chars[i] == getResources().getString(2131886178).charAt(0))
                                    countOpen++;
                                else if (chars[i] == getResources().getString(2131886428).charAt(0))
                                    countOpen--;
                                else if(chars[i] == getResources().getString(2131886244).charAt(0)) {
                                    // A separator anywhere inside the scanned group also clears
                                    // decimalEntered, because that separator is removed with the
                                    // group.
                                    decimalEntered = 0;
                                }
                                if(countOpen == 0)
                                {
                                    cutIndex  = i;
                                    break;
                                }
                            }
                            trimmed = expression.substring(0,cutIndex);
                        }
                        if(trimmed.equals( getResources().getString(2131886364)) ||
                                trimmed.endsWith(getResources().getString(2131888064)) ||
                                trimmed.endsWith(getResources().getString(2131886344)) ||
                                trimmed.endsWith(getResources().getString(2131886408)) ||
                                trimmed.endsWith(getResources().getString(2131886520)) ||
                                trimmed.endsWith("asin")||
                                trimmed.endsWith("asind")||
                                trimmed.endsWith("sinh")||
                                trimmed.endsWith("cos")||
                                trimmed.endsWith("acos")||
                                trimmed.endsWith("acosd")||
                                trimmed.endsWith("cosh")||
                                trimmed.endsWith("tan")||
                                trimmed.endsWith("atan")||
                                trimmed.endsWith("atand")||
                                trimmed.endsWith("tanh")||
                                trimmed.endsWith("cbrt") )
                        {
                            // What remains can't stand on its own when it is the multiply resource
                            // alone or ends with a function name, so the whole expression is
                            // reset. A text that ends in cos or tanh after the cut, for example,
                            // is replaced by the reset string.
                            trimmed = getResources().getString(2131886417).trim();
                        }
                        else if (trimmed.endsWith("^") ||
                                trimmed.endsWith(getResources().getString(2131886242).trim()))
                        {
                            // A trailing ^ or minus-key resource is dropped as well, so 2^ becomes
                            // 2.
                            trimmed = trimmed.substring(0,trimmed.length() - 1);
                        }
                        else if (trimmed.endsWith(getResources().getString(2131886435).trim()) ||
                                trimmed.endsWith("e^"))
                        {
                            // Two characters are cut for the pi-key resource or e^, so 2e^ becomes
                            // 2.
                            trimmed = trimmed.substring(0,trimmed.length() - 2);
                        }
                        expressionView.setText(trimmed);


                    }
                }
                break;

                case R.id.clearNumber:
                {
                    // Resets every piece of state onClick keeps except the mode tags, which
                    // survive a clear.
                    resultView.setText(getResources().getString(2131886417).trim());
                    expressionView.setText(getResources().getString(2131886417).trim());
                    decimalEntered = 0;
                    lastExpression = getResources().getString(2131886417).trim();
                }
                break;
                case R.id.numbersForCalculation:
                {
                    // appends two zeros
                    Editable editable = expressionView.getText().append(String.valueOf(applicationConstant.getValue()));
                    // The first append already changes the Editable the view holds; the second
                    // append and setText add another copy, so the key inserts the constant twice.
                    expressionView.setText(editable.append(String.valueOf(applicationConstant.getValue())));
                }
                break;
                case R.id.top_strip:
                {
                    String currentText = expressionView.getText() + " " + resultView.getText() + " ";
                    // commitText with 1 places the editor cursor after the inserted text. Each
                    // part is followed by a space, so expression 2+3 with result = 5.0 commits
                    // "2+3 = 5.0 ".
                    LatinIME.richInputConnection.commitText(currentText, 1);
                    expressionView.setText(getResources().getString(2131886417).trim());
                    resultView.setText(getResources().getString(2131886417).trim());
                }
                break;
                case R.id.removeBracket:
                {
                    String tempMath;
                    if (expressionView.length() != 0) {
                        // The expression, closed with suffix resource 2131886178, is appended to
                        // what resultView already holds. The expression is then reset, so the
                        // moved group can no longer be edited. With an empty expression only the
                        // suffix is added.
                        tempMath = resultView.getText() + expressionView.getText().toString() + getResources().getString(2131886178).trim();
                    } else {
                        tempMath = resultView.getText().toString() + getResources().getString(2131886178).trim();
                    }
                    resultView.setText(tempMath);
                    expressionView.setText(getResources().getString(2131886417).trim());
                }
                break;
                case R.id.pi:
                {
                    // The pi-key resource is appended untrimmed. The = key later rewrites any π
                    // character as pi for the evaluator.
                    expressionView.setText(expressionView.getText().append(getResources().getString(2131886435)));
                }
                break;
                case R.id.constantsE:
                {
                    // Appends a single copy of applicationConstant's value, which is
                    // ApplicationConstant.ZERO in this method.
                    expressionView.setText(expressionView.getText().append(String.valueOf(applicationConstant.getValue())));
                }
                break;
                case R.id.numbers1:
                {
                    // Each digit key appends its ApplicationConstant value as text.
                    // getText().append changes the Editable the view holds, and setText then sets
                    // that same text again.
                    expressionView.setText(expressionView.getText().append(String.valueOf(ApplicationConstant.ONE.getValue())));
                }
                break;
                case R.id.numbers2:
                {
                    expressionView.setText(expressionView.getText().append(String.valueOf(ApplicationConstant.TWO.getValue())));
                }
                break;
                case R.id.numbers3:
                {
                    expressionView.setText(expressionView.getText().append(String.valueOf(ApplicationConstant.THREE.getValue())));
                }
                break;
                case R.id.numbers4:
                {
                    expressionView.setText(expressionView.getText().append(String.valueOf(ApplicationConstant.FOUR.getValue())));
                }
                break;
                case R.id.numbers5:
                {
                    expressionView.setText(expressionView.getText().append(String.valueOf(ApplicationConstant.FIVE.getValue())));
                }
                break;
                case R.id.numbers6:
                {
                    expressionView.setText(expressionView.getText().append(String.valueOf(ApplicationConstant.SIX.getValue())));
                }
                break;
                case R.id.numbers7:
                {
                    expressionView.setText(expressionView.getText().append(String.valueOf(ApplicationConstant.SEVEN.getValue())));
                }
                break;
                case R.id.numbers8:
                {
                    expressionView.setText(expressionView.getText().append(String.valueOf(ApplicationConstant.EIGHT.getValue())));
                }
                break;
                case R.id.numbers9:
                {
                    expressionView.setText(expressionView.getText().append(String.valueOf(ApplicationConstant.NINE.getValue())));
                }
                break;
                case R.id.decimalEntered:
                {
                    // A decimalEntered value other than zero blocks a second separator in the same
                    // number. It is reset by backspace over a separator, the clear key, an operator,
                    // and by = or an error message clearing the expression.
                    if (decimalEntered == 0)
                    {
                        // With an empty expression the separator gets a leading 0; otherwise
                        // appendDecimalPoint decides what to add.
                        if (expressionView.length() == 0) {
                            expressionView.setText("0" + getResources().getString(2131886244));
                        } else {
                            appendDecimalPoint(expressionView);
                        }
                        // The counter becomes 1, or 2 after an operator because appendDecimalPoint
                        // already set 1. Both values block another press until a reset.
                        decimalEntered++;
                    }
                }
                break;
                case R.id.powerOfValue:
                {
                    // The whole current expression becomes the base. With prefix resource
                    // 2131886428 written as P, 5 becomes P5)^2, or P5)^3 in mode 2. An empty
                    // expression is left alone.
                    if (expressionView.length() != 0) {
                        String tempTest = expressionView.getText().toString();
                        if(angleMode == 2)
                        {
                            expressionView.setText(getResources().getString(2131886428).trim() + tempTest + ")^3");
                        }
                        else
                        {
                            expressionView.setText(getResources().getString(2131886428).trim() + tempTest + ")^2");
                        }
                    }
                }
                break;
                case R.id.minusBracketValue:
                {
                    if (expressionView.length() != 0) {
                        String tempValue = expressionView.getText().toString();
                        // Toggles a leading minus on the whole expression: -12 becomes 12 and 12
                        // becomes -12. Only the first character is checked.
                        if(tempValue.toCharArray()[0] == '-') {
                            tempValue = tempValue.substring(1, tempValue.length());
                            expressionView.setText(tempValue);
                        } else
                        {
                            expressionView.setText("-" + tempValue);
                        }
                    }
                }
                break;
                case R.id.squareBracketValue:
                {
                    if (expressionView.length() != 0) {
                        String tempValue = expressionView.getText().toString();
                        // Mode 1 wraps the expression in sqrt, mode 2 in cbrt and mode 3 in 1/( as
                        // a reciprocal, each closed with the suffix resource. For example 9 in
                        // mode 1 becomes sqrt(9 followed by the suffix.
                        if(angleMode == 1) {
                            expressionView.setText("sqrt(" + tempValue + getResources().getString(2131886178).trim());
                        }
                        else if(angleMode == 2) {
                            expressionView.setText("cbrt(" + tempValue + getResources().getString(2131886178).trim());
                        }
                        else {
                            expressionView.setText("1/(" + tempValue + getResources().getString(2131886178).trim());
                        }
                    }
                }
                break;
                case R.id.naturallogValue:
                {
                    if (expressionView.length() != 0) {
                        String tempValue = expressionView.getText().toString();
                        // Mode 2 wraps the expression in ln; modes 1 and 3 wrap it in log.
                        if(angleMode == 2)
                            expressionView.setText("ln(" + tempValue + getResources().getString(2131886178).trim());
                        else
                            expressionView.setText("log(" + tempValue + getResources().getString(2131886178).trim());
                    }
                }
                break;
                case R.id.exponenetialBracketValue:
                {
                    if (expressionView.length() != 0) {
                        String tempValue = expressionView.getText().toString();
                        // Mode 1 leaves the text ending in )^, so the next digit becomes the
                        // exponent: 2 becomes P2)^ and then 3 gives P2)^3, with P the prefix
                        // resource. Mode 2 wraps the text in 10^( and mode 3 in e^(.
                        if(angleMode == 1)
                            expressionView.setText(getResources().getString(2131886428).trim() + tempValue + ")^");
                        else if (angleMode == 2)
                            expressionView.setText("10^(" + tempValue + getResources().getString(2131886178).trim());
                        else
                            expressionView.setText("e^(" + tempValue + getResources().getString(2131886178).trim());
                    }
                }
                break;
                case R.id.sinBracketValue:
                {
                    if (expressionView.length() != 0) {
                        String expression = expressionView.getText().toString();
                        // Any tag value other than 1 takes the plain branch below, which wraps the
                        // typed text in sin, asin or sinh by mode. In state 1, modes 2 and 3
                        // evaluate nothing and wrap the text in asind or sinh.
                        if(inverse == 1) {
                            // In inverse state 1 with angle mode 1, the expression is evaluated
                            // now and its value is converted from degrees to radians. The number,
                            // not the typed text, goes inside sin(). If the evaluation fails, the
                            // expression shows "Invalid Expression", as = does.
                            double temp_angle;
                            try {
                                // For example 90 in mode 1 evaluates to 90.0 and converts to about
                                // 1.5708, and that number is written inside sin(.
                                temp_angle = angleMode == 1 ? Math.toRadians((Double) new ExtraMathFunctions().evaluate(expression.replace("\u03c0", "pi").replace("\u00f7", "/"))) : 0;
                            } catch (Exception e) {
                                expressionView.setText("Invalid Expression");
                                // break leaves the switch, so no wrapped text is written after a
                                // failed evaluation.
                                break;
                            }
                            if(angleMode == 1)
                                expressionView.setText("sin(" + temp_angle + getResources().getString(2131886178).trim());
                            else if(angleMode == 2)
                                expressionView.setText("asind(" + expression + getResources().getString(2131886178).trim());
                            else
                                expressionView.setText("sinh(" + expression + getResources().getString(2131886178).trim());
                        } else if(angleMode == 1)
                            expressionView.setText("sin(" + expression + getResources().getString(2131886178).trim());
                        else if(angleMode == 2)
                            expressionView.setText("asin(" + expression + getResources().getString(2131886178).trim());
                        else
                            expressionView.setText("sinh(" + expression + getResources().getString(2131886178).trim());
                    }
                }
                break;
                case R.id.cosBracketValue:
                {
                    if (expressionView.length() != 0) {
                        String expression = expressionView.getText().toString();
                        // Same scheme as the sine key: state 1 with mode 1 evaluates the text and
                        // converts degrees to radians, mode 2 uses acosd, and the other inverse
                        // state uses cos, acos or cosh by mode.
                        if(inverse == 1) {
                            double temp_angle;
                            try {
                                temp_angle = angleMode == 1 ? Math.toRadians((Double) new ExtraMathFunctions().evaluate(expression.replace("\u03c0", "pi").replace("\u00f7", "/"))) : 0;
                            } catch (Exception e) {
                                expressionView.setText("Invalid Expression");
                                break;
                            }
                            if(angleMode == 1)
                                expressionView.setText("cos(" + temp_angle + getResources().getString(2131886178).trim());
                            else if(angleMode == 2)
                                expressionView.setText("acosd(" + expression + getResources().getString(2131886178).trim());
                            else
                                expressionView.setText("cosh(" + expression + getResources().getString(2131886178).trim());
                        } else if(angleMode == 1)
                            expressionView.setText("cos(" + expression + getResources().getString(2131886178).trim());
                        else if(angleMode == 2)
                            expressionView.setText("acos(" + expression + getResources().getString(2131886178).trim());
                        else
                            expressionView.setText("cosh(" + expression + getResources().getString(2131886178).trim());
                    }
                }
                break;
                case R.id.tanBracketValue:
                {
                    if (expressionView.length() != 0) {
                        String expression = expressionView.getText().toString();
                        // Same scheme as the sine key with tan, atand, atan and tanh.
                        if(inverse == 1) {
                            double temp_angle;
                            try {
                                // Evaluation uses the same π and ÷ rewriting as the = key, and any
                                // failure writes Invalid Expression, which the next key press
                                // clears.
                                temp_angle = angleMode == 1 ? Math.toRadians((Double) new ExtraMathFunctions().evaluate(expression.replace("\u03c0", "pi").replace("\u00f7", "/"))) : 0;
                            } catch (Exception e) {
                                expressionView.setText("Invalid Expression");
                                break;
                            }
                            if(angleMode == 1)
                                expressionView.setText("tan(" + temp_angle + getResources().getString(2131886178).trim());
                            else if(angleMode == 2)
                                expressionView.setText("atand(" + expression + getResources().getString(2131886178).trim());
                            else
                                expressionView.setText("tanh(" + expression + getResources().getString(2131886178).trim());
                        } else if(angleMode == 1)
                            expressionView.setText("tan(" + expression + getResources().getString(2131886178).trim());
                        else if(angleMode == 2)
                            expressionView.setText("atan(" + expression + getResources().getString(2131886178).trim());
                        else
                            expressionView.setText("tanh(" + expression + getResources().getString(2131886178).trim());
                    }
                }
                break;
                case R.id.factorialBracketValue:
                {
                    if (expressionView.length() != 0) {
                        String expression = expressionView.getText().toString();
                        // Modes 1 and 3 replace the expression with its factorial. Mode 2 moves
                        // the expression into resultView followed by )% and resets the expression.
                        if(angleMode != 2) {
                            String factValue = "";

                            try {
                                FactorialCalculation factorialCalculation = new FactorialCalculation();

                                // The value is evaluated, turned into text, parsed back and
                                // truncated toward zero by the int cast, so 5.9 gives 5 and the
                                // result is 5! = 120.
                                int number = (int) Double.parseDouble(String.valueOf(new ExtraMathFunctions().evaluate(expression)));
                                // The print loops below read the digits from index len - 1 down to
                                // 0, so the digit at index 0 comes last in the shown number.
                                // getDigitCount gives how many digits are valid.
                                int[] result = factorialCalculation.computeFactorial(number);
                                int len = factorialCalculation.getDigitCount();
                                String factorialValue = "";
                                // Beyond 20 digits only the 20 leading digits are shown: the first
                                // one, the separator, the next 19, then E and len - 1. 25! has 26
                                // digits, so it shows as 1, separator, 5511210043330985984, E25.
                                if (len > 20) {
                                    // show the leading 20 digits in scientific notation
                                    for (int i = len - 1; i >= len - 20; i--) {
                                        if (i == len - 2) factorialValue += getResources().getString(2131886244).trim();
                                        factorialValue +=result[i];
                                    }
                                    factorialValue += "E" + (len - 1);
                                    factValue += factorialValue;
                                } else
                                {
                                    for (int i = len - 1; i >= 0; i--) factValue += result[i];
                                }

                                expressionView.setText(factValue);
                            } catch (Exception e) {
                                // e.toString begins with the exception class name, so an
                                // ArrayIndexOutOfBoundsException is shown as Result too big!. Any
                                // other failure, such as an expression that doesn't evaluate,
                                // shows Invalid!!.
                                if (e.toString().contains(ArrayIndexOutOfBoundsException.class.getSimpleName()))
                                    expressionView.setText("Result too big!");
                                else
                                    expressionView.setText("Invalid!!");
                                e.printStackTrace();
                            }

                        } else {
                            // With prefix resource P, expression 50 turns resultView into P50)%.
                            resultView.setText(getResources().getString(2131886428).trim() + expression + ")%");
                            expressionView.setText(getResources().getString(2131886417).trim());
                        }
                    }
                }
                break;
                case R.id.divideValue:
                {
                    // Each operator key passes its trimmed string resource to appendOperator,
                    // which replaces a trailing operator. stripTrailingOperator checks these same
                    // four resources.
                    appendOperator(expressionView, getResources().getString(2131886143).trim());
                }
                break;
                case R.id.mulValue:
                {
                    appendOperator(expressionView, getResources().getString(2131886364).trim());
                }
                break;
                case R.id.minusValue:
                {
                    appendOperator(expressionView, getResources().getString(2131886242).trim());
                }
                break;
                case R.id.addValue:
                {
                    appendOperator(expressionView, getResources().getString(2131886438).trim());
                }
                break;
                case R.id.calculate:
                {
                    // lastExpression starts as the reset string and takes the expression when
                    // there is one. If it still has length 0 it becomes 0.0, so = on an empty
                    // expression shows = 0.0.
                    lastExpression = getResources().getString(2131886417).trim();
                    if (expressionView.length() != 0) {
                        lastExpression = expressionView.getText().toString();
                    }
                    if(lastExpression.length() == 0)
                    {
                        lastExpression = "0.0";
                    }
                    try {
                        // π and ÷ are rewritten as pi and /, the spellings this code passes to
                        // ExtraMathFunctions. A trailing operator is then dropped, so 12+
                        // evaluates as 12.
                        lastExpression = lastExpression.replace("\u03c0", "pi");

                        lastExpression = lastExpression.replace("\u00f7", "/");
                        lastExpression = stripTrailingOperator(lastExpression);
                        // The cast needs evaluate to return a Double. Any other type throws
                        // ClassCastException, which the catch handles like a bad expression.
                        Double result = (Double) new ExtraMathFunctions().evaluate(lastExpression);
                        resultView.setText(String.valueOf(result));

                        // Two exact results are matched by their text: the first is shown as 0.0
                        // and the second as infinity. Both branches also reset the expression and
                        // decimalEntered.
                        if(String.valueOf(result).equals("6.123233995736766E-17"))
                        {
                            result = 0.0;
                            resultView.setText(String.valueOf(result));
                            expressionView.setText(getResources().getString(2131886417).trim());
                            decimalEntered = 0;
                        }
                        else if(String.valueOf(result).equals("1.633123935319537E16")) {
                            resultView.setText("infinity");
                            expressionView.setText(getResources().getString(2131886417).trim());
                            decimalEntered = 0;
                        }
                        else {
                            // A normal result keeps the expression on screen so it can be edited
                            // further; resultView shows = and the value, so 2+3 gives = 5.0.
                            resultView.setText("= " + result);
                        }
                    } catch (Exception e) {
                        // The failure text is written to expressionView, where the next key press
                        // finds it and replaces it with the reset string.
                        expressionView.setText("Invalid Expression");
                        resultView.setText(getResources().getString(2131886417).trim());
                        lastExpression = getResources().getString(2131886417).trim();
                    }
                }
                break;
                case R.id.openBracket2:
                {
                    // Appends prefix resource 2131886428 to resultView, not to the expression.
                    resultView.setText(resultView.getText().toString().concat(getResources().getString(2131886428).trim()));
                }
                break;
                default:
            }
        }
    }





    /*
     * Looks up the calculator views and sets the initial key modes
     */
    @Override
    public void onFinishInflate() {
        // Lookups happen here because the children exist only once inflation has finished. Every
        // cast assumes the layout holds views of these types under these ids.
        super.onFinishInflate();


        resultView = (EditText) findViewById(R.id.tempValue);
        expressionView = (EditText)findViewById(R.id.finalValue);
        mTopStrip = (View) findViewById(R.id.top_strip);
        // In this class only the strip gets a listener here; the keys get theirs in styleViewTree.
        mTopStrip.setOnClickListener(this);

        inverseButton = (Button) findViewById(R.id.inverseButton);
        angleModeButton = (Button) findViewById(R.id.angleModeButton);
        squareButton = (Button) findViewById(R.id.powerOfValue);
        powerButton = (Button) findViewById(R.id.exponenetialBracketValue);
        logButton = (Button) findViewById(R.id.naturallogValue);
        sinButton = (Button) findViewById(R.id.sinBracketValue);
        cosButton = (Button) findViewById(R.id.cosBracketValue);
        tanButton = (Button) findViewById(R.id.tanBracketValue);
        sqrtButton = (Button) findViewById(R.id.squareBracketValue);
        factorialButton = (Button) findViewById(R.id.factorialBracketValue);


        expressionView.setText(getResources().getString(2131886417).trim());
        // Both tags start at 1, inverse state 1 and angle mode 1. They must be set before any
        // click, since onClick unboxes them.
        inverseButton.setTag(1);
        angleModeButton.setTag(1);

    }

    /*
     * Changing of visibility
     */
    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // invalidate schedules a redraw of this view whenever its own visibility or an ancestor's
        // changes.
        invalidate();
    }
}
