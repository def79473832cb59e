/*
 * Pairs a condition's text with color and icon names and resolves those names to enum constants.
 */
package lanlerel.momentum.app.domain.model

import java.util.Locale

data class Condition(val value: String, val color: String, val icon: String) {

    /**
     * Computed on every read by upper-casing color and matching constant names, falling back to
     * NONE.
     */
    val typeColor get() =
        DayInfoColor.values().firstOrNull { it.name == color.uppercase(Locale.ROOT) } ?: DayInfoColor.NONE

    /**
     * For example, icon "alert" gives ALERT, and "bell" gives NONE.
     */
    val iconType get() =
        ConditionIconType.values().firstOrNull { it.name == icon.uppercase(Locale.ROOT) }
            ?: ConditionIconType.NONE
}
