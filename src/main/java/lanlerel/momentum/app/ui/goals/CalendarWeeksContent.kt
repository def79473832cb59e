package lanlerel.momentum.app.ui.goals

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import lanlerel.momentum.app.domain.model.DayInfo

/**
 * Body content for calendar weeks LazyColumn.
 */
internal class CalendarWeeksContent(
    private val weeks: SnapshotStateList<Week>,
    private val onClick: (DayInfo) -> Unit,
    private val dayInfo: Map<String, DayInfo>
) : (LazyListScope) -> Unit {
    /**
     * Emits one lazy row per week; the rows follow the order of weeks, and an empty list emits
     * nothing.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.items(
            items = weeks
        ) { week ->
            val weekInfo = remember(dayInfo, week) { 
                // Keyed on dayInfo and the week, so this per-week filtered map is recomputed
                // whenever either of them changes for this item slot.
                dayInfo.filterKeys { date -> date in week.dates } 
            }
            WeekRow(
                week = week,
                info = weekInfo, 
                onClick = remember(onClick) { { day: DayInfo -> onClick(day) } }
            )
        }
    }
}
