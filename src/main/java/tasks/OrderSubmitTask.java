package tasks;

import android.os.AsyncTask;
import android.view.View;

import com.obdarel.eazytype.tamil.free.R;
import com.obdarel.eazytype.tamil.free.setup.AdsRemoveFormActivity;
import com.obdarel.eazytype.tamil.free.util.MultipartUtility;

import java.io.IOException;

/**
 * Sends the remove-ads form's fields to the order server (its address is the order_server_url
 * setting) and shows the server's answer in the form.
 */
public class OrderSubmitTask extends AsyncTask<String, Void, String> {
    public final AdsRemoveFormActivity activity;
    public final String serverUrl;

    public OrderSubmitTask(AdsRemoveFormActivity activity) {
        this.activity = activity;
        // A run on this machine may point the setting at another local port with the
        // order_server_url system property.
        this.serverUrl = System.getProperty("order_server_url", activity.getString(R.string.order_server_url));
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            MultipartUtility multipart = new MultipartUtility(serverUrl, "UTF-8");
            // The activity's fields are read on the worker thread, so they must not change while
            // the task runs.
            multipart.addFormField("deviceId", activity.deviceId);
            multipart.addFormField("userName", activity.userName);
            multipart.addFormField("mobileNumber", activity.mobileNumber);
            multipart.addFormField("orderId", activity.orderId);
            multipart.addFormField("orderDate", activity.orderDate);
            multipart.addFormField("userEmail", activity.userEmail);
            multipart.addFormField("query", activity.queryText);
            // The server's reply text is what the form shows.
            return multipart.finish();
        } catch (IOException e) {
            // Any IOException while building, sending or reading gives this message instead of the
            // server's answer.
            return "Could not send your request, please try again later.";
        }
    }

    @Override
    protected void onPostExecute(String answer) {
        // Runs on the UI thread after either outcome, so the form is usable again after a reply or
        // an error.
        activity.progressBar.setVisibility(View.GONE);
        activity.requestResult.setText(answer);
        activity.requestResult.setVisibility(View.VISIBLE);
        activity.userNameField.setEnabled(true);
        activity.mobileNumberField.setEnabled(true);
        activity.orderIdField.setEnabled(true);
        activity.emailSpinner.setEnabled(true);
        activity.orderDateField.setEnabled(true);
        activity.submitButton.setEnabled(true);
    }
}
