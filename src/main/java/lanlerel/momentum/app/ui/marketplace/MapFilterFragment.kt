/*
 * Lets the user pick one map marker category. Each tapped view reports its MapMarker.Type to the
 * hosting activity through FragmentViewCreatedListener, then triggers the activity's back action.
 * The listener is fetched in onAttach, so it is already in place when onViewCreated wires the
 * click handlers that use it.
 */
package lanlerel.momentum.app.ui.marketplace

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import lanlerel.momentum.app.R
import lanlerel.momentum.app.databinding.FragmentFilterBinding
import lanlerel.momentum.app.domain.marketplace.MapMarker

class MapFilterFragment : Fragment(R.layout.fragment_filter) {

    /**
     * Set in onAttach by casting the activity. An activity that does not implement
     * FragmentViewCreatedListener makes that cast throw ClassCastException when the fragment
     * attaches.
     */
    private lateinit var listener: FragmentViewCreatedListener
    private var binding: FragmentFilterBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = requireActivity() as FragmentViewCreatedListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every binding view is reached through ?., so a view missing from the bound layout just
        // gets no click handler instead of crashing.
        binding = FragmentFilterBinding.bind(view).apply {
            this.oilButton?.setOnClickListener {
                listener.onClickFilter(MapMarker.Type.GAS_STATION)
                // The choice is reported first and the back action runs second, so the activity
                // already has the selected type when its back handling runs.
                requireActivity().onBackPressed()
            }
            this.carwashButton?.setOnClickListener {
                listener.onClickFilter(MapMarker.Type.CARWASH)
                requireActivity().onBackPressed()

            }
            this.trailstationView?.setOnClickListener {
                // trailstationView selects TIRE_FITTING. Each remaining handler repeats the same
                // report-then-back pattern with its own type.
                listener.onClickFilter(MapMarker.Type.TIRE_FITTING)
                requireActivity().onBackPressed()
            }
            this.serivceView?.setOnClickListener {
                listener.onClickFilter(MapMarker.Type.SERVICE)
                requireActivity().onBackPressed()
            }
            this.cleaningView?.setOnClickListener {
                listener.onClickFilter(MapMarker.Type.CLEANING)
                requireActivity().onBackPressed()
            }
            this.autocomplexView?.setOnClickListener {
                listener.onClickFilter(MapMarker.Type.CAR_COMPLEX)
                requireActivity().onBackPressed()
            }
            this.automagView?.setOnClickListener {
                listener.onClickFilter(MapMarker.Type.AUTOMAG)
                requireActivity().onBackPressed()
            }
            this.detailView?.setOnClickListener {
                listener.onClickFilter(MapMarker.Type.DETAIL)
                requireActivity().onBackPressed()
            }
            this.insureView?.setOnClickListener {
                listener.onClickFilter(MapMarker.Type.INSURE)
                requireActivity().onBackPressed()
            }
            this.rentView?.setOnClickListener {
                listener.onClickFilter(MapMarker.Type.RENT)
                requireActivity().onBackPressed()
            }
        }
    }
}
