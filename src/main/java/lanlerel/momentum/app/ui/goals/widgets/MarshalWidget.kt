/*
 * Draws goals as a small calendar card. The header holds the month name, an optional hour count
 * and an arrow. Beneath it is either the current week's days with their info or, for a completed
 * month, a medal message. MarshalWidget wraps the calendar in a white shadowed card and reports
 * the goal on any tap. SmallCalendarView formats the month with the shared localizedMonth
 * formatter and cuts the day map down to the week from getCurrentWeek, matching days by their
 * string keys.
 */
package lanlerel.momentum.app.ui.goals.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import lanlerel.momentum.app.R
import lanlerel.momentum.app.domain.model.DayInfo
import lanlerel.momentum.app.domain.model.Goal
import lanlerel.momentum.app.ui.goals.DayOfWeekView
import lanlerel.momentum.app.ui.goals.Week
import lanlerel.momentum.app.ui.goals.WeekRow
import lanlerel.momentum.app.ui.goals.getCurrentWeek

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The "LLLL" pattern gives the standalone full month name, the nominative form in Russian, rather
 * than the genitive form "MMMM" would give. SimpleDateFormat is not thread-safe, and this instance
 * is shared, so it should only be used from the composition thread.
 */
val localizedMonth = SimpleDateFormat("LLLL", Locale("ru"))

/**
 * Calls SmallCalendarView with its defaults, so this card never shows the hour count or the medal
 * message, only the week strip.
 */
@Composable
fun MarshalWidget(
    goal: Goal,
    onClick: (Goal) -> Unit,
) {
    // The shadow comes first, so it is drawn outside the white fill. With a nonzero elevation it
    // also clips, which keeps the outer ripple inside the 12dp corners.
    Box(
        modifier = Modifier
            .shadow(2.dp, RoundedCornerShape(12.dp))
            .background(
                shape = RoundedCornerShape(12.dp),
                color = Color.White,
            )
            .fillMaxWidth()
            .clickable {
                onClick(goal)
            },
    ) {
        // Taps on the inner calendar and on the outer box both report the same goal.
        SmallCalendarView(goal.month, goal.calendar) {
            onClick(goal)
        }
    }
}

/**
 * hours and complete default to null and false, so the caller decides both. onClick fires for a
 * tap anywhere on the calendar.
 */
@Composable
fun SmallCalendarView(
    month: Date,
    info: Map<String, DayInfo>,
    hours: Int? = null,
    complete: Boolean = false,
    onClick: () -> Unit
) {
    // Clipping comes before background and clickable, so both the fill and the touch ripple keep
    // the rounded 16dp corners; the padding is applied last, inside the clickable area.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(color = Color(0xFFF8F9FB))
            .clickable { onClick() }
            .padding(vertical = 21.dp),
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // SpaceBetween keeps the month and hours at the start and the arrow at the end, inside
            // an 18dp side inset.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 18.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // The month name gets an upper-case first letter under the Russian locale. For
                    // example, "январь" becomes "Январь".
                    Text(
                        text = localizedMonth.format(month).capitalize(Locale("ru")),
                        color = Color(0xFF1B1B21),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    // The spacer and the hours label appear together only when hours is given, so
                    // there is no gap after the month when it is absent.
                    if (hours != null) {
                        Spacer(Modifier.width(6.dp))
                    }
                    if (hours != null) {
                        // With hours 5, the label is 5 followed by the form that R.plurals.hour
                        // gives for 5.
                        Text(
                            "$hours ${pluralStringResource(R.plurals.hour, hours)}",
                            color = Color(0xFF6A6A71),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.W400,
                        )
                    }
                }
                // A decorative arrow. The null content description keeps it out of accessibility.
                Image(
                    painter = painterResource(id = R.drawable.ic_button_arrow_right),
                    contentDescription = null,
                    modifier = Modifier
                        .width(24.dp)
                        .height(24.dp),
                )
            }
            // A completed month shows the medal message in place of the week strip.
            if (!complete){
                // Computed once and kept while this composable stays in the composition, so a new
                // week appears only when it is composed afresh.
                val week = remember { getCurrentWeek() }
                // Only the days that fall into the current week
                val filteredDaysData = remember(info, week) {
                    val filteredDaysData = mutableMapOf<String, DayInfo>()
                    info.forEach {
                        // A day is kept only when its key exactly matches one of the strings in
                        // week.dates, so the keys of info must use the same date format as
                        // getCurrentWeek produces.
                        if (week.dates.contains(it.key)) {
                            filteredDaysData[it.key] = it.value
                        }
                    }
                    filteredDaysData
                }
                // The week row with the filtered days, followed by the day-of-week labels under
                // it.
                WeekRow(week, filteredDaysData, null)
                DayOfWeekView()
            } else {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 25.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.medal_star),
                        contentDescription = null,
                    )
                    Spacer(modifier = Modifier.height(9.dp))
                    // Fixed text, not a string resource, with an explicit line break that splits
                    // it into two centred lines.
                    Text(
                        text = "Поздравляем, вы успешно \nзакрыли месяц!",
                        color = Color.Black,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}
