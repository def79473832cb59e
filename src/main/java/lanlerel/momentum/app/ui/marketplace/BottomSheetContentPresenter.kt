/*
 * Replaces the fragment shown in a bottom sheet but holds the swap back while the sheet is moving.
 * A call made while the sheet is idle commits at once. Otherwise the fragment is stored and
 * committed from the state callback once the sheet next reaches an idle state. The caller's
 * callback receives every slide and state event before any of this runs.
 */
package lanlerel.momentum.app.ui.marketplace

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import lanlerel.momentum.app.R

class BottomSheetContentPresenter(
    private val fragmentManager: FragmentManager,
    root: View,
    bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback
) {
    private val bottomSheet = root.findViewById<View>(R.id.bottomSheet)
    private val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)

    private var hasPendingContent: Boolean = false
    private var shouldBeAddedToBackStack: Boolean = false
    /**
     * Only the latest pending fragment is kept, so a second call during the same motion overwrites
     * the first.
     */
    private var content: Fragment? = null

    init {
        bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                bottomSheetCallback.onSlide(bottomSheet, slideOffset)
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                bottomSheetCallback.onStateChanged(bottomSheet, newState)

                if (isIdleState(bottomSheetBehavior.state) && hasPendingContent) {
                    hasPendingContent = false
                    content?.let { fragment ->
                        if (!fragmentManager.isStateSaved) {
                            val fragmentTransaction = fragmentManager.beginTransaction()
                            if (shouldBeAddedToBackStack) {
                                fragmentTransaction.addToBackStack(null)
                            }
                            fragmentTransaction
                                .replace(R.id.bottomSheetFragmentContainer, fragment)
                                .commit()
                            // Asks the sheet to lay itself out again, so its size can follow the
                            // new content.
                            bottomSheet.requestLayout()
                        }
                    }
                }
            }
        })
    }

    fun addToBackStackAndReplaceContent(fragment: Fragment) {
        if (isIdleState(bottomSheetBehavior.state)) {
            hasPendingContent = false
            shouldBeAddedToBackStack = false
            content = null
            if (!fragmentManager.isStateSaved) {
                fragmentManager.beginTransaction()
                    .addToBackStack(null)
                    .replace(R.id.bottomSheetFragmentContainer, fragment)
                    .commit()
            }
        } else {
            hasPendingContent = true
            shouldBeAddedToBackStack = true
            content = fragment
        }
    }

    /**
     * Dragging, settling and half-expanded states are not idle, so content requested during them
     * waits for a later transition into one of these three.
     */
    private fun isIdleState(state: Int): Boolean {
        return state == BottomSheetBehavior.STATE_HIDDEN ||
                state == BottomSheetBehavior.STATE_COLLAPSED ||
                state == BottomSheetBehavior.STATE_EXPANDED
    }
}
