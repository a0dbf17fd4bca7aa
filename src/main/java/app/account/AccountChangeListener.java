/*
 * Callbacks around an account switch; returning false from the before-hook stops the new login
 * from being applied.
 */
package app.account;

public interface AccountChangeListener {


    public boolean onBeforeAccountChange(String beforeUserName, String afterUserName, int mergeFlag);

    public boolean onAfterAccountChange(String beforeUserName, String afterUserName);


}
