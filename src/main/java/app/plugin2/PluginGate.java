/*
 * Decides whether the PDF feature is on from three inputs: the account user name, a stored
 * uninstall flag and the caller's server flag.
 */
package app.plugin2;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.account.Account;

public class PluginGate {

    /**
     * 用户名以 "i" 开头、PDF 插件未被卸载且参数为 true 时返回 true
     */
    public static boolean shouldEnablePdf(boolean authFromServer) {
        String username = Account.getInstance().getUserName();
        boolean isAccountValid = username.startsWith("i");

        boolean isPdfRemoved = SPHelper.getInstance().getBoolean("is_unstall_pdf", false);

        return isAccountValid && !isPdfRemoved && authFromServer;
    }
}
