package lanlerel.momentum.app.ui.marketplace.gas_station

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import lanlerel.momentum.app.R
import lanlerel.momentum.app.databinding.FragmentAccountSelectionBinding
import lanlerel.momentum.app.ui.withdraw.AccountsFragment

/**
 * Hosts AccountsFragment as a child and forwards its selection result to this fragment's target.
 */
class AccountSelectionFragment : Fragment(R.layout.fragment_account_selection) {

    interface Listener {
        fun onAccountSelectionFinished()

        fun onBackButtonClick()
    }

    private var binding: FragmentAccountSelectionBinding? = null

    private lateinit var listener: Listener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement Listener, otherwise attaching throws
        // ClassCastException.
        listener = context as Listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentAccountSelectionBinding.bind(view)

        // The child is added only once; a recreated view keeps the restored child.
        if (childFragmentManager.findFragmentById(R.id.container) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.container, AccountsFragment.newInstance(true))
                .commit()
        }

        binding?.backButton?.setOnClickListener {
            listener.onBackButtonClick()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only ACCOUNT_REQUEST_CODE with RESULT_OK is forwarded; cancelled or other results are
        // dropped without notifying the listener.
        if (requestCode == AccountsFragment.ACCOUNT_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // The target's own request code is used, not ACCOUNT_REQUEST_CODE, so the target
                // sees the code it asked with.
                targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, data)
                listener.onAccountSelectionFinished()
            }
        }
    }

}
