/*
 * Registers an account on the IO dispatcher and, when the call succeeds, logs the user in with the
 * returned name, type, nickname and JSON-encoded token, and stores the returned device id. A
 * timestamp shared by all calls on one instance, checked and set under the instance lock, lets at
 * most one attempt start in any two-minute window.
 */
package account2

import com.torbedor.iReader.account.Account
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.kt.account.model.AccountRegisterBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import com.torbedor.iReader.nativeBookStore.model.Result
import json.JsonConverter

class AccountRefresher {

    val tabHelper = AccountRegister()
    private var lastRegisterTime = 0L

    fun refreshAccount(from: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            val tabStart = System.currentTimeMillis()

            // The lock makes the check and the update of lastRegisterTime one step, so two
            // launches at nearly the same time cannot both pass. abs also skips when the clock has
            // moved backwards, e.g. 60000 ms either way.
            synchronized(this@AccountRefresher) {
                // Skip when the previous attempt was less than two minutes ago
                if (Math.abs(tabStart - lastRegisterTime) < 1000 * 60 * 2) {
                    return@launch
                }
                // Set before the request, so a failed attempt still blocks retries for two
                // minutes.
                lastRegisterTime = tabStart
            }
            // register receives the continuation; the coroutine waits until it is resumed, unless
            // register returns a value directly.
            val result = suspendCoroutineUninterceptedOrReturn<Result<AccountRegisterBody>?> { tabHelper.register(it) }
            if (result != null && result.isOk) {
                applyAccount(result.body)
            }
        }
    }

    /**
     * Returns true once login and device id are set; any exception is printed and gives false.
     */
    private fun applyAccount(result: AccountRegisterBody): Boolean {
        return try{
            LOG.E("http", "result ${result}" )
            Account.getInstance().loginSimple(result.name, result.reg_type, result.nick, JsonConverter().encode(result.token).toString())
            Account.getInstance().deviceId = result.zyeid
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
