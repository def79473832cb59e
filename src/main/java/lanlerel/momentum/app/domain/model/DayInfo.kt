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
    /**
     * Zero counts as no amount, as does null.
     */
    fun getHasAmount(): Boolean = amount != null && amount > 0

    /**
     * Fractional values are truncated toward zero, so 7.9 gives 7; null gives 0.
     */
    fun getGoal(): Int = indexGoal?.toInt() ?: 0
    fun getHours(): Int = index?.toInt() ?: 0

    /**
     * Matching ignores case against enum names; a null or unrecognised color yields NONE.
     */
    fun getDayColor(): DayInfoColor = DayInfoColor.entries.firstOrNull { it.name == color?.uppercase() } ?: DayInfoColor.NONE
    fun getProgress(): Double = if (indexGoal != null) index!! / indexGoal else 0.0
}
