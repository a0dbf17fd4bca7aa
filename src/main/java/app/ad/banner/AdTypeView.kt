/*
 * Declares a page view that can show an advertisement type.
 */
package app.ad.banner

interface AdTypeView : PageView {
    fun showAdTypeView(advertisementType: String? = "placeholder")
}
