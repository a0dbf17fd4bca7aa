/*
 * Receives login and avatar clicks and the loaded PersionalBean from its caller.
 */
package app.shelf.ui;

import com.torbedor.iReader.persional.model.PersionalBean;

public interface PersonalCallback {

    void onLoginClick();

    void onAvatarClick();

    void onProfileLoaded(PersionalBean persionalBean);
}
