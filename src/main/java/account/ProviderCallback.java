/*
 * Callback reporting which of four enumerated providers the user chose.
 */
package account;

public interface ProviderCallback {

    enum Provider {
        qq,
        sina,
        torbedor,
        weixin,
    }

    void onProviderChosen(Provider provider);
}
