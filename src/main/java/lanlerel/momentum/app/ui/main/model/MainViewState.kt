/*
 * Models the main screen states, keeping swipe-to-refresh loading and its error separate from
 * initial Loading and Error.
 */
package lanlerel.momentum.app.ui.main.model

sealed class MainViewState{

    //первоначальная загрузка данных
    object Loading: MainViewState()

    //swipeto refresh
    object SwipeToRefreshLoading: MainViewState()

    data class SwipeToRefreshError(val message: String): MainViewState()

    data class Error(val message: String): MainViewState()

    object Idle: MainViewState()

    /**
     * banner and bannerAnimation are nullable, so a Success may carry neither.
     */
    data class Success(val accountsCollapsed: Boolean, val profile: ProfileItem, val items: List<MainItem>, val banner: String?, val bannerAnimation: Boolean?): MainViewState()

}
