/*
 * Static helpers that each run a single fragment transaction on the activity's support fragment
 * manager: hide, add, show or remove. Each returns at once on a null fragment, so callers may pass
 * a fragment that was never created. Every transaction is committed with commitAllowingStateLoss,
 * which does not throw after the activity state is saved but lets the change be lost if that state
 * is later restored.
 */
package app.promo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

/**
 * Fragment 事务帮助类
 *
 */
public class FragmentTransactions {

    /**
     * 隐藏fragment
     */
    public static void hideFragment(FragmentActivity activity, Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.hide(fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Adds into the container with id android.R.id.tabcontent, so the activity layout must hold a
     * view with that id; the tag lets the fragment be looked up later.
     */
    public static void addFragment(FragmentActivity activity, Fragment fragment,String tag){
        if (fragment == null) {
            return;
        }
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(android.R.id.tabcontent,fragment,tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 显示隐藏的fragment
     */
    public static void showFragment(FragmentActivity activity, Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 移除fragment
     */
    public static void removeFragment(FragmentActivity activity, Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.remove(fragment);
        transaction.commitAllowingStateLoss();
    }

}
