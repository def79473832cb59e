/*
 * Bottom sheet that shows a QR code for one accid. The accid travels in the arguments bundle built
 * by newInstance, is read back in onCreate, and is passed to Koin to build the QrViewModel. The
 * dialog then observes that model's viewState, redraws on each change, and offers a retry button
 * that fetches again.
 */
package lanlerel.momentum.app.ui.qr

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import lanlerel.momentum.app.R
import lanlerel.momentum.app.databinding.DialogQrBinding
import lanlerel.momentum.app.utils.kotlin.setVisible

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class QrDialog : BottomSheetDialogFragment() {

    private lateinit var accid: String

    /**
     * Lazy, so the model is first built in onViewCreated, after onCreate has set accid; touching
     * it earlier would throw because accid is still uninitialized.
     */
    private val viewModel: QrViewModel by viewModel {
        parametersOf(accid)
    }

    private var binding: DialogQrBinding? = null

    companion object {
        private const val ACCID = "ACCID"

        fun newInstance(accid: String) = QrDialog().apply {
            val bundle = Bundle().apply {
                putString(ACCID, accid)
            }
            arguments = bundle
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key fall back to an empty accid.
        accid = arguments?.getString(ACCID, "") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_qr, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogQrBinding.bind(view).apply {
            // Tied to the view lifecycle so updates stop when the view is destroyed while the
            // fragment lives on.
            viewModel.viewState.observe(viewLifecycleOwner, ::render)
        }
    }

    private fun render(state: QRViewState) {
        // Each visibility is recomputed on every state, so moving from Error to Loading hides the
        // retry views again.
        binding?.progressBar?.setVisible(state is Loading)
        binding?.retryView?.retryButton?.setVisible(state is Error)
        binding?.retryView?.retryContainer?.setVisible(state is Error)
        binding?.retryView?.messageView?.setVisible(state is Error)

        if (state is Success) {
            binding?.qr?.setImageBitmap(state.qr)
        } else if (state is Error) {
            binding?.retryView?.messageView?.text = state.error

            binding?.retryView?.retryButton?.setOnClickListener {
                viewModel.getQr()
            }
        }
    }
}
