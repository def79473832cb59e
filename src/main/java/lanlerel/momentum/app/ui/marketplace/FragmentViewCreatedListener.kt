/*
 * Callbacks for view creation and for a chosen MapMarker.Type filter.
 */
package lanlerel.momentum.app.ui.marketplace

import lanlerel.momentum.app.domain.marketplace.MapMarker

interface FragmentViewCreatedListener {
    fun onViewCreated()
    fun onClickFilter(filter: MapMarker.Type)
}
