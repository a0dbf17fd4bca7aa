package app.ad.banner

interface AdTypeView : PageView2 {
    /**
     * Callers that pass nothing get "placeholder"; an explicit null is still accepted.
     */
    fun showAdTypeView(advertisementType: String? = "placeholder")
}
