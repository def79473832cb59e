/*
 * Shows a ride's info inside the chat. It reads the order id from its arguments, gets a
 * RideInfoViewModel from Koin built with that id, and starts the request in onCreate. Each view
 * state is rendered as exactly one of three panes: loading, error with a retry button, or success.
 * On success it fills in the logo, sum and description, and sets up a two-page pager with ride
 * details and payments. oid must be assigned before viewModel is first read, because the injection
 * resolves its parameters only on first access.
 */
package lanlerel.momentum.app.ui.chat

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

import lanlerel.momentum.app.MomentumApp
import lanlerel.momentum.app.R
import lanlerel.momentum.app.databinding.ChatRideInfoBinding
import lanlerel.momentum.app.ui.chat.model.ErrorRideInfo
import lanlerel.momentum.app.ui.chat.model.LoadingRideInfo
import lanlerel.momentum.app.ui.chat.model.SuccessRideInfo
import lanlerel.momentum.app.ui.chat.viewmodel.RideInfoViewModel
import lanlerel.momentum.app.ui.rides.RidePaymentsFragment
import lanlerel.momentum.app.utils.Constants
import lanlerel.momentum.app.utils.L
import lanlerel.momentum.app.utils.Utils
import lanlerel.momentum.app.utils.kotlin.hide
import lanlerel.momentum.app.utils.kotlin.show

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class RideInfoFragment : Fragment(R.layout.chat_ride_info) {

    private var binding: ChatRideInfoBinding? = null

    /**
     * Assigned in onCreate. Reading viewModel before that throws, because parametersOf(oid) would
     * touch an uninitialized lateinit.
     */
    lateinit var oid: String
    private val viewModel: RideInfoViewModel by inject { parametersOf(oid) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument becomes an empty string rather than null.
        oid = arguments?.getString(OID_KEY).orEmpty()
        // Started in onCreate rather than onViewCreated, so recreating the view does not request
        // again; the observer just receives the latest state.
        viewModel.getInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ChatRideInfoBinding.bind(view)

        // All three panes are hidden first and then one is shown, so only the pane for the current
        // state stays visible.
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->

            binding?.success?.hide()
            binding?.error?.hide()
            binding?.loading?.hide()

            // Loading is matched by equality, while the error and success states are matched by
            // type so their data can be read.
            if (viewState == LoadingRideInfo) {
                binding?.loading?.show()
            } else {
                if (viewState is ErrorRideInfo) {
                    binding?.error?.show()
                    binding?.errorView?.text = viewState.msg
                    // The retry button simply requests the info again, and the resulting states
                    // come back through this same observer.
                    binding?.repeat?.setOnClickListener {
                        viewModel.getInfo()
                    }
                } else {
                    if (viewState is SuccessRideInfo) {
                        binding?.success?.show()

                        // A result of 0 means there is no logo, and the view then keeps whatever
                        // image it already had.
                        if (Utils.setLogoRides(viewState.ride.aggregator) != 0)
                            binding?.logoRides?.setImageResource(Utils.setLogoRides(viewState.ride.aggregator))
                        binding?.sumRidesInfo?.text = Utils.twoDigitNum(viewState.ride.clSum)
                        // The "delivery" aggregator gets its own description text, and every other
                        // value uses the generic one.
                        binding?.textRidesInfo?.setText(if (viewState.ride.aggregator == "delivery") R.string.text_info_delivery else R.string.text_info)

                        binding?.rideInfoPager?.let {
                            // A new adapter is set on each success state. It uses
                            // childFragmentManager because the pages are nested in this fragment,
                            // and only the visible page is resumed.
                            it.adapter = object : FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                                override fun getItem(position: Int): Fragment {
                                    return when (position) {
                                        // The fully qualified name refers to a different class in
                                        // the rides package that has the same simple name as this
                                        // one.
                                        0 -> lanlerel.momentum.app.ui.rides.RideInfoFragment.newInstance(MomentumApp.createGson(), viewState.ride)
                                        1 -> RidePaymentsFragment.newInstance(viewState.ride.pid)
                                        else -> {
                                            L.e(Constants.LOG_TAG, "Unexpected page number: $position")
                                            lanlerel.momentum.app.ui.rides.RideInfoFragment.newInstance(MomentumApp.createGson(), viewState.ride)
                                        }
                                    }
                                }

                                override fun getCount(): Int {
                                    return 2
                                }
                            }
                        }
                        binding?.btnCancel?.setOnClickListener {
                            // Cancel hands off to the activity's back handling.
                            activity?.onBackPressed()
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The key that newInstance writes and onCreate reads. Both must use this same constant.
         */
        private const val OID_KEY = "sid"
        /**
         * Passes the id through arguments, which the framework restores when it recreates the
         * fragment, so oid is available again in onCreate.
         */
        fun newInstance(oid: String): RideInfoFragment {
            return RideInfoFragment().apply {
                arguments = Bundle().apply {
                    putString(OID_KEY, oid)
                }
            }
        }
    }
}
