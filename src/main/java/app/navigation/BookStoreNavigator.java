/*
 * Drives book store page navigation inside whichever activity is in the foreground, provided it is
 * a FragmentActivityBase. Pages are fragments added on top of each other, each with its own
 * back-stack entry. Alongside the fragments, the navigator keeps its own stack of tag groups and a
 * stack of page names, and those change only through their explicit methods, not when fragments
 * are popped. Opening a page records its name and a fresh tag and then adds the fragment. Popping
 * pops the back stack and may finish the activity. A back-stack listener tells the topmost visible
 * page when it shows again, and key events and messages go to the current page.
 */
package app.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;
import com.torbedor.iReader.nativeBookStore.fragment.CommonFragmentBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BookStoreNavigator {

    public static final String FRAGMENT_TAG_PREFIX = "book_store_fragment";
    /**
     * Holds one group of tags per pushStackGroup call; generateTag and removeTopTag work only on
     * the last group, and a group must exist before a tag can be generated.
     */
    public LinkedList<List<String>> pageStacks;
    /**
     * The counter is shared across all groups, so generated tags stay distinct even after groups
     * are popped.
     */
    public int tagCounter;
    /**
     * Page names in push order, kept separately from pageStacks.
     */
    public List<String> pageNames;
    public FragmentManager.OnBackStackChangedListener backStackListener;

    public BookStoreNavigator() {
        pageStacks = new LinkedList<List<String>>();
        tagCounter = 0;
        pageNames = new ArrayList<String>();
        backStackListener = new FragmentManager.OnBackStackChangedListener() {

            @Override
            public void onBackStackChanged() {
                FragmentActivity baseActivity = getCurrentBaseActivity();
                if (baseActivity == null) {
                    return;
                }
                List<Fragment> fragments = baseActivity.getSupportFragmentManager().getFragments();
                // Walks from the end of the fragment list and treats the last non-hidden page as
                // the top one; only that page is notified.
                for (int index = fragments.size() - 1; index >= 0; --index) {
                    Fragment fragment = (Fragment)fragments.get(index);
                    if (!fragment.isHidden() && (fragment instanceof CommonFragmentBase)) {
                        CommonFragmentBase baseFragment = (CommonFragmentBase)fragment;
                        baseFragment.onVisibleAgain();
                        return;
                    }
                }
            }
        };
    }

    /**
     * The holder class builds the instance when it is first loaded, which happens on the first
     * call here.
     */
    public static BookStoreNavigator getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void refreshSwipeGesture() {
        FragmentActivityBase activity = getCurrentBaseActivity();
        if (activity != null) {
            activity.refreshGuesture();
        }
    }

    public void onStackChanged() {
        refreshSwipeGesture();
    }

    public FragmentActivityBase getCurrentBaseActivity() {
        // Null when nothing is in the foreground or the foreground activity is of another type;
        // every method that touches fragments stops on null.
        FragmentActivityBase resultActivity = null;
        Activity foregroundActivity = APP.getCurrActivity();
        if (foregroundActivity == null) {
            return null;
        }
        if ((foregroundActivity instanceof FragmentActivityBase)) {
            resultActivity = (FragmentActivityBase) foregroundActivity;
        }
        return resultActivity;
    }

    public void popStackGroup() {
        // The last group is removed with all its tags, and tagCounter is not rewound.
        if (pageStacks != null && pageStacks.size() > 0) {
            pageStacks.removeLast();
        }
    }

    public void pushStackGroup() {
        pageStacks.add(new ArrayList<String>());
    }

    public String getCurrentTag() {
        if (pageStacks.size() > 0 && pageStacks.getLast().size() > 0) {
            return pageStacks.getLast().get(pageStacks.getLast().size() - 1);
        }
        return null;
    }

    /**
     * Example: with tagCounter at 7 this returns "book_store_fragment7", appends it to the last
     * group and leaves the counter at 8. With no group it returns null and does not count.
     */
    public String generateTag() {
        if (pageStacks.size() <= 0) {
            return null;
        }
        String tag = FRAGMENT_TAG_PREFIX + tagCounter;
        tagCounter = tagCounter + 1;
        pageStacks.getLast().add(tag);
        return tag;
    }

    public void removeTopTag() {
        if (pageStacks.size() > 0 && pageStacks.getLast().size() > 0) {
            pageStacks.getLast().remove(pageStacks.getLast().size() - 1);
        }
    }

    public void addPageName(String pageName) {
        pageNames.add(pageName);
    }

    public void removeTopPageName() {
        if (pageNames.size() > 0) {
            pageNames.remove(pageNames.size() - 1);
        }
    }

    /**
     * Overwrites the top name rather than pushing, so opening pages one after another keeps a
     * single name; on an empty list it adds the first one.
     */
    public void replaceTopPageName(String pageName) {
        if (pageNames.size() > 0) {
            pageNames.set(pageNames.size() - 1, pageName);
        } else {
            pageNames.add(pageName);
        }
    }

    public String getTopPageName() {
        if (pageNames.size() > 0) {
            return pageNames.get(pageNames.size() - 1);
        }
        return null;
    }

    public int getBackStackSize() {
        FragmentActivityBase activity = getCurrentBaseActivity();
        if (activity == null) {
            return 0;
        }
        int backStackSize = activity.getSupportFragmentManager().getBackStackEntryCount();
        return backStackSize;
    }

    public boolean popBackWithAnim() {
        return popFragment(true);
    }

    public boolean popFragment(boolean needAnimation) {
        if (needAnimation) {
            return popFragmentWithAnim(R.anim.push_right_in, R.anim.push_right_out);
        }
        return popFragmentWithAnim(0, 0);
    }

    /**
     * Returns true when a pop was requested, or when the activity was finished with an out
     * animation; the tag and name stacks are not touched here.
     */
    public boolean popFragmentWithAnim(int inAnimId, int outAnimId) {
        FragmentActivityBase activity = getCurrentBaseActivity();
        if (activity == null) {
            return false;
        }
        int extraTags = 1;
        FragmentManager fm = activity.getSupportFragmentManager();
        // Removing the listener before adding it keeps it registered once, however often this
        // runs.
        fm.removeOnBackStackChangedListener(backStackListener);
        fm.addOnBackStackChangedListener(backStackListener);
        boolean popBackSuccess = false;
        int enterTagCount = fm.getBackStackEntryCount();
        // A pop happens when more than one entry is left; in HomeActivity the last remaining entry
        // may be popped too.
        if (enterTagCount > 1 || ((APP.getCurrActivity() instanceof HomeActivity) && fm.getBackStackEntryCount() == 1)) {
            try {
                // popBackStack only enqueues the pop, so the entry count read below may still
                // include the popped entry.
                fm.popBackStack();
            } catch (Exception e) {
                e.printStackTrace();
            }
            popBackSuccess = true;
        }
        List<Fragment> fragments = fm.getFragments();
        // extraTags starts at 1 and grows by one for each fragment that is not a page: with two
        // such fragments it reaches 3, and a back stack of 3 or fewer entries then finishes the
        // activity.
        for (int index = 0; index < fragments.size(); index++) {
            Fragment currentFragment = (Fragment) fragments.get(index);
            if (!(currentFragment instanceof CommonFragmentBase)) {
                extraTags++;
            }
        }
        if (fm.getBackStackEntryCount() <= extraTags) {
            finishActivity(activity, outAnimId);
            // A finish without animation does not by itself make the result true.
            if (outAnimId != 0) {
                popBackSuccess = true;
            }
        }
        refreshSwipeGesture();
        return popBackSuccess;
    }

    public boolean openFragment(int containerId, CommonFragmentBase fragment) {
        return showFragment(containerId, fragment, null, 0, 0);
    }

    public boolean openFragmentWithAnim(int containerId, CommonFragmentBase fragment, Bundle args) {
        return showFragment(containerId, fragment, args, R.anim.push_left_in, R.anim.push_right_out);
    }

    /**
     * The page is recorded before the transaction: the top name is replaced and a tag is pushed
     * even when the container view is missing and nothing is added, and true is still returned in
     * that case.
     */
    public boolean showFragment(int containerId, CommonFragmentBase fragment, Bundle args, int inAnimId, int outAnimId) {
        FragmentActivityBase activity = getCurrentBaseActivity();
        if (activity == null) {
            return false;
        }
        if (fragment != null) {
            replaceTopPageName(fragment.getPageName());
            // Without a pushed group, generateTag returns null and the page gets a null tag.
            fragment.setPageTag(generateTag());
            if (args != null) {
                fragment.setArguments(args);
            }
            if (activity.findViewById(containerId) != null) {
                // The same animation pair serves both entering and popping, and
                // commitAllowingStateLoss lets this run after the activity has saved its state.
                activity.getSupportFragmentManager().beginTransaction().setCustomAnimations(
                        inAnimId, outAnimId, inAnimId, outAnimId)
                        .addToBackStack(null).add(containerId, fragment, fragment.getPageTag()).commitAllowingStateLoss();
            }
            refreshSwipeGesture();
            return true;
        }
        return false;
    }

    public boolean openBookStore(Class<? extends Fragment> fragmentClass, Bundle args) {
        return startBookStoreActivity(fragmentClass, args, R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * The fragment class goes into the intent as a Serializable extra under KEY_FRAGMENT_CLASS and
     * the args under bundle, and the transition is applied right after the start; the result is
     * false only when no activity is current.
     */
    public boolean startBookStoreActivity(Class<? extends Fragment> fragmentClass, Bundle args, int inAnimId, int outAnimId) {
        if (APP.getCurrActivity() == null) {
            return false;
        }
        Intent intent = new Intent(APP.getCurrActivity(), BookStoreMainActivity.class);
        intent.putExtra("KEY_FRAGMENT_CLASS", fragmentClass);
        intent.putExtra("bundle", args);
        startActivity(APP.getCurrActivity(), intent);
        Util.overridePendingTransition(APP.getCurrActivity(), inAnimId, outAnimId);
        return true;
    }

    public boolean finishActivity(FragmentActivityBase activity, int outAnimId) {
        // A zero out animation selects finishNoAnim.
        if (outAnimId != 0) {
            activity.finish();
        } else {
            activity.finishNoAnim();
        }
        return true;
    }

    /**
     * Returns false when there is no current page, and otherwise the page's own answer.
     */
    public boolean dispatchKeyEvent(int keyCode, KeyEvent event) {
        CommonFragmentBase currentFragment = getCurrentFragment();
        if (currentFragment == null) {
            return false;
        }
        return currentFragment.handleKeyEvent(keyCode, event);
    }

    public void dispatchMessage(Message msg) {
        CommonFragmentBase currentFragment = getCurrentFragment();
        if (currentFragment == null) {
            return;
        }
        currentFragment.handleMessage(msg);
    }

    /**
     * Takes the last page in the fragment list, hidden or not, and only while the back stack is
     * non-empty; unlike the back-stack listener, it does not skip hidden pages.
     */
    public CommonFragmentBase getCurrentFragment() {
        FragmentActivityBase activity = getCurrentBaseActivity();
        if (activity == null) {
            return null;
        }
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            for (int i = fragments.size() - 1; i >= 0; --i) {
                Fragment fragment = (Fragment)fragments.get(i);
                if ((fragment instanceof CommonFragmentBase)) {
                    return (CommonFragmentBase)fragment;
                }
            }
            return null;
        }
        return null;
    }

    // Logs the call and skips a null intent
    public static void startActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    public static class InstanceHolder {
        public static BookStoreNavigator INSTANCE = new BookStoreNavigator();
    }
}
