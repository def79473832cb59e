/*
 * Takes a four-character code and passes it to ConfirmViewModel.sendSms, along with the sid and
 * accid given to newInstance. The ids are copied from the arguments into fields in onCreate,
 * before any view exists. onViewCreated then binds the inflated layout, observes the view model's
 * state, and wires the send button and a text watcher. Both the button and the watcher send the
 * same three values. Each state update first resets the progress bar, button and error text. It
 * then shows the spinner for Loading, shows the message for Error, or closes the host activity for
 * Success.
 */
package lanlerel.momentum.app.ui.oferta

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import lanlerel.momentum.app.R
import lanlerel.momentum.app.databinding.DialogConfirmDocsBinding
import lanlerel.momentum.app.ui.oferta.confirm.ConfirmState
import lanlerel.momentum.app.ui.oferta.confirm.ConfirmViewModel
import lanlerel.momentum.app.utils.kotlin.hideKeyboard
import lanlerel.momentum.app.utils.kotlin.setVisible
import org.koin.android.ext.android.inject

/**
 * Bottom sheet where the user enters the SMS code to confirm the documents.
 */
class ConfirmDocsBottomSheet : BottomSheetDialogFragment() {

    companion object {
        private const val SID = "SID"
        private const val ACCID = "ACCID"

        /**
         * The ids go into the arguments bundle rather than constructor parameters, so the system
         * can restore them when it recreates the fragment.
         */
        fun newInstance(sid: String, accid: String): ConfirmDocsBottomSheet {
            val fragment = ConfirmDocsBottomSheet()

            val arguments = Bundle()
            arguments.putString(SID, sid)
            arguments.putString(ACCID, accid)
            fragment.arguments = arguments

            return fragment
        }
    }

    private var sid: String = ""
    private var accid: String = ""

    private var binding: DialogConfirmDocsBinding? = null

    private val vm by inject<ConfirmViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments or a key are missing, this falls back to an empty string, so sendSms
        // can receive empty ids.
        sid = arguments?.getString(SID, "") ?: ""
        accid = arguments?.getString(ACCID, "") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_confirm_docs, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogConfirmDocsBinding.bind(view)

        // The observer is tied to viewLifecycleOwner, so it stops getting updates once this
        // fragment's view is destroyed.
        vm.viewState.observe(viewLifecycleOwner, Observer {
            // All three views are reset before the when, so each branch only turns on what its
            // state needs and Loading's spinner never stays after a later state.
            binding?.actionProgressBar?.setVisible(false)
            binding?.sendSms?.setVisible(true)
            binding?.textErrorMsgSmsView?.setVisible(false)
            when (it) {
                is ConfirmState.Error -> {
                    hideKeyboard()
                    binding?.textErrorMsgSmsView?.setVisible(true)
                    binding?.textErrorMsgSmsView?.text = it.message
                }
                is ConfirmState.Loading -> {
                    binding?.actionProgressBar?.setVisible(true)
                    binding?.sendSms?.setVisible(false)
                }
                is ConfirmState.Success -> {
                    // Success finishes the whole hosting activity, not just this sheet.
                    requireActivity().finish()
                }
            }
        })

        binding?.sendSms?.setOnClickListener {
            hideKeyboard()
            // Sends whatever text is in the field. The watcher below keeps the button enabled only
            // while that text is exactly four characters long.
            vm.sendSms(binding?.newCodeView?.text.toString(), sid, accid)
        }

        binding?.newCodeView?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The fourth character both enables the button and sends the code at once. For
                // example, going from "123" to "1234" calls sendSms once, while deleting back to
                // "123" disables the button and sends nothing.
                binding?.sendSms?.setEnabled(s != null && s.length == 4)
                if (s != null && s.length == 4) {
                    hideKeyboard()
                    vm.sendSms(s.toString(), sid, accid)
                }
            }


            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }

}
