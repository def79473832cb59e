/*
 * Pairs an optional item with a loading, success or error state.
 */
package lanlerel.momentum.app.core

class Data<out T>(val item: T? = null, val state: State) {

    sealed class State {
        object Success : State()
        object Loading : State()
        class Error(val error: Throwable) : State()
    }
}
