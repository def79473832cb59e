/*
 * Shows the details of one car wash order, which arrives as JSON in the fragment arguments.
 * newInstance serializes the order with the Gson it is given and stores it under a private key.
 * onCreate parses it back with MomentumApp.createGson, and onViewCreated fills the bound views
 * from it. Button clicks go to the host activity, which must implement Listener.
 */
package lanlerel.momentum.app.ui.marketplace.car_wash

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.google.gson.Gson

import lanlerel.momentum.app.MomentumApp
import lanlerel.momentum.app.R
import lanlerel.momentum.app.databinding.FragmentCarwashOrderInfoBinding
import lanlerel.momentum.app.domain.marketplace.car_wash.CarWashOrderInfo
import lanlerel.momentum.app.domain.marketplace.car_wash.CarWashOrderStatus
import lanlerel.momentum.app.utils.Utils

import kotlin.jvm.JvmStatic

class CarWashOrderInfoFragment : Fragment(R.layout.fragment_carwash_order_info) {

    interface Listener {
        fun onOrderInfoOkClick()

        fun onBackButtonClick()
    }

    private lateinit var listener: Listener

    private lateinit var orderInfo: CarWashOrderInfo

    private var binding: FragmentCarwashOrderInfoBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host does not implement Listener, so this
        // fragment can only live in such an activity.
        listener = context as Listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val gson = MomentumApp.createGson()
        // Creation fails with IllegalArgumentException if the arguments bundle is missing, if
        // there is no string under ORDER_INFO_KEY, or if parsing yields null.
        orderInfo = (arguments ?: throw IllegalArgumentException("No arguments"))
            .getString(ORDER_INFO_KEY)?.let {
                gson.fromJson(it, CarWashOrderInfo::class.java)
            } ?: throw IllegalArgumentException("No Order Info")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentCarwashOrderInfoBinding.bind(view)

        binding?.orderStatusView?.setTextColor(Utils.getOrderStatusTextColor(orderInfo, resources))
        binding?.orderStatusView?.text = getString(
            when (orderInfo.status) {
                CarWashOrderStatus.COMPLETED -> R.string.carwash_order_status_completed
                CarWashOrderStatus.CREATED -> R.string.carwash_order_status_created
                CarWashOrderStatus.CANCELLED -> R.string.carwash_order_status_cancelled
            }
        )
        // Both the time view and the date view are formatted from the same creationTime value.
        binding?.timeView?.text = Utils.formatTime(orderInfo.creationTime)
        binding?.dateView?.text = Utils.formatDate(orderInfo.creationTime)
        binding?.merchantNameView?.text = orderInfo.name
        binding?.serviceNameView?.text = orderInfo.serviceName
        // The cost is formatted by Utils.twoDigitNum and then put into the rub_value string
        // resource.
        binding?.totalView?.text = getString(R.string.rub_value, Utils.twoDigitNum(orderInfo.cost))
        // Hidden when the back stack is empty
        val backButtonVisibility =
            if (fragmentManager?.backStackEntryCount == 0) View.GONE else View.VISIBLE
        binding?.okButton?.visibility = View.GONE
        binding?.backButton?.visibility = backButtonVisibility

        binding?.okButton?.setOnClickListener {
            listener.onOrderInfoOkClick()
        }
        binding?.backButton?.setOnClickListener {
            listener.onBackButtonClick()
        }
    }

    companion object {
        /**
         * The key is private, so arguments that onCreate can read must be built through
         * newInstance.
         */
        private const val ORDER_INFO_KEY = "CarWashOrderInfoFragment.orderInfo"

        @JvmStatic
        fun newInstance(gson: Gson, orderInfo: CarWashOrderInfo) =
            CarWashOrderInfoFragment().apply {
                arguments = Bundle().apply {
                    putString(ORDER_INFO_KEY, gson.toJson(orderInfo))
                }
            }
    }
}
