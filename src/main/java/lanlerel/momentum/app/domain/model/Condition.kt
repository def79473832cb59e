package lanlerel.momentum.app.domain.model

import java.util.Locale

data class Condition(val value: String, val color: String, val icon: String) {

    fun getTypeColor() =
        DayInfoColor.values().firstOrNull { it.name == color.toUpperCase(Locale.ROOT) } ?: DayInfoColor.NONE

    fun getIconType() =
        ConditionIconType.values().firstOrNull { it.name == icon.toUpperCase(Locale.ROOT) }
            ?: ConditionIconType.NONE
}
