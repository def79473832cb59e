/*
 * Shows promo overlays one at a time in a fixed order, skipping any that its repository reports as
 * already shown. The main screen calls onMainScreenVisible first, and each OK or back click then
 * advances to the next overlay. The current overlay is published through a BehaviorSubject that
 * starts empty. Picking an overlay also marks it as shown, so later calls skip it.
 */
package lanlerel.momentum.app.domain.mainscreen

import lanlerel.momentum.app.domain.support.TicketsCacheRepository
import lanlerel.momentum.app.utils.Optional
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class PromoOverlaysDemonstrator(
    private val helpOverlayRepository: SupportHelpOverlayRepository,
    private val marketplacePromoOverlayRepository: MarketplacePromoOverlayRepository,
    private val ticketsCacheRepository: TicketsCacheRepository
) {

    private val overlaysChain = listOf(
        OverlayType.SUPPORT_PROMO_OVERLAY,
        OverlayType.MARKETPLACE_PROMO_OVERLAY
    )
    /**
     * Position in overlaysChain. It only grows, and once it reaches the chain size every later
     * lookup returns null.
     */
    private var currentOverlayIndex = 0

    private val currentOverlaySubject =
            BehaviorSubject.createDefault<Optional<OverlayType>>(Optional.empty())
    val currentOverlay: Observable<Optional<OverlayType>> = currentOverlaySubject


    fun onMainScreenVisible() {
        val tickets = ticketsCacheRepository.getTickets()
        // Users who already have cached tickets never get the support promo, because marking it
        // shown makes getNextOverlay skip it.
        if (tickets != null && tickets.isNotEmpty()) {
            helpOverlayRepository.setShown(true)
        }

        showNextOverlay()
    }

    fun onBackClick(): Boolean {
        // Back is consumed only while an overlay is displayed, and then it acts like OK and
        // advances the chain.
        val shouldOverrideBackPressed = currentOverlaySubject.value?.isEmpty() == false
        if (shouldOverrideBackPressed) {
            showNextOverlay()
        }

        return shouldOverrideBackPressed
    }

    fun onOkClick() {
        showNextOverlay()
    }

    private fun showNextOverlay() {
        val overlayType = getNextOverlay()
        val overlay: Optional<OverlayType> = if (overlayType == null) {
            // When no overlay remains and one is displayed, an empty value is emitted so observers
            // hide it.
            if (currentOverlaySubject.value?.isEmpty() == true) {
                Optional.create(overlayType)
            } else {
                Optional.empty()
            }
        } else {
            Optional.create(overlayType)
        }

        currentOverlaySubject.onNext(overlay)
    }

    private fun getNextOverlay(): OverlayType? {
        if (currentOverlayIndex >= overlaysChain.size) {
            return null
        }

        val currentOverlayType = overlaysChain[currentOverlayIndex]
        val isOverlayShown = when (currentOverlayType) {
            OverlayType.SUPPORT_PROMO_OVERLAY -> helpOverlayRepository.isShown()
            OverlayType.MARKETPLACE_PROMO_OVERLAY -> marketplacePromoOverlayRepository.isShown()
        }

        // The index is not advanced when an overlay is returned, so on the next call the same
        // entry reads as shown (given isShown reflects setShown) and is skipped. Example: if both
        // are unshown, calls yield SUPPORT, then MARKETPLACE, then null.
        return if (isOverlayShown) {
            currentOverlayIndex++
            getNextOverlay()
        } else {
            when (currentOverlayType) {
                OverlayType.SUPPORT_PROMO_OVERLAY -> helpOverlayRepository.setShown(true)
                OverlayType.MARKETPLACE_PROMO_OVERLAY -> marketplacePromoOverlayRepository.setShown(true)
            }

            currentOverlayType
        }
    }

    enum class OverlayType {
        SUPPORT_PROMO_OVERLAY,
        MARKETPLACE_PROMO_OVERLAY
    }
}
