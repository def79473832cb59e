/*
 * Shows a text message in a dialog whose links can be tapped, with one button that closes it.
 * newInstance stores the text in the arguments bundle, onCreate reads it back into banner, and
 * onViewCreated puts it into the inflated layout. Because the text travels in the arguments, it
 * survives re-creation of the fragment.
 */
package lanlerel.momentum.app.ui.main

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import lanlerel.momentum.app.R
import lanlerel.momentum.app.databinding.FmtInfoDialogBinding

class BannerDialog : DialogFragment() {

    private var binding: FmtInfoDialogBinding? = null
    private var banner = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle or key leaves banner as an empty string rather than null.
        banner = arguments?.getString(BANNER_ARG, "") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.fmt_info_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FmtInfoDialogBinding.bind(view).apply {

                infoView.text = banner
                // Linkify turns matches of the patterns in Linkify.ALL into link spans, and the
                // movement method set next is what lets taps on them open the target.
                Linkify.addLinks(infoView, Linkify.ALL)
                infoView.movementMethod = LinkMovementMethod.getInstance()
                infoView.setLinksClickable(true)


            settingsPermissionButton.setOnClickListener {
                dialog?.dismiss()
            }
        }
    }

    companion object {
        private const val BANNER_ARG = "BANNER_ARG"

        fun newInstance(
            banner: String,
        ) = BannerDialog().apply {
            arguments = Bundle().apply {
                putSerializable(BANNER_ARG, banner)
            }
        }
    }
}
