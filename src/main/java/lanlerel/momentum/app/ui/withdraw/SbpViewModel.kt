/*
 * Exposes status and date as properties that read from and write to SbpDialogRepository on every
 * access, without holding a local copy.
 */
package lanlerel.momentum.app.ui.withdraw

import android.content.Context
import androidx.lifecycle.ViewModel
import lanlerel.momentum.app.domain.withdraw.SbpDialogRepository

class SbpViewModel(
    private val repository: SbpDialogRepository,
    private val context: Context,
) : ViewModel() {

    var status: Int
        get() = repository.getStatus()

        set(newStatus) = repository.putStatus(newStatus)

    var date: Long
        get() = repository.getDate()
        set(newDate) = repository.putDate(newDate)
}
