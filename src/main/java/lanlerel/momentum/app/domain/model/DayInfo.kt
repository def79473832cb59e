/*
 * Holds one day's record with mostly nullable fields and derives display values from them:
 * whole-number goal and hours, a color enum, and a progress ratio.
 */
package lanlerel.momentum.app.domain.model

data class DayInfo(
    val date: String,
    val index: Double?,
    val indexGoal: Double?,
    val color: String?,
    val amount: Double?,
    val carNumber: String?,
    val shiftMarshalName: String?,
    val splitName: String?,
    val dateStart: String?,
    val dateEnd: String?
) {
    val hasAmount: Boolean get() = amount != null && amount > 0

    val goal: Int get() = indexGoal?.toInt() ?: 0
    val hours: Int get() = index?.toInt() ?: 0

    /**
     * Uppercases the color before matching, so "green" gives GREEN, while a null or unlisted name
     * falls back to NONE.
     */
    val dayColor: DayInfoColor get() = DayInfoColor.entries.firstOrNull { it.name == color?.uppercase() } ?: DayInfoColor.NONE
    val progress: Double get() = if (indexGoal != null) index!! / indexGoal else 0.0
}
