/*
 * Shows the policy acceptance screen. It inflates the layout, gives the accept button initial
 * focus and sends its clicks to an AcceptPoliciesClickListener bound to this activity. It then
 * gives the policy text a PolicyLinkMovement movement method.
 */
package com.obdarel.eazytype.tamil.free.setup;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obdarel.eazytype.tamil.free.R;

import app.host.AcceptPoliciesClickListener;
import app.host.PolicyLinkMovement;

public class AcceptPoliciesActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_dialog_layout);

        Button buttonOk = (Button) findViewById(R.id.acceptPrivacy);
        buttonOk.requestFocus();
        buttonOk.setOnClickListener(new AcceptPoliciesClickListener(this));

        ((TextView) findViewById(R.id.policy_contents)).setMovementMethod(new PolicyLinkMovement(this, 1));
    }
}
