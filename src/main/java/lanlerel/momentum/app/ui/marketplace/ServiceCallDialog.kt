/*
 * Shows a bottom sheet that lists phone numbers and opens the dialer for the one the user taps.
 * The numbers arrive as a string list in the arguments and are read in onCreate. onViewCreated
 * binds the layout, sets up a vertical list with dividers and feeds the numbers to a
 * CompositeAdapter. Its single delegate, PhoneAdapter, formats each number and calls back into
 * call when a row's button is tapped.
 */
package lanlerel.momentum.app.ui.marketplace

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.thesurix.gesturerecycler.GestureViewHolder

import lanlerel.momentum.app.R
import lanlerel.momentum.app.databinding.DialogMapCallBinding
import lanlerel.momentum.app.ui.util.CompositeAdapter
import lanlerel.momentum.app.ui.util.DelegateAdapter

import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.slots.PredefinedSlots

class ServiceCallDialog : BottomSheetDialogFragment() {

    private var binding: DialogMapCallBinding? = null

    /**
     * Lazy, so the adapter and its bound call reference are made once per fragment instance, on
     * first use in onViewCreated.
     */
    private val adapter: CompositeAdapter<String> by lazy {
        CompositeAdapter(PhoneAdapter(this::call))
    }

    private var phones: List<String> = listOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to an empty list when no arguments were set, which leaves the sheet with no
        // rows.
        phones = arguments?.getStringArrayList(PHONES) ?: listOf()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_map_call, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogMapCallBinding.bind(view)
        binding?.phonesRecycler?.apply {
            layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = this@ServiceCallDialog.adapter
            addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.VERTICAL
                )
            )
        }
        // Runs on every view creation, so a recreated view is filled again from the phones read in
        // onCreate.
        adapter.setItem(phones)
    }

    private fun call(phone: String) {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        // The sheet is then closed.
        startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null)))
        dialog?.dismiss()
    }

    private class PhoneAdapter(private val call: (String) -> Unit) : DelegateAdapter<String> {

        /**
         * One mask instance is shared by all rows, so onBind clears it before each number is
         * inserted and read back as text.
         */
        private val formatter by lazy { MaskImpl(PredefinedSlots.RUS_PHONE_NUMBER, true) }

        override fun onCreateViewHolder(parent: ViewGroup): GestureViewHolder<String> {
            return object : GestureViewHolder<String>(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.dialog_map_call_item, parent, false)
            ) {
                /**
                 * Rows can be neither dragged nor swiped, which keeps the gesture support of
                 * GestureViewHolder turned off.
                 */
                override fun canDrag(): Boolean {
                    return false
                }

                override fun canSwipe(): Boolean {
                    return false
                }

            }
        }

        override fun onBind(itemView: View, item: String) {
            // Both lookups use safe calls, so a row layout that lacks either view just skips that
            // part of the binding.
            itemView.findViewById<TextView>(R.id.phoneNumberView)?.also {
                formatter.clear()
                formatter.insertFront(item)
                it.text = formatter.toString()
            }
            itemView.findViewById<View>(R.id.phoneButton)?.apply {
                this.setOnClickListener {
                    call(item)
                }
            }
        }

        /**
         * Only String items are claimed, and every item this dialog passes in is a string.
         */
        override fun isForViewType(item: Any?): Boolean {
            return item is String
        }
    }

    companion object {

        private const val PHONES = "phones"

        fun newInstance(phones: ArrayList<String>): ServiceCallDialog {
            return ServiceCallDialog().apply {
                arguments = Bundle().apply {
                    putStringArrayList(PHONES, phones)
                }
            }
        }
    }
}
