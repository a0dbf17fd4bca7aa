package app.account;

/**
 * Callback delivering a success flag together with a second boolean, isBaind.
 */
public interface SimpleCallback {


    public void onResult(boolean success, boolean isBaind);
}
