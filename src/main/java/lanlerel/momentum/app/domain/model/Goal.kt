/*
 * Goal wraps one goal record whose named metrics arrive in two lists, progressbar and info. Each
 * computed property finds an entry by case-insensitive name and falls back to a default such as
 * 0.0, an empty string or null. Status properties combine the superbonus, bonuses and free
 * statuses with indexFact to decide locking, withdrawal eligibility and the amount to withdraw.
 * Calendar and condition properties parse JSON strings held in entries through the shared
 * MyApp.gson instance. Nothing is cached, so every read scans the lists again and repeats any
 * parsing.
 */
package lanlerel.momentum.app.domain.model

import lanlerel.momentum.app.MyApp
import java.util.Date

data class Goal(
    val id: String?,
    val title: String?,
    val image: String?,
    val period: String,
    val indexInfo: String,
    val indexFact: Double,
    val indexGoal: Double,
    val progressbar: List<ProgressBarValue>?,
    val info: List<InfoValue>?,
    val perfomanceType: String?
) {
    // Hours remaining to the bonuses threshold, then to the free threshold
    val leftHour: Double get() =
        if (indexFact < bonusesHour) bonusesHour - indexFact
        else if (bonusesHour <= indexFact && indexFact < freeHour) freeHour - indexFact
        else 0.0

    val pacman: Double get() =
        progressbar?.find { it.name.lowercase() == "pacman" }?.value ?: 0.0

    /**
     * The fallback "#000000" matches none of the three colours below, so isRed, isGreen and
     * isYellow are all false when there is no pacman entry; the comparison is exact and
     * case-sensitive.
     */
    val pacmanColor get() =
        progressbar?.find { it.name.lowercase() == "pacman" }?.color ?: "#000000"

    val isRed get() = pacmanColor == "#E65542"
    val isGreen get() = pacmanColor == "#27AE60"
    val isYellow get() = pacmanColor == "#EBB73F"
    val isFlyGoal get() = false

    val rouble: Double get() =
        progressbar?.find { it.name.lowercase() == "rouble" }?.value ?: 0.0

    /**
     * Returns null rather than 0.0 when the list or the entry is absent, so a stored 0.0 stays
     * distinguishable from a missing value.
     */
    val shieldBonus: Double? get() {
        if (progressbar == null) return null

        return progressbar.find { it.name.lowercase() == "shieldbonus" }?.value
    }

    val shieldFree: Double? get() {
        if (progressbar == null) return null

        return progressbar.find { it.name.lowercase() == "shieldfree" }?.value
    }

    /**
     * The month comes from info first, then progressbar, else 1. The deprecated Date(year, month,
     * day) constructor takes the same 1900-based year that getYear returns and a zero-based month,
     * hence the minus one: a value of 3.0 gives month index 2, which is March of the current year.
     */
    val month: Date get() {
        val currentYear = Date().getYear()
        val currentMonth = info?.find { it.name.lowercase() == "month" }?.value?.toInt()
            ?: progressbar?.find { it.name.lowercase() == "month" }?.value?.toInt() ?: 1
        return Date(currentYear, currentMonth - 1, 1)
    }

    /**
     * toInt truncates fractional values, so 21.9 becomes 21.
     */
    val workDayCount: Int get() =
        info?.find { it.name.lowercase() == "workdaycount" }?.value?.toInt() ?: 0

    val workedDayCount: Int get() =
        info?.find { it.name.lowercase() == "workeddaycount" }?.value?.toInt() ?: 0

    val workedHourCount: Double get() =
        info?.find { it.name.lowercase() == "workedhourcount" }?.value ?: 0.0

    val workMoneyCount: Double get() =
        info?.find { it.name.lowercase() == "workmoneycount" }?.value ?: 0.0

    val workHourCount: Double get() =
        info?.find { it.name.lowercase() == "workhourcount" }?.value ?: 0.0

    /**
     * Unlike the string properties below it, a missing address yields "" instead of null.
     */
    val parkAddress: String get() =
        info?.find { it.name.lowercase() == "parkaddress" }?.valueString ?: ""

    val pickupCar: String? get() =
        info?.find { it.name.lowercase() == "pickupcar" }?.valueString

    val returnCar: String? get() =
        info?.find { it.name.lowercase() == "returncar" }?.valueString

    val managerName: String? get() =
        info?.find { it.name.lowercase() == "managername" }?.valueString

    val managerPhone: String? get() =
        info?.find { it.name.lowercase() == "managerphone" }?.valueString

    val superbonus: BonusStatus get() =
        BonusStatus.fromValue(info?.find { it.name.lowercase() == "superbonus" }?.valueString ?: "")

    /**
     * Example: with status BLOCK, workedDayCount 5 and superbonusWorkDay 7, this is true. If both
     * day counts are missing, both default to 0 and the day check passes.
     */
    val canBeSuperbonus: Boolean get() =
        superbonus == BonusStatus.BLOCK && workedDayCount <= superbonusWorkDay

    val superbonusHour: Double get() =
        info?.find { it.name.lowercase() == "superbonussh" }?.value ?: 0.0

    /**
     * Not clamped like leftHour, so this goes negative once indexFact exceeds the threshold;
     * freeHourLeft and bonusesHourLeft behave the same way.
     */
    val superbonusHourLeft get() = superbonusHour - indexFact

    val superBonusAmount: Double get() =
        info?.find { it.name.lowercase() == "superbonussum" }?.value ?: 0.0

    val free: BonusStatus get() =
        BonusStatus.fromValue(info?.find { it.name.lowercase() == "free" }?.valueString ?: "")

    val freeHour: Double get() =
        info?.find { it.name.lowercase() == "freesh" }?.value ?: 0.0

    val freeHourLeft: Double get() =
        freeHour - indexFact

    val bonuses: BonusStatus get() =
        BonusStatus.fromValue(info?.find { it.name.lowercase() == "bonuses" }?.valueString ?: "")

    val bonusesAmount: Double get() =
        info?.find { it.name.lowercase() == "bonusessum" }?.value ?: 0.0

    val avgHourGmv: Double get() =
        info?.find { it.name.lowercase() == "avghourgmv" }?.value ?: 0.0

    val bonusesHourLeft: Double get() =
        bonusesHour - indexFact

    val bonusesHour: Double get() =
        info?.find { it.name.lowercase() == "bonusessh" }?.value ?: 0.0

    val workBonusCount: Double get() =
        info?.find { it.name.lowercase() == "workbonuscount" }?.value ?: 0.0


    val superbonusWorkDay: Int get() =
        info?.find { it.name.lowercase() == "superbonusworkday" }?.value?.toInt() ?: 0

    val startDay: Int get() =
        info?.find { it.name.lowercase() == "startday" }?.value?.toInt() ?: 0

    /**
     * True only when neither superbonus nor bonuses is UNBLOCK.
     */
    val isLock: Boolean get() =
        superbonus != BonusStatus.UNBLOCK && bonuses != BonusStatus.UNBLOCK

    val canWithdraw: Boolean get() =
        (superbonus != BonusStatus.PAY && canBeSuperbonus) || (bonuses != BonusStatus.PAY)

    /**
     * Example: locked, superbonus BLOCK, canBeSuperbonus true, indexFact 100 and superbonusHour
     * 160 give superBonusAmount. With indexFact 170 neither inner branch matches, so the result is
     * 0.0.
     */
    val withdrawSum: Double get() {
        var sum = 0.0
        if (isLock){
            // When both statuses are PAY, the empty block leaves sum at 0.0.
            if ((superbonus == BonusStatus.PAY && bonuses == BonusStatus.PAY)){ }
            else {
                if ((superbonus == BonusStatus.PAY) || !canBeSuperbonus) sum = bonusesAmount
                else if (indexFact < superbonusHour && canBeSuperbonus) sum = superBonusAmount
            }
        }else {
            // When unlocked, an UNBLOCK superbonus takes precedence over an UNBLOCK bonuses
            // status.
            if (superbonus == BonusStatus.UNBLOCK) sum = superBonusAmount
            else if (bonuses == BonusStatus.UNBLOCK) sum = bonusesAmount
        }

        return sum
    }

    /**
     * False only when all three statuses are BLOCK.
     */
    val hasAchievement: Boolean get() =
        (superbonus != BonusStatus.BLOCK) || (bonuses != BonusStatus.BLOCK) || (free != BonusStatus.BLOCK)

    val leaderBoard: List<Int> get() {
        val leaderboard = info?.find { it.name.lowercase() == "leaderboard" }?.valueString

        // Parses a bracketed list such as "[3,1,2]" into [3, 1, 2]; items are trimmed and blank
        // ones skipped, so "[]" yields an empty list, while a non-integer item makes toInt throw.
        return leaderboard?.let {
            it.replace("[", "")
                .replace("]", "")
                .split(",")
                .mapNotNull { word -> word.trim().takeIf { w -> w.isNotEmpty() }?.toInt() }
        } ?: emptyList()
    }

    val leaderBoardPlace: Int get() =
        info?.find { it.name.lowercase() == "leaderboardplace" }?.value?.toInt() ?: 0

    val calendarStart: String? get() =
        info?.find { it.name.lowercase() == "calendarstart" }?.valueString

    val calendarEnd: String? get() =
        info?.find { it.name.lowercase() == "calendarend" }?.valueString

    val status: String get() =
        info?.find { it.name.lowercase() == "status" }?.valueString ?: ""

    val type: GoalType get() = GoalType.fromValue(perfomanceType ?: "")

    /**
     * Reads the calendar entry from progressbar, while fullCalendar reads the same name from info.
     * Days are keyed by date, and associateBy keeps the last day when dates repeat.
     */
    val calendar: Map<String, DayInfo> get() {
        val calendarJson = progressbar?.find { it.name.lowercase() == "calendar" }?.valueString ?: ""

        if (calendarJson.isEmpty())
            return emptyMap()

        // Gson throws on malformed JSON, so a bad entry makes this getter throw instead of
        // returning an empty map.
        val days: List<DayInfo> = MyApp.gson.fromJson(calendarJson, dayInfoListType)

        return days.associateBy { it.date }
    }

    val fullCalendar: Map<String, DayInfo> get() {
        val calendarJson = info?.find { it.name.lowercase() == "calendar" }?.valueString ?: ""

        if (calendarJson.isEmpty())
            return emptyMap()

        val days: List<DayInfo> = MyApp.gson.fromJson(calendarJson, dayInfoListType)

        return days.associateBy { it.date }
    }

    /**
     * Returns null instead of an empty list when the entry is missing or blank.
     */
    val conditions: List<ConditionGroup>? get() {
        val conditionsJson = info?.find { it.name.lowercase() == "conditions" }?.valueString ?: ""

        if (conditionsJson.isEmpty())
            return null

        return MyApp.gson.fromJson(conditionsJson, conditionGroupType)
    }

}
