/*
 * Stores and reads whether the marketplace promo overlay was already shown.
 */
package lanlerel.momentum.app.domain.mainscreen

interface MarketplacePromoOverlayRepository {

    fun isShown(): Boolean

    fun setShown(shown: Boolean)
}
