/*
 * Shows a full-screen dialog with two buttons that both close it. The try button also posts a
 * fragment result to the parent fragment manager, under "requestKey" with "bundleKey" set to
 * "result".
 */
package lanlerel.momentum.app.ui.withdraw

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import lanlerel.momentum.app.R
import lanlerel.momentum.app.databinding.DialogWithdrawSbpBinding

class SbpDialog : DialogFragment(R.layout.dialog_withdraw_sbp)  {

    private var _binding: DialogWithdrawSbpBinding? = null

    override fun onStart() {
        super.onStart()
        // The window exists by onStart, so the full-screen size is applied here.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is built, which is why it is set in onCreate.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = DialogWithdrawSbpBinding.bind(view)


        _binding?.xBtn?.setOnClickListener {
            dialog?.dismiss()
        }

        _binding?.tryBtn?.setOnClickListener {
            dialog?.dismiss()

            val bundle = Bundle()
            bundle.putString("bundleKey", "result")
            // The result reaches whichever listener the parent registered for "requestKey".
            parentFragmentManager.setFragmentResult("requestKey", bundle)
        }
    }

}
