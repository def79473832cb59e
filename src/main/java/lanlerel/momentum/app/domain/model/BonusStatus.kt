/*
 * Maps bonus status strings to constants and answers whether a bonus is usable or paid.
 */
package lanlerel.momentum.app.domain.model

enum class BonusStatus(val value: String) {
    BLOCK("block"),
    UNBLOCK("unblock"),
    PAY("pay"),
    UNKNOWN("unknown");

    companion object {
        /**
         * Matching is exact, so "Block" or "" gives UNKNOWN.
         */
        fun fromValue(value: String): BonusStatus {
            return when (value) {
                "block" -> BLOCK
                "unblock" -> UNBLOCK
                "pay" -> PAY
                else -> UNKNOWN
            }
        }
    }

    fun isAvailable() = this == UNBLOCK || this == PAY

    fun isPaid() = this == PAY
}
