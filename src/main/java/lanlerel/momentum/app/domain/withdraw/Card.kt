/*
 * Card fields plus WithdrawType, which maps a type string to its constant by exact match.
 */
package lanlerel.momentum.app.domain.withdraw

class Card(
    val cardId: String,
    val pun: String,
    val active: String,
    val type: String,
    val ruType: String,
    val name: String?
) {
    enum class WithdrawType(val type: String) {
        BANK("bank"),
        PHONE("phone"),
        TRCARD("trcard");

        companion object {
            /**
             * "phone" gives PHONE, while "Phone" gives null, since the match is case-sensitive.
             */
            fun getBy(type: String): Card.WithdrawType? {
                return Card.WithdrawType.values().firstOrNull { it.type == type }
            }
        }
    }
}
