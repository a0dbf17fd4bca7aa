/* Stand-in for the Facebook SDK's FacebookCallback, as this code names it (see CallbackManager). */
package facebook;

import com.facebook.FacebookException;

public interface FacebookLoginCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
