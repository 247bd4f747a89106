/*
 * Scientific calculator layout. Once inflated, it finds its display fields and function buttons,
 * creates the database helper and popup, and routes every Button click in its tree to one
 * ScientificButtonListener. Input is kept in two fields: digit holds the number being typed and
 * inputField the expression so far. appendOperator moves the typed number into the expression
 * together with an operator. The static accessors let code that holds this view read and change
 * mode, angle mode, memory, the input strings and the database helper.
 */
package com.obdarel.eazytype.tamil.free.clc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.obdarel.eazytype.tamil.free.R;

import calculator.ScientificButtonListener;
import app.calculator.OpenCalculatorListener;

import dictionary.UserDictionary;

public class ScientificCal extends LinearLayout{


    public final Context context;
    public LayoutInflater inflater;
    public PopupWindow popup = null;
    public EditText inputField;
    /**
     * Reset to 0 whenever appendOperator moves the typed number into the expression.
     */
    public int decimalCount = 0;
    public EditText digit;
    public Button modeButton;
    public Button sin;
    public Button cos;
    public Button tan;
    public Button sqrt;
    public Button factorial;
    public Button square;
    public Button xpowy;
    public Button log;
    public Button toggleButton;
    public UserDictionary dbHelper;
    public String currentInput = "";
    public String prevInput = "";
    public Double memory = 0.0;
    public int mode = 1;
    public int angleMode = 1;
    /**
     * The listener receives this instance during construction, but digit, inputField and the
     * buttons are only filled in later by onFinishInflate.
     */
    public final ScientificButtonListener buttonClicks = new ScientificButtonListener( this );
    public ScientificCal(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        inputField = (EditText) findViewById(R.id.inputMethod);
        digit = (EditText) findViewById(R.id.editText2);
        modeButton = (Button) findViewById(R.id.mode);
        sin = (Button) findViewById(R.id.sin);
        cos = (Button) findViewById(R.id.cos);
        tan = (Button) findViewById(R.id.tan);
        sqrt = (Button) findViewById(R.id.sqrt);
        factorial = (Button) findViewById(R.id.factorial);
        square = (Button) findViewById(R.id.square);
        xpowy = (Button) findViewById(R.id.xpowy);
        log= (Button) findViewById(R.id.log);

        toggleButton = (Button) findViewById(R.id.toggle);
        dbHelper = new UserDictionary(context, 2);

        // The display starts at 0, so digit is not empty and an operator pressed first appends 0
        // to the expression. Both the mode and toggle buttons start with tag 1.
        digit.setText("0");
        modeButton.setTag(1);
        toggleButton.setTag(1);

        // Bind all the button clicks to the shared click listener
        bindButtons(this);

        inflater = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);

        View backButton = findViewById (R.id.backBtn);
        // Set after bindButtons, so if the back button is a Button this listener replaces the
        // shared one.
        backButton.setOnClickListener (new OpenCalculatorListener());

        // The popup holds this view itself, first sized to match its parent and then switched to
        // wrap-content height. It gets outside touches and this view's background.
        popup = new PopupWindow(ScientificCal.this, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);  //defining the popup-window
        popup.setOutsideTouchable(true);
        popup.setTouchable(true);
        popup.setBackgroundDrawable(getBackground());
        popup.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        popup.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
    }


    /**
     * Depth-first walk of the view tree. Button children get the shared listener and other
     * ViewGroups are searched recursively, so buttons nested inside rows are bound too. Because
     * Button is checked first, nothing inside a Button is visited.
     */
    public final void bindButtons(ViewGroup parent) {
        // Check if it has more ViewGroups
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            if (view instanceof Button) {
                view.setOnClickListener(buttonClicks);
            } else if (view instanceof ViewGroup) {
                bindButtons((ViewGroup) view);
            }
        }

    }

    public static void appendOperator(ScientificCal scientificCal, String operator)
    {
        int lenOfDigit = scientificCal.digit.length();
        // An empty digit means an operator was the last input, so the expression's last character
        // is replaced instead of stacking operators. For example, inputField 12+ with operator *
        // becomes 12*. An empty inputField is left unchanged.
        if(lenOfDigit == 0) {
            String input=scientificCal.inputField.getText().toString();
            int inputLength=input.length();
            if(inputLength>0){
                input=input.substring(0,inputLength-1)+operator;
                scientificCal.inputField.setText(input);
            }
        }
        else
        {
            String digit = scientificCal.digit.getText().toString();
            // The typed number and operator are appended: inputField 12+ with digit 3 and operator
            // - gives 12+3-. digit is then cleared for the next number.
            scientificCal.inputField.setText(scientificCal.inputField.getText() + digit + operator);
            scientificCal.digit.setText("");
            scientificCal.decimalCount = 0;

        }
    }
    public static int getMode(ScientificCal scientificCal) {
        return scientificCal.mode;
    }

    public static EditText getDigit(ScientificCal scientificCal) {
        return scientificCal.digit;
    }

    public static EditText getInputField(ScientificCal scientificCal) {
        return scientificCal.inputField;
    }

    public static String getCurrentInput(ScientificCal scientificCal) {
        return scientificCal.currentInput;
    }

    public static void setCurrentInput(ScientificCal scientificCal, String currentInput) {
        scientificCal.currentInput = currentInput;
    }

    public static String getPrevInput(ScientificCal scientificCal) {
        return scientificCal.prevInput;
    }

    public static void setPrevInput(ScientificCal scientificCal, String prevInput) {
        scientificCal.prevInput = prevInput;
    }

    public static void setMemory(ScientificCal scientificCal, Double memory) {
        scientificCal.memory = memory;
    }

    public static Double getMemory(ScientificCal scientificCal) {
        return scientificCal.memory;
    }


    public static UserDictionary getDbHelper(ScientificCal scientificCal) {
        return scientificCal.dbHelper;
    }


    public static int getAngleMode(ScientificCal scientificCal) {
        return scientificCal.angleMode;
    }


}
