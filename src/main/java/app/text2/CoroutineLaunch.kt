package app.text2

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun dpToPx(i: Int): Int {
    return dipToPixel(i)
}

fun dipToPixel(i: Int): Int {
    return Util.dipToPixel(APP.getAppContext(), i)
}

/** Runs [block]; on failure shows the network error toast and passes the error to [onError]. */
fun launchWithErrorToast(
    scope: CoroutineScope? = null,
    onError: ((Throwable) -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
) {
    // A scope made here is not tied to any screen, so nothing cancels it.
    val scope = scope ?: CoroutineScope(context = Dispatchers.Main)
    scope.launch(Dispatchers.Main) {
        // runCatching also catches CancellationException; it is rethrown so a cancellation
        // does not take this failure path.
        runCatching {
            block()
        }.onFailure {
            if (it is CancellationException) throw it
            APP.showToast(R.string.net_error_toast)
            onError?.invoke(it)
        }
    }
}
