/*
 * Standard calculator layout. After inflation it finds the expression field and the number field,
 * creates the database helper and popup, and routes every Button click in its tree to one
 * StandardButtonListener. digit holds the number being typed and inputField the expression so far.
 * appendOperator moves the typed number into the expression with an operator.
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

import calculator.StandardButtonListener;
import app.calculator.OpenCalculatorListener;

import dictionary.UserDictionary;

public class StandardCal extends LinearLayout{

    public final Context context;
    public LayoutInflater inflater;
    public PopupWindow popup = null;
    public EditText inputField;
    public int decimalCount = 0;
    public EditText digit;
    public UserDictionary dbHelper;
    public String currentInput = "";
    public String prevInput = "";
    public Double memory = 0.0;
    /**
     * Constructed with this before onFinishInflate has found the fields that hold input.
     */
    public final StandardButtonListener buttonClicks = new StandardButtonListener( this );
    public StandardCal(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        inputField = (EditText) findViewById(R.id.editText1);
        digit = (EditText) findViewById(R.id.editText2);
        dbHelper = new UserDictionary(context,2);
        // The number field starts at 0, so an operator pressed first appends 0 to the expression.
        digit.setText("0");
        // Bind all the button clicks to the shared click listener
        bindButtons(this);
        inflater = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
        View backButton = findViewById (R.id.backBtn);
        // Set after bindButtons, so if the back button is a Button this listener replaces the
        // shared one.
        backButton.setOnClickListener (new OpenCalculatorListener());
        popup = new PopupWindow(StandardCal.this, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);  //defining the popup-window
        popup.setOutsideTouchable(true);
        popup.setTouchable(true);
        popup.setBackgroundDrawable(getBackground());
        popup.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        popup.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
    }


    /**
     * Recursive walk: Button children get the shared listener and nested ViewGroups are searched,
     * so buttons at any depth are bound.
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

    public static void appendOperator(StandardCal standardCal, String operator)
    {
        int lenOfDigit = standardCal.digit.length();
        // With no typed number, the expression's last character is replaced by the new operator:
        // 7* followed by + gives 7+. An empty expression stays unchanged.
        if(lenOfDigit == 0) {
            String input=standardCal.inputField.getText().toString();
            int inputLength=input.length();
            if(inputLength>0){
                input=input.substring(0,inputLength-1)+operator;
                standardCal.inputField.setText(input);
            }
        }
        else
        {
            String digit = standardCal.digit.getText().toString();
            // Appends the typed number and the operator: 7* with digit 2 and operator - gives
            // 7*2-. Then digit and decimalCount are cleared for the next number.
            standardCal.inputField.setText(standardCal.inputField.getText() + digit + operator);
            standardCal.digit.setText("");
            standardCal.decimalCount = 0;

        }
    }


}
