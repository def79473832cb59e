/*
 * Drives a feedback check list screen. It loads themes from the repository into a map from theme
 * name to subtheme and publishes UI rows as CheckListState through LiveData. It also tracks the
 * chosen theme, the chosen value and a free-text comment. getCheckList runs from init and retry
 * and assigns the lateinit map, so onSelectItem needs it to have succeeded first. Picking a map
 * key switches the theme and rebuilds the rows, while picking any other string is matched against
 * the current theme's items. sendFeedback passes ticketId, the comment and the theme/value pair to
 * the interactor.
 */
package lanlerel.momentum.app.ui.chat.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import lanlerel.momentum.app.R
import lanlerel.momentum.app.domain.chat.interactor.FeedbackTicketInteractor
import lanlerel.momentum.app.domain.chat.repository.CheckListRepository
import lanlerel.momentum.app.ui.chat.model.CheckListModel
import lanlerel.momentum.app.ui.chat.model.CheckListModel.CheckComment
import lanlerel.momentum.app.ui.chat.model.CheckListModel.CheckListSubtheme
import lanlerel.momentum.app.ui.chat.model.CheckListModel.CheckListTheme
import lanlerel.momentum.app.ui.chat.model.CheckListModel.CheckTitle
import lanlerel.momentum.app.ui.chat.model.CheckListState
import lanlerel.momentum.app.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CheckListViewModel(
    private val repository: CheckListRepository,
    private val applicationContext: Context,
    private val feedbackTicketInteractor: FeedbackTicketInteractor,
    private val ticketId: String
) : ViewModel() {

    /**
     * Ordered by insertion: the placeholder first, then repository themes. Its key order becomes
     * the theme list shown in the rows.
     */
    private lateinit var checkListEntity: MutableMap<String, CheckListSubtheme?>
    /**
     * Null until a real theme is selected; checkAvailableSend treats non-null as ready to send.
     */
    private var chooseTheme: Pair<String, CheckListSubtheme?>? = null
    private var chooseValue: String? = null

    private val _checkListModel = MutableLiveData<CheckListState>()
    val checkListModel = _checkListModel as LiveData<CheckListState>

    private val _isAvailableSend = MutableLiveData<Boolean>()
    val isAvailableSend = _isAvailableSend as LiveData<Boolean>

    private var comment = ""

    init {
        getCheckList()
        checkAvailableSend()
    }

    fun retry() {
        getCheckList()
    }

    fun onSelectItem(item: String) {
        viewModelScope.launch(Dispatchers.Default) {
            // The placeholder maps to null, and so do strings that are not keys, so both fall
            // through to the value branch.
            checkListEntity[item]?.let { checkListModelList ->
                if (chooseTheme?.first == item)
                    // Re-selecting the current theme leaves the value and rows untouched.
                    return@launch
                // After the first real choice, the placeholder no longer appears among the theme
                // options.
                checkListEntity.remove(applicationContext.getString(R.string.choose_category))
                chooseTheme = item to checkListModelList
                // The value defaults to the theme's first item, or null when it has none.
                chooseValue = chooseTheme?.second?.items?.firstOrNull()
                val listViewState = mutableListOf<CheckListModel>(
                    CheckListTheme(
                        item,
                        checkListEntity.keys.toList()
                    )
                ).apply {
                    // A subtheme row is added only when the theme has options.
                    if (checkListModelList.items.isNotEmpty()) {
                        add(
                            CheckListSubtheme(
                                checkListModelList.hint,
                                checkListModelList.items
                            )
                        )
                    }
                }.let { prepareViewState(it) }
                _checkListModel.postValue(CheckListState.Success(listViewState))
            } ?: let {
                // If theme A has items [x, y], picking "y" sets the value to y. Picking "z" sets
                // it to null.
                chooseValue = chooseTheme?.second?.items?.find { it == item }
            }
            checkAvailableSend()
        }
    }

    fun commentWrite(comment: String) {
        this.comment = comment
        checkAvailableSend()
    }

    fun sendFeedback() {
        GlobalScope.launch {
            try {
                val theme = chooseTheme?.first
                    ?: throw IllegalStateException("Invalid check list theme")
                // A missing value is sent as an empty string.
                feedbackTicketInteractor.dislikeTicket(
                    ticketId,
                    this@CheckListViewModel.comment,
                    theme to chooseValue.orEmpty()
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    private fun checkAvailableSend() {
        // Only the theme matters; an empty comment or null value still allows sending.
        _isAvailableSend.postValue(chooseTheme != null)
    }

    /**
     * Wraps the given rows between a category title and a comment title plus comment input. With a
     * theme and a subtheme, that gives five rows in total.
     */
    private fun prepareViewState(items: List<CheckListModel>): List<CheckListModel> {
        val result: MutableList<CheckListModel> = ArrayList()
        result.add(CheckTitle(applicationContext.getString(R.string.type_category_thema)))
        result.addAll(items)
        applicationContext.let {
            result.add(
                CheckTitle(
                    it.getString(R.string.your_comment)
                )
            )
        }
        applicationContext.let {
            result.add(
                CheckComment(
                    it.getString(R.string.your_text)
                )
            )
        }
        return result
    }

    private fun getCheckList() {
        viewModelScope.launch {
            // Set on the main thread before the background work; the later results use postValue
            // because they run on Default.
            _checkListModel.value = CheckListState.Loading
            withContext(Dispatchers.Default) {
                try {
                    // The "choose category" placeholder goes first and has no subtheme
                    checkListEntity = mutableMapOf<String, CheckListSubtheme?>(
                        applicationContext.getString(R.string.choose_category) to null
                    ).apply {
                        // A theme's hint is its own name, and a null drop list yields no items. If
                        // names repeat, toMap keeps the last one.
                        putAll(repository.getCheckList().map {
                            it.name to CheckListSubtheme(
                                it.name,
                                it.drop?.map { it.name } ?: listOf()
                            )
                        }.toMap())
                    }

                    val viewState = prepareViewState(mutableListOf<CheckListModel>().apply {
                        add(CheckListTheme(
                            applicationContext.getString(R.string.choose_category),
                            checkListEntity.keys.toList()
                        ))
                    })
                    _checkListModel.postValue(CheckListState.Success(viewState))
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    // Any failure, including from the repository, becomes an Error state so retry
                    // can reload.
                    val errorMes = Utils.toNetworkErrorMessage(applicationContext, ex)
                    _checkListModel.postValue(CheckListState.Error(errorMes))
                }
            }
        }
    }
}
