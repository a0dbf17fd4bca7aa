package app.analytics2

/** Told when a deep-link or account binding status changes; value is the changed key. */
interface BindStatusChecker {
    fun onStatusChanged(value: String?)
}
