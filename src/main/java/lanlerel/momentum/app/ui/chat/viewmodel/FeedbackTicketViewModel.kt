/*
 * Handles the user's reaction to a feedback ticket and reads and writes a stored rate status. A
 * like or dislike is sent to the interactor inside viewModelScope, so the work is cancelled when
 * the ViewModel is cleared. A dislike also opens CheckListActivity for the same ticket id.
 */
package lanlerel.momentum.app.ui.chat.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import lanlerel.momentum.app.core.Router
import lanlerel.momentum.app.domain.chat.interactor.FeedbackTicketInteractor
import lanlerel.momentum.app.domain.rateapp.RateAppRepository
import lanlerel.momentum.app.ui.chat.CheckListActivity

import kotlinx.coroutines.launch

class FeedbackTicketViewModel(private val interactor: FeedbackTicketInteractor,
                              private val repository: RateAppRepository,
                              private val router: Router,
                              private val context: Context): ViewModel() {

    fun onClickLike(ticketId: String) {
        viewModelScope.launch {
            interactor.likeTicket(ticketId)
        }
    }

    /**
     * The dislike is recorded first, and the checklist screen opens only after it.
     */
    fun onClickDislike(ticketId: String) {
        viewModelScope.launch {
            interactor.dislikeTicket(ticketId)

            // If dislikeTicket throws, the coroutine ends here and no screen is opened.
            router.openActivity(CheckListActivity.createIntent(context, ticketId))
        }
    }

    /**
     * Returns the repository's nullable value unchanged and does no mapping of its own.
     */
    fun getRateStatus(): Boolean? {
        return repository.getRate()
    }

    fun setRateStatus(status: Boolean) {
        repository.putRate(status)
    }
}
