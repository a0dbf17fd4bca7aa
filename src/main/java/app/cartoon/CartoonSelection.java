/*
 * Keeps chapter selections in one static map keyed by a tag string, and decides whether a cartoon
 * load may use the current network. Each selection method locks the shared map, but getSelected
 * hands out the stored list itself, and that list is then read and changed outside the lock.
 * showNetPrompt checks the network type and then either reports to the NetChoiceListener at once
 * or shows a dialog whose buttons report the user's choice later.
 */
package app.cartoon;

import android.app.Activity;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

import app.dialog2.ButtonDialog;
import app.dialog2.DialogCancelListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class CartoonSelection {
    public static final String DOWNLOAD_EDIT_TAG = "Cartoon_Download_Edit";

    public static final String CHAPTER_EDIT_TAG = "Cartoon_Chapter_Edit";
    /**
     * Maps each tag to its selected chapter indices in insertion order; a tag has no entry until
     * select or setSelected adds one, and a list may hold the same index more than once.
     */
    public static final LinkedHashMap<String, ArrayList<Integer>> selectedChapters = new LinkedHashMap<>();


    public static boolean isSelected(String tag,int chapterIndex){
        synchronized(selectedChapters){
            if(selectedChapters.containsKey(tag)){
                // The list is scanned linearly; the result is false both for an unknown tag and
                // for an index that was never selected.
                return selectedChapters.get(tag).contains(Integer.valueOf(chapterIndex));
            }
        }
        return false;
    }

    public static void select(String tag,int chapterIndex){
        synchronized(selectedChapters){
            if(selectedChapters.containsKey(tag)){
                // There is no duplicate check: selecting 4 twice stores 4 twice, and one later
                // deselect of 4 still leaves it selected.
                selectedChapters.get(tag).add(Integer.valueOf(chapterIndex));
            }else{
                final ArrayList<Integer> selected = new ArrayList<Integer>();
                selected.add(Integer.valueOf(chapterIndex));
                selectedChapters.put(tag,selected);
            }
        }
    }

    /**
     * Returns the stored list itself, or null for an unknown tag; the lock covers only the lookup.
     */
    public static ArrayList<Integer> getSelected(String tag){
        synchronized(selectedChapters){
            return selectedChapters.get(tag);
        }
    }

    public static void setSelected(String tag,ArrayList<Integer> set){
        synchronized(selectedChapters){
            ArrayList<Integer> chapterset = null;
            if(selectedChapters.containsKey(tag)){
                chapterset = selectedChapters.get(tag);
            }else{
                chapterset = new ArrayList<Integer>();
            }
            // Copying first keeps clearing from emptying the input when the caller passes back the
            // same list it got from getSelected.
            final ArrayList<Integer> copy = new ArrayList<Integer>(set);
            chapterset.clear();

            chapterset.addAll(copy);

            // The map ends up holding the caller's list, not chapterset, so later select and
            // deselect calls for this tag change that list.
            selectedChapters.put(tag,set);
        }
    }

    /**
     * The Integer parameter makes remove match by value: deselecting 5 removes the first element
     * equal to 5, not the element at position 5.
     */
    public static void deselect(String tag,Integer chapterIndex){
        synchronized(selectedChapters){
            if(selectedChapters.containsKey(tag)){
                selectedChapters.get(tag).remove(chapterIndex);
            }
        }
    }


    public static void clearSelected(String tag){
        synchronized(selectedChapters){
            // The whole entry is dropped, so getSelected returns null afterwards rather than an
            // empty list.
            selectedChapters.remove(tag);
        }
    }

    /**
     * Exactly one of onNoNetwork, onPromptShown or onNetAllowed is called before this returns;
     * onCancelled and onConfirmed can only come later, from the dialog.
     */
    public static void showNetPrompt(Activity activity, final int loadType, final NetChoiceListener listener, final Boolean[] values) {
        int netType = DeviceInfor.getNetType(APP.getAppContext());
        if (netType == -1) {
            listener.onNoNetwork();
            return;
        }

        // A network type other than 3 prompts only while the alert setting is on; type 3, or the
        // alert turned off, goes straight to onNetAllowed.
        if (netType != 3 && CartoonHelper.isNetworkAlertEnabled()) {
            // This fires before the dialog is built, so the listener learns that a choice is
            // pending before any button can be pressed.
            listener.onPromptShown();

            final ButtonDialog dialog = new ButtonDialog(activity);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setTitle(R.string.tanks_tip);
            dialog.setConfirmTipRes(R.string.chapter_net_prompt);
            // The button colour and the toggle colour read the same resource.
            final int buttonColor = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
            final int titleColor = APP.getResources().getColor(R.color.color_font_default_title_dialog);
            final int toggleColor = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
            dialog.setButtonsFromArray(R.array.cartoon_net_alert, values, titleColor, toggleColor, buttonColor);
            dialog.setCompoundChangeListener(new Listener_CompoundChange() {
                @Override
                public void onCompoundChangeListener(View v, CharSequence str, int index, Object obj) {
                    // -1 is the "don't remind again" toggle
                    if (index == -1) {
                        // Only the setting changes in this branch; neither onCancelled nor
                        // onConfirmed is called, yet the dialog is still dismissed below.
                        CartoonHelper.setNetworkAlertEnabled(false);
                    } else if (index == 0) {
                        listener.onCancelled();
                    } else if (index == 1) {
                        listener.onConfirmed();
                    }
                    // Every change, the toggle included, closes the dialog.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
            // A cancel of the dialog is reported through the same onCancelled as the first button.
            dialog.setCancelCallback(new DialogCancelListener() {
                @Override
                public void onCancelled(Object obj) {
                    listener.onCancelled();
                }
            });
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } else {
            listener.onNetAllowed();
        }
    }

    public interface NetChoiceListener {
        void onCancelled();
        void onConfirmed();
        void onNetAllowed();
        void onNoNetwork();
        void onPromptShown();
    }
}
