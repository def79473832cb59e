/*
 * Persists two separate values for the SBP dialog, a Long date and an Int status, each through its
 * own pair of PrefUtils getter and setter calls.
 */
package lanlerel.momentum.app.data.withdraw

import android.content.Context
import lanlerel.momentum.app.domain.withdraw.SbpDialogRepository
import lanlerel.momentum.app.utils.prefs.PrefUtils

class SbpDialogRepositoryImpl(private val context: Context) : SbpDialogRepository {

    /**
     * Both getters return non-null primitives, so any default for a missing value comes from
     * PrefUtils.
     */
    override fun getDate(): Long = PrefUtils.getDate(context)

    override fun putDate(date: Long) {
        PrefUtils.saveDate(context, date)
    }

    override fun getStatus(): Int = PrefUtils.getDialogStatus(context)

    override fun putStatus(value: Int) {
        PrefUtils.saveDialogStatus(context, value)
    }
}
