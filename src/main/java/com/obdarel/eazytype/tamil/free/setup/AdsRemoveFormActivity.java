/*
 * Collects purchase details for an ads-removal request, validates them and hands them to a
 * background OrderSubmitTask. onCreate restores earlier entries from the "userDataRemoveAds"
 * preferences and chooses between a spinner of device account emails and a typed email field.
 * onRequestPermissionsResult reloads the accounts and rebuilds the spinner. submitOrderDetails
 * checks each field in turn and stops at the first failure, then saves the entries, copies them
 * into the public fields, locks the form and starts the task. emailAccounts decides everywhere
 * which email source is used.
 */
package com.obdarel.eazytype.tamil.free.setup;

import app.suggest.AppHelper;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings.Secure;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.obdarel.eazytype.tamil.free.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import com.bumptech.glide.request.RequestOptions;

import tasks.OrderSubmitTask;

import dialogs.DialogClickListener;

import app.host.NoOpClickListener;
import app.host.ResourceActivity;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class AdsRemoveFormActivity extends ResourceActivity {
    /**
     * Built from the secure Android ID plus "_Tamil" in onRequestPermissionsResult and
     * submitOrderDetails. It is reset to empty when that lookup throws.
     */
    public String deviceId = "";
    /**
     * Taken from the spinner selection, or from the trimmed manual field when emailAccounts is
     * empty. It is set only after the network check passes.
     */
    public String userEmail = "";
    public String queryText = "";

    public Button submitButton;
    public EditText userNameField;
    public EditText mobileNumberField;
    public EditText emailAddressField;
    public EditText orderIdField;
    public EditText orderDateField;
    public EditText queryField;
    public TextView requestResult;
    public ProgressBar progressBar;
    public Spinner emailSpinner;
    /**
     * Addresses from device accounts that match Patterns.EMAIL_ADDRESS. When this is null or
     * empty, the manual email field is used instead of the spinner.
     */
    public String[] emailAccounts;
    /**
     * Copies of the form text, filled just before OrderSubmitTask starts. orderDate may be empty
     * because the date field is optional.
     */
    public String userName, mobileNumber, orderId, orderDate;


    /**
     * These four handlers take a View so they fit a click-handler signature. Each one only passes
     * fixed help text to showInfoDialog.
     */
    public void openOrderIdInfoDialog(View v) {
        showInfoDialog("At the time of purchase you have received a mail from google. Order id is mentioned in this email. please check your emails to know your Order id.");
    }

    public void openOrderDateInfoDialog(View v) {
        showInfoDialog("At the time of purchase you have received a mail from google. Order date is mentioned in this email. please check your emails to know your Order date.");
    }

    public void openCommentInfoDialog(View v) {
        showInfoDialog("Wite us what problem you are facing except Ads problem.");
    }

    public void openEmailInfoDialog(View v) {
        showInfoDialog("Enter a email you are using for login in Play Store.");
    }

    /**
     * Builds a themed dialog with an info icon. Its positive button uses a DialogClickListener
     * made with 3 and this activity.
     */
    public final void showInfoDialog(String message) {
        new AlertDialog.Builder(AdsRemoveFormActivity.this, R.style.BaseThemeAppCompatDialog)
                .setTitle("info")
                .setMessage(message).setPositiveButton("Ok", new DialogClickListener(3, this))
                .setIcon(R.drawable.info_icon).show();
    }

    public final String[] loadAccountEmails() {
        List<String> emails = new ArrayList<String>();
        Pattern emailPattern = Patterns.EMAIL_ADDRESS;
        AccountManager accountManager = (AccountManager) getSystemService(ACCOUNT_SERVICE);
        Account[] accounts = accountManager.getAccounts();
        // Visibility follows the raw account count, before names are filtered, and the manual
        // field is prefilled with the last saved email.
        if (accounts == null || accounts.length == 0) {
            findViewById(R.id.emailAddressEdit).setVisibility(View.VISIBLE);
            emailSpinner.setVisibility(View.GONE);
            emailAddressField.setText(getSharedPreferences("userDataRemoveAds",
                    Context.MODE_PRIVATE).getString("userEmail", ""));
        } else {
            findViewById(R.id.emailAddressEdit).setVisibility(View.GONE);
            emailSpinner.setVisibility(View.VISIBLE);
        }
        for (Account account : accounts) {
            if (emailPattern.matcher(account.name).matches()) {
                emails.add(account.name);
            }
        }

        String[] emailAddresses = new String[emails.size()];
        for (int i = 0; i < emails.size(); ++i) {
            emailAddresses[i] = emails.get(i);
        }

        if (emailAccounts == null || emailAccounts.length == 0) {
            emailAccounts = emailAddresses;
        }

        return emailAddresses;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads_remove_form);

        userNameField = (EditText) findViewById(R.id.userName);
        mobileNumberField = (EditText) findViewById(R.id.mobileNumber);

        emailSpinner = (Spinner) findViewById(R.id.emailId);
        orderIdField = (EditText) findViewById(R.id.orderId);
        orderDateField = (EditText) findViewById(R.id.orderDate);

        submitButton = (Button) findViewById(R.id.submitButton);
        requestResult = (TextView) findViewById(R.id.requestResult);

        queryField = (EditText) findViewById(R.id.query);

        progressBar = (ProgressBar) findViewById(R.id.progressBar4);
        emailAddressField = (EditText) findViewById(R.id.emailAddressEdit);

        SharedPreferences sharedPreferences = getSharedPreferences("userDataRemoveAds",
                Context.MODE_PRIVATE);
        userNameField.setText(sharedPreferences.getString("UserName", ""));
        mobileNumberField.setText(sharedPreferences.getString("phoneNumber", ""));
        orderIdField.setText(sharedPreferences.getString("OrderId", ""));
        orderDateField.setText(sharedPreferences.getString("OrderDate", ""));
        // Accounts are read here only on first creation, while emailAccounts is still null. An
        // empty result still selects the manual field below.
        if (emailAccounts == null)
            emailAccounts = loadAccountEmails();
        if (emailAccounts == null || emailAccounts.length == 0) {
            emailSpinner.setVisibility(View.GONE);
            emailAddressField.setVisibility(View.VISIBLE);

        } else {
            ArrayAdapter<String> emailSpinnerAdapter = new ArrayAdapter<String>
                    (this, R.layout.spinner_item, emailAccounts);
            emailSpinner.setAdapter(emailSpinnerAdapter);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("About us");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ImageView cartIcon = (ImageView) toolbar.findViewById(R.id.shoping_cart);

        // A purchase state of 1 or more hides the cart icon. Otherwise Glide plays the raw cart
        // animation with automatic disk caching, and the icon gets a NoOpClickListener.
        if (AppHelper.getInAppPurchaseState(this) >= 1) {
            cartIcon.setVisibility(View.GONE);
        } else {
            RequestBuilder cartRequest = Glide.with(this)
                    .load(R.raw.cart_gif2)
                    .apply(new RequestOptions().diskCacheStrategy(
                            DiskCacheStrategy.AUTOMATIC
                    ));
            cartRequest.into(cartIcon);
            cartIcon.setOnClickListener(new NoOpClickListener());
        }
    }

    /**
     * Inflates menu_main onto the toolbar itself rather than into the passed menu. Returning true
     * keeps the options menu enabled.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.menu_main);
        Menu menuMain = toolbar.getMenu();
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        if (item.getItemId() == R.id.shareMenu) {
            // Any failure while building or starting the share chooser is swallowed, and the item
            // still counts as handled.
            try {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "*Easy way to express ones own feeling in own language through Quick Keyboard with beautiful colourful themes*  _Download Quick Tamil:_ https://play.google.com/store/apps/details?id=com.obdarel.eazytype.tamil.free&hl=en&gl=US");
                share.putExtra(Intent.EXTRA_SUBJECT, "Subject");
                startActivity(Intent.createChooser(share, "Share Soft Keyboard"));
            } catch (Exception e) {
            }
            return true;
        }
        if (item.getItemId() == R.id.rateUsMenu) {
            // A market: URI needs an app that handles it. If none does, startActivity throws and a
            // toast asks the user to retry.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.obdarel.eazytype.tamil.free")));
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Please Try Again", Toast.LENGTH_LONG).show();
            }
            return true;
        }

        if (item.getItemId() == R.id.likeUs) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/keyboardfanpage/")));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs for every permission result without checking the request code or the grants. It reloads
     * accounts, rebuilds deviceId and resets the spinner.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // loadAccountEmails may keep an earlier list internally, but its returned array is
        // assigned here, so the fresh scan always wins.
        emailAccounts = loadAccountEmails();
        try {
            deviceId = Secure.getString(getContentResolver(),
                    Secure.ANDROID_ID) + "_Tamil";
        } catch (Exception e) {
            deviceId = "";
            e.printStackTrace();
        }
        // This always replaces the adapter, even with an empty array; with no email the field is
        // shown again here.
        ArrayAdapter<String> emailSpinnerAdapter = new ArrayAdapter<String>
                (this, R.layout.spinner_item, emailAccounts);
        emailSpinner.setAdapter(emailSpinnerAdapter);
        if (emailAccounts.length == 0) {
            emailSpinner.setVisibility(View.GONE);
            emailAddressField.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Click handler for submit. Each check below returns early, so a field is validated only after
     * every earlier field passed.
     */
    public void submitOrderDetails(View view) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        try {
            deviceId = Secure.getString(getContentResolver(),
                    Secure.ANDROID_ID) + "_Tamil";
        } catch (Exception e) {
            deviceId = "";
            e.printStackTrace();
        }
        // String concatenation turns a null ANDROID_ID into "null_Tamil". This branch is therefore
        // reached only when the lookup threw and deviceId was reset to empty.
        if (deviceId == null || deviceId.length() == 0) {
            showInfoDialog("Please grant permission to read your Imei. Press back and reoprn this form and press allow.");
            return;
        }
        SharedPreferences sharedPreferences = getSharedPreferences("userDataRemoveAds",
                Context.MODE_PRIVATE);
        // Written before validation, so it is stored even when the form is rejected below.
        sharedPreferences.edit().putInt("deviceId", 1).apply();
        // The name must be non-empty after trimming and contain only ASCII letters, digits,
        // underscores and spaces; "Abc 12" passes, "Abc.12" fails.
        if (!(userNameField.getText().toString().trim().length() != 0)) {
            Toast.makeText(AdsRemoveFormActivity.this, "Please Enter Name in English only !", Toast.LENGTH_LONG).show();
            userNameField.requestFocus();
            return;
        } else {

            String name = userNameField.getText().toString().trim();
            if (!(Pattern.compile("^[a-zA-Z0-9_ ]*$").matcher(name).matches())) {
                Toast.makeText(AdsRemoveFormActivity.this, "Please Enter Name in English only !", Toast.LENGTH_LONG).show();
                userNameField.requestFocus();
                return;
            }
        }
        // Pattern.matches needs the whole trimmed text to match, so only 10 to 13 digits pass.
        // "0123456789" passes; "+0123456789" fails on the plus sign.
        if (!(Pattern.matches("^\\d{10,13}", mobileNumberField.getText().toString().trim()))) {
            Toast.makeText(AdsRemoveFormActivity.this, "Please Enter Valid mobile number !", Toast.LENGTH_LONG).show();
            mobileNumberField.requestFocus();
            return;
        }
        // Needs GPA, then any one character, then four dash-separated digit groups of at most 7,
        // 7, 7 and 8 digits, with anything after. "GPA.1234-5678-9012-34567" passes;
        // "GPA1234-5678" fails.
        if (!(orderIdField.getText().toString().trim().matches("^GPA.\\d{1,7}-\\d{1,7}-\\d{1,7}-\\d{1,8}.*"))) {
            Toast.makeText(AdsRemoveFormActivity.this, "Please Enter Valid Order id !", Toast.LENGTH_LONG).show();
            orderIdField.requestFocus();
            return;
        }
        // The date is optional. When present it is parsed non-leniently as yyyy-MM-dd, so an
        // out-of-range month or day throws instead of rolling over.
        String dateEntered = orderDateField.getText().toString().trim();
        if (!dateEntered.trim().equals("")) {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            format.setLenient(false);
            try {
                format.parse(dateEntered);
            } catch (Exception e) {
                Toast.makeText(AdsRemoveFormActivity.this, "Please Enter Valid Date of Order yyyy-MM-dd !", Toast.LENGTH_LONG).show();
                orderDateField.requestFocus();
                return;
            }
        }
        // A typed email is checked only when there are no account emails. Spinner entries already
        // matched the pattern when they were loaded.
        if (emailAccounts == null || emailAccounts.length == 0) {
            String email = emailAddressField.getText().toString().trim();
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                Toast.makeText(AdsRemoveFormActivity.this, "Please Enter valid email !", Toast.LENGTH_LONG).show();
                emailAddressField.requestFocus();
                return;
            }
        }
        // The comment is optional, but when given it follows the same ASCII-only rule as the name,
        // so a period or comma is rejected.
        String query = queryField.getText().toString().trim();
        if (!(query == null || query.trim().length() == 0)) {
            if (!(Pattern.compile("^[a-zA-Z0-9_ ]*$").matcher(query).matches())) {
                Toast.makeText(AdsRemoveFormActivity.this, "Please Write comment in English only !", Toast.LENGTH_LONG).show();
                queryField.requestFocus();
                return;
            }
        }

        // Stores the untrimmed text under the keys onCreate reads back, with the email trimmed.
        // Any exception, such as a null spinner selection, is swallowed so the network step still
        // runs.
        try {
            sharedPreferences.edit().putString("UserName", userNameField.getText().toString())
                    .putString("phoneNumber", mobileNumberField.getText().toString())
                    .putString("OrderId", orderIdField.getText().toString())
                    .putString("OrderDate", orderDateField.getText().toString()).apply();
            if (emailAccounts == null || emailAccounts.length == 0) {
                sharedPreferences.edit().putString("userEmail",
                        emailAddressField.getText().toString().trim()).apply();
            } else {
                sharedPreferences.edit().putString("userEmail",
                        emailSpinner.getSelectedItem().toString().trim()).apply();
            }
        } catch (Exception ex) {
        }

        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, or one that is not connected, nothing is sent and the form stays
        // editable.
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            progressBar.setVisibility(View.VISIBLE);
            requestResult.setVisibility(View.GONE);
            userName = userNameField.getText().toString();
            mobileNumber = mobileNumberField.getText().toString();
            orderId = orderIdField.getText().toString();

            if (emailAccounts == null || emailAccounts.length == 0) {
                userEmail = emailAddressField.getText().toString().trim();
            } else {
                userEmail = emailSpinner.getSelectedItem().toString();
            }
            orderDate = orderDateField.getText().toString();
            queryText = queryField.getText().toString();
            if (queryText == null || queryText.length() == 0) {
                // An empty comment becomes two spaces, so queryText is never zero-length when the
                // task starts.
                queryText = "  ";
            }

            // The listed inputs and the submit button are disabled before the task starts, so this
            // form cannot start a second request from the button.
            userNameField.setEnabled(false);
            mobileNumberField.setEnabled(false);
            orderIdField.setEnabled(false);

            emailSpinner.setEnabled(false);
            orderDateField.setEnabled(false);
            submitButton.setEnabled(false);
            new OrderSubmitTask(AdsRemoveFormActivity.this).execute(new String[0]);
        } else {
            Toast.makeText(AdsRemoveFormActivity.this, "No Network connection. !", Toast.LENGTH_LONG).show();
        }
    }
}
