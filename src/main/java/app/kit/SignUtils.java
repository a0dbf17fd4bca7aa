/*
 * Static helpers that read a list of SignDate entries or of localized textItem rules. Each method
 * walks its list once from the start and shares no state with the others. The sign-date helpers
 * compare integer flags from isToday and getSignStatus against 1 or 2, and the rule picker prefers
 * the app language and falls back to EN-US.
 */
package app.kit;

import android.text.TextUtils;

import com.torbedor.read.kt.model.SignDate;
import com.torbedor.read.kt.model.textItem;

import java.util.ArrayList;

import app.util3.LanguageManager;

public class SignUtils {

    public static final String TAG = "SignUtil";

    /**
     * Returns the index of the first entry whose isToday flag is 1, or -1 when none matches, which
     * includes an empty list.
     */
    public static int indexOfToday(ArrayList<SignDate> sign) {
        for (int i = 0, count = sign.size(); i < count; i++) {
            if (sign.get(i).isToday() == 1) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Tracks the EN-US rule and the rule whose language equals the upper-cased app language, and
     * stops at the first local match, so an EN-US entry listed after it is never read. An empty or
     * absent local rule falls back to EN-US, then to an empty string; with entries [EN-US, FR-FR]
     * and language FR-FR the FR-FR rule wins.
     */
    public static String pickRule(ArrayList<textItem> desc) {
        String local = LanguageManager.detectAppLanguage().toUpperCase();
        String defaultLang = "EN-US";
        String defaultDesc = "";
        String localDesc = "";
        for (int i = 0, count = desc.size(); i < count; i++) {
            textItem item = desc.get(i);
            if (defaultLang.equals(item.getLangue())) {
                defaultDesc = item.getRule();
            }
            if (local.equals(desc.get(i).getLangue())) {
                localDesc = item.getRule();
                break;
            }
        }
        return TextUtils.isEmpty(localDesc) ? defaultDesc : localDesc;
    }

    /**
     * True when any entry has sign status 1; the loop always runs to the end of the list.
     */
    public static boolean hasSigned(ArrayList<SignDate> sign) {
        boolean signed = false;
        for (int i = 0, count = sign.size(); i < count; i++) {
            if (sign.get(i).getSignStatus() == 1) {
                signed = true;
            }
        }
        return signed;
    }

    /**
     * True only when one entry has both the today flag 1 and sign status 2, stopping at the first
     * such entry.
     */
    public static boolean hasSignedToday(ArrayList<SignDate> sign) {
        boolean signed = false;
        for (int i = 0, count = sign.size(); i < count; i++) {
            SignDate cur = sign.get(i);
            if (cur.isToday() == 1 && cur.getSignStatus() == 2) {
                signed = true;
                break;
            }
        }
        return signed;
    }

    /**
     * Starts from 7 and subtracts one per entry with status 2, clamping at zero; three such
     * entries give 4, nine give 0.
     */
    public static int remainingDays(ArrayList<SignDate> sign) {
        int total = 7;
        int retain = 0;
        for (int i = 0, count = sign.size(); i < count; i++) {
            if (sign.get(i).getSignStatus() == 2) {
                total--;
            }
        }
        retain = total >= 0 ? total : 0;
        return retain;
    }


}
