/* Stand-in for the Alipay payment SDK's pay entry, as this code names it (see ActivityOnlineBase): no Alipay here, every payment comes back unpaid. */
package pay;

public class PayResultHandler {

    /** Alipay's result of a payment the user did not complete. */
    public static final String RESULT_NOT_PAID = "resultStatus={6001};memo={};result={}";

    private static final PayResultHandler INSTANCE = new PayResultHandler();

    public static PayResultHandler getInstance() {
        return INSTANCE;
    }

    /** Pays the signed order (the older Alipay app): not paid. */
    public String handleResult(String orderInfo) {
        return RESULT_NOT_PAID;
    }

    /** Pays the signed order (Alipay 37 and later): not paid. */
    public String handleResultOrder(String orderInfo) {
        return RESULT_NOT_PAID;
    }
}
