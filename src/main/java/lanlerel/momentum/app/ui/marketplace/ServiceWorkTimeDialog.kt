/*
 * Shows a service's working hours as text in a bottom sheet. newInstance stores the text in the
 * fragment arguments, onCreate reads it, and onViewCreated writes it into the layout's text view.
 */
package lanlerel.momentum.app.ui.marketplace

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import lanlerel.momentum.app.R

class ServiceWorkTimeDialog : BottomSheetDialogFragment() {

    private var workTime: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments give an empty string, so the sheet shows blank text rather than
        // failing.
        workTime = arguments?.getString(WORK_TIME) ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_service_worktimes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // For example, stored text with one escaped break between a day range and an hour range is
        // shown as two lines. The platform line separator is used, with a plain newline if that
        // property is unset.
        view.findViewById<TextView>(R.id.workTimesView)?.apply {
            // The text comes with escaped "\n" sequences; turn them into real line breaks
            text = workTime.replace("\\n", System.getProperty("line.separator") ?: "\n")
        }
    }

    companion object {

        private const val WORK_TIME = "workTime"

        fun newInstance(workTime: String): ServiceWorkTimeDialog {
            return ServiceWorkTimeDialog().apply {
                arguments = Bundle().apply {
                    putString(WORK_TIME, workTime)
                }
            }
        }
    }
}
