/*
 * Hosts a panel that shows either MapFilterFragment or OrdersListFragment in its
 * ordersListContainer. The choice comes from the IS_FILTER argument, which newInstance stores and
 * onCreate reads back. In filter mode the title and separator are hidden and the container is 300
 * dp tall instead of 400 dp. Once the child is set up, the fragment notifies the activity through
 * FragmentViewCreatedListener.onViewCreated.
 */
package lanlerel.momentum.app.ui.marketplace

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import lanlerel.momentum.app.R
import lanlerel.momentum.app.databinding.FragmentMapOrdersListBinding
import lanlerel.momentum.app.utils.kotlin.dp2px
import lanlerel.momentum.app.utils.kotlin.setVisible

class MapOrdersListFragment : Fragment(R.layout.fragment_map_orders_list) {

    private lateinit var listener: FragmentViewCreatedListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = requireActivity() as FragmentViewCreatedListener
    }

    private var binding: FragmentMapOrdersListBinding? = null
    private var isFilter: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When arguments are missing, as with the no-arg constructor instead of newInstance, the
        // fragment falls back to orders-list mode.
        isFilter = arguments?.getBoolean(IS_FILTER) ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentMapOrdersListBinding.bind(view).apply {
            titleView.setVisible(!isFilter)
            separator.root.setVisible(!isFilter)
            // For example, isFilter true gives a container MATCH_PARENT wide and dp2px(300) tall,
            // while false gives dp2px(400).
            ordersListContainer?.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                if (isFilter) requireContext().dp2px(300) else requireContext().dp2px(400)
            )
        }

        // The child manager restores its fragments after recreation. Adding only when the
        // container is empty keeps a second child from stacking on top of the restored one.
        if (childFragmentManager.findFragmentById(R.id.ordersListContainer) == null) {
            childFragmentManager
                    .beginTransaction()
                    .add(R.id.ordersListContainer, if (isFilter) MapFilterFragment() else OrdersListFragment())
                    .commit()
        }

        listener.onViewCreated()
    }

    companion object {
        private const val IS_FILTER = "IS_FILTER"

        @JvmStatic
        fun newInstance(isFilter: Boolean) =
                MapOrdersListFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean(IS_FILTER, isFilter)
                    }
                }
    }
}
