/*
 * Defines the row kinds of the main screen list as a sealed class, so a `when` over MainItem can
 * cover every kind without an else branch.
 */
package lanlerel.momentum.app.ui.main.model

import lanlerel.momentum.app.domain.model.AccountEntity
import lanlerel.momentum.app.domain.notices.Msg

sealed class MainItem {

    data class NoticeItem(val item: Msg): MainItem()

    data class AccountItem(val item: AccountEntity): MainItem()

    data class AccountsCollapsing(val collapsing: Boolean, val itemCount: Int): MainItem()

    data class CategoryItem(
        val iconRes: Int,
        val labelRes: Int,
        val counter: Int,
        val type: CategoryType,
        val position: Int
    ): MainItem() {

        /**
         * type identifies the category independently of its icon and label resources.
         */
        enum class CategoryType{
            RIDES,
            REFILL,
            NOTIFICATION,
            RENT_LEASING_CAR,
            BONUS_PROGRAM,
            DELIVERY
        }
    }
}
