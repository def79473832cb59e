/*
 * Holds a serializable delivery profile with an optional order, whose state maps to and from fixed
 * strings.
 */
package lanlerel.momentum.app.domain.delivery

import java.io.Serializable

data class DeliveryProfileEntity(
    val state: State,
    val order: OrderEntity? = null,
    val rating: Double = -1.0,
    val amountDay: Double = -1.0
) : Serializable {
    enum class State(val state: String) {
        BUSY("busy"),
        ONLINE("online"),
        ON_ORDER("onorder");

        companion object {
            /**
             * Returns the first entry whose string equals state exactly, and any unmatched value,
             * such as "offline", gives BUSY.
             */
            fun getByState(state: String): State {
                values().map {
                    if (it.state == state) {
                        return it
                    }
                }
                return BUSY
            }
        }
    }
}
