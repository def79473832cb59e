/*
 * A process-wide stream of keyed events: emit suspends until every current subscriber takes the
 * event, and an event sent with no subscribers is lost.
 */
package lanlerel.momentum.app.core

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

object UpdaterEventBus {

    private val mutableEvents = MutableSharedFlow<Pair<String, Any>>()
    val events: SharedFlow<Pair<String, Any>> = mutableEvents

    suspend fun emit(key: String, value: Any) = mutableEvents.emit(key to value)

    suspend fun update(action: String) = emit(action, Unit)
}
