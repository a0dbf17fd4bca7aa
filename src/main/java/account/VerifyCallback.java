/*
 * Callback reporting which of two verification methods was chosen.
 */
package account;

public interface VerifyCallback {

    enum VerifyMethod {
        phone,
        sms,
    }

    void onVerifyChosen(VerifyMethod method);
}
