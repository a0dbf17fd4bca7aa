/*
 * Callback that submits one string of text when the user confirms.
 */
package account;

public interface TextCallback {
    void onSubmit(String text);
}
