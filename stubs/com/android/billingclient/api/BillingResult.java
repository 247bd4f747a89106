// Stand-in for Google Play Billing (not served here): the response code and message every billing call answers with.
package com.android.billingclient.api;

public final class BillingResult {
    private int responseCode;
    /**
     * The message has no getter here; the library's BillingResult returns it from getDebugMessage.
     */
    private String debugMessage = "";

    public int getResponseCode() {
        return responseCode;
    }

    @Override
    public String toString() {
        return "Response Code: " + responseCode + ", Debug Message: " + debugMessage;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final BillingResult result = new BillingResult();

        public Builder setResponseCode(int responseCode) {
            result.responseCode = responseCode;
            return this;
        }

        public Builder setDebugMessage(String debugMessage) {
            result.debugMessage = debugMessage;
            return this;
        }

        public BillingResult build() {
            BillingResult copy = new BillingResult();
            copy.responseCode = result.responseCode;
            copy.debugMessage = result.debugMessage;
            return copy;
        }
    }
}
