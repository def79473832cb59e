package lanlerel.momentum.app.domain.model

import lanlerel.momentum.app.MyApp
import java.util.Date

/**
 * Read-only view of a goal whose derived values come from name-keyed entries in progressbar and
 * info; entry names are matched case-insensitively and the first match wins.
 */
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
    fun getLeftHour(): Double =
        if (indexFact < getBonusesHour()) getBonusesHour() - indexFact
        else if (getBonusesHour() <= indexFact && indexFact < getFreeHour()) getFreeHour() - indexFact
        else 0.0

    /**
     * A missing progressbar or pacman entry reads as 0.0.
     */
    fun getPacman(): Double =
        progressbar?.find { it.name.lowercase() == "pacman" }?.value ?: 0.0

    fun getPacmanColor() =
        progressbar?.find { it.name.lowercase() == "pacman" }?.color ?: "#000000"

    /**
     * Status is encoded only by exact uppercase hex color strings, so a lowercase color matches
     * none of these.
     */
    fun isRed() = getPacmanColor() == "#E65542"
    fun isGreen() = getPacmanColor() == "#27AE60"
    fun isYellow() = getPacmanColor() == "#EBB73F"

    fun getRouble(): Double =
        progressbar?.find { it.name.lowercase() == "rouble" }?.value ?: 0.0

    /**
     * Null means there is no progressbar at all; a progressbar without a shieldbonus entry also
     * gives null.
     */
    fun getShieldBonus(): Double? {
        if (progressbar == null) return null

        return progressbar.find { it.name.lowercase() == "shieldbonus" }?.value
    }

    fun getShieldFree(): Double? {
        if (progressbar == null) return null

        return progressbar.find { it.name.lowercase() == "shieldfree" }?.value
    }

    fun getMonth(): Date {
        // Date.getYear() returns years since 1900 and the Date constructor takes the same offset,
        // so the pair round-trips; the month is 1-based in the data and 0-based in Date.
        val currentYear = Date().getYear()
        // info is checked before progressbar, and a missing month falls back to January of the
        // current year.
        val currentMonth = info?.find { it.name.lowercase() == "month" }?.value?.toInt()
            ?: progressbar?.find { it.name.lowercase() == "month" }?.value?.toInt() ?: 1
        return Date(currentYear, currentMonth - 1, 1)
    }

    fun getWorkDayCount(): Int =
        info?.find { it.name.lowercase() == "workdaycount" }?.value?.toInt() ?: 0

    fun getWorkedDayCount(): Int =
        info?.find { it.name.lowercase() == "workeddaycount" }?.value?.toInt() ?: 0

    fun getWorkedHourCount(): Double =
        info?.find { it.name.lowercase() == "workedhourcount" }?.value ?: 0.0

    fun getWorkMoneyCount(): Double =
        info?.find { it.name.lowercase() == "workmoneycount" }?.value ?: 0.0

    fun getWorkHourCount(): Double =
        info?.find { it.name.lowercase() == "workhourcount" }?.value ?: 0.0

    fun getParkAddress(): String =
        info?.find { it.name.lowercase() == "parkaddress" }?.valueString ?: ""

    fun getPickupCar(): String? =
        info?.find { it.name.lowercase() == "pickupcar" }?.valueString

    fun getReturnCar(): String? =
        info?.find { it.name.lowercase() == "returncar" }?.valueString

    fun getManagerName(): String? =
        info?.find { it.name.lowercase() == "managername" }?.valueString

    fun getManagerPhone(): String? =
        info?.find { it.name.lowercase() == "managerphone" }?.valueString

    fun getSuperbonus(): BonusStatus =
        BonusStatus.fromValue(info?.find { it.name.lowercase() == "superbonus" }?.valueString ?: "")

    /**
     * Superbonus is still reachable only while blocked and the worked days have not passed the
     * allowed day count, e.g. 10 worked of 12 allowed gives true.
     */
    fun getCanBeSuperbonus(): Boolean =
        getSuperbonus() == BonusStatus.BLOCK && getWorkedDayCount() <= getSuperbonusWorkDay()

    fun getSuperbonusHour(): Double =
        info?.find { it.name.lowercase() == "superbonussh" }?.value ?: 0.0

    /**
     * Negative once indexFact exceeds the threshold; it is not clamped, unlike getLeftHour.
     */
    fun getSuperbonusHourLeft() = getSuperbonusHour() - indexFact

    fun getSuperBonusAmount(): Double =
        info?.find { it.name.lowercase() == "superbonussum" }?.value ?: 0.0

    fun getFree(): BonusStatus =
        BonusStatus.fromValue(info?.find { it.name.lowercase() == "free" }?.valueString ?: "")

    fun getFreeHour(): Double =
        info?.find { it.name.lowercase() == "freesh" }?.value ?: 0.0

    fun getFreeHourLeft(): Double =
        getFreeHour() - indexFact

    fun getBonuses(): BonusStatus =
        BonusStatus.fromValue(info?.find { it.name.lowercase() == "bonuses" }?.valueString ?: "")

    fun getBonusesAmount(): Double =
        info?.find { it.name.lowercase() == "bonusessum" }?.value ?: 0.0

    fun getAvgHourGmv(): Double =
        info?.find { it.name.lowercase() == "avghourgmv" }?.value ?: 0.0

    fun getBonusesHourLeft(): Double =
        getBonusesHour() - indexFact

    fun getBonusesHour(): Double =
        info?.find { it.name.lowercase() == "bonusessh" }?.value ?: 0.0

    fun getWorkBonusCount(): Double =
        info?.find { it.name.lowercase() == "workbonuscount" }?.value ?: 0.0


    fun getSuperbonusWorkDay(): Int =
        info?.find { it.name.lowercase() == "superbonusworkday" }?.value?.toInt() ?: 0

    fun getStartDay(): Int =
        info?.find { it.name.lowercase() == "startday" }?.value?.toInt() ?: 0

    /**
     * Locked means neither superbonus nor bonuses is UNBLOCK; unknown statuses count as locked.
     */
    fun isLock(): Boolean =
        getSuperbonus() != BonusStatus.UNBLOCK && getBonuses() != BonusStatus.UNBLOCK

    fun getCanWidtdaw(): Boolean =
        (getSuperbonus() != BonusStatus.PAY && getCanBeSuperbonus()) || (getBonuses() != BonusStatus.PAY)

    fun getWithdrawSum(): Double {
        var sum = 0.0
        if (isLock()){
            // When both superbonus and bonuses are already PAY, nothing is left to withdraw and
            // the sum stays 0.0.
            if ((getSuperbonus() == BonusStatus.PAY && getBonuses() == BonusStatus.PAY)){ }
            else {
                // While locked, the bonuses amount applies once superbonus is paid or can no
                // longer be earned; otherwise superbonus applies only while indexFact is still
                // below its hour threshold.
                if ((getSuperbonus() == BonusStatus.PAY) || !getCanBeSuperbonus()) sum = getBonusesAmount()
                else if (indexFact < getSuperbonusHour() && getCanBeSuperbonus()) sum = getSuperBonusAmount()
            }
        }else {
            // When unlocked, superbonus takes priority over bonuses; if neither is UNBLOCK the sum
            // stays 0.0.
            if (getSuperbonus() == BonusStatus.UNBLOCK) sum = getSuperBonusAmount()
            else if (getBonuses() == BonusStatus.UNBLOCK) sum = getBonusesAmount()
        }

        return sum
    }

    fun getHasAchievement(): Boolean =
        (getSuperbonus() != BonusStatus.BLOCK) || (getBonuses() != BonusStatus.BLOCK) || (getFree() != BonusStatus.BLOCK)

    fun getLeaderBoard(): List<Int> {
        val leaderboard = info?.find { it.name.lowercase() == "leaderboard" }?.valueString

        // Parses a bracketed list such as "[3,1,2]" into [3, 1, 2]; any blank or non-integer item
        // makes toInt throw, and "[]" yields [""] which throws as well.
        return leaderboard?.let {
            it.replace("[", "")
                .replace("]", "")
                .split(",")
                .map { word -> word.toInt() }
        } ?: emptyList()
    }

    fun getLeaderBoardPlace(): Int =
        info?.find { it.name.lowercase() == "leaderboardplace" }?.value?.toInt() ?: 0

    fun getCalendarStart(): String? =
        info?.find { it.name.lowercase() == "calendarstart" }?.valueString

    fun getCalendarEnd(): String? =
        info?.find { it.name.lowercase() == "calendarend" }?.valueString

    fun getStatus(): String =
        info?.find { it.name.lowercase() == "status" }?.valueString ?: ""

    fun getType(): GoalType = GoalType.fromValue(perfomanceType ?: "")

    /**
     * Reads the calendar from progressbar, whereas getFullCalendar reads the one stored in info.
     */
    fun getCalendar(): Map<String, DayInfo> {
        val calendarJson = progressbar?.find { it.name.lowercase() == "calendar" }?.valueString ?: ""

        if (calendarJson.isEmpty())
            return emptyMap()

        val days: List<DayInfo> = MyApp.gson.fromJson(calendarJson, dayInfoListType)

        // Days sharing a date collapse to the last one in the list.
        return days.associateBy { it.date }
    }

    fun getFullCalendar(): Map<String, DayInfo> {
        val calendarJson = info?.find { it.name.lowercase() == "calendar" }?.valueString ?: ""

        if (calendarJson.isEmpty())
            return emptyMap()

        val days: List<DayInfo> = MyApp.gson.fromJson(calendarJson, dayInfoListType)

        return days.associateBy { it.date }
    }

    /**
     * Returns null rather than an empty list when no conditions entry exists or it is empty.
     */
    fun getConditions(): List<ConditionGroup>? {
        val calendarJson = info?.find { it.name.lowercase() == "conditions" }?.valueString ?: ""

        if (calendarJson.isEmpty())
            return null

        return MyApp.gson.fromJson(calendarJson, conditionGroupType)
    }

}
