package lanlerel.momentum.app.ui.goals

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import lanlerel.momentum.app.R
import lanlerel.momentum.app.domain.model.DayInfo
import lanlerel.momentum.app.domain.model.DayInfoColor

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs

val fullMonth = SimpleDateFormat("MMM", Locale("ru"))
val date = SimpleDateFormat("yyyy-MM-dd", Locale("ru"))
val shortMonths = arrayOf(
    "янв.", "фев.", "март", "апр.", "май", "июн.", "июл.", "авг.", "сен.", "окт.", "нояб.", "дек."
)
val daysOfWeek = listOf("пн", "вт", "ср", "чт", "пт", "сб", "вс")
fun getWeekTitle(week: Week): String {
    val firstMonth = week.months.first()
    val lastMonth = week.months.last()
    val currentYear = Calendar.getInstance().get(Calendar.YEAR)
    val lastYear = week.years.last()

    // Month values are zero-based Calendar months and index shortMonths directly. The year is
    // appended only when the week's last year differs from the current year.
    return if (firstMonth == lastMonth) {
        "${week.days.first()} - ${week.days.last()} ${shortMonths[firstMonth]} ${if (currentYear != lastYear) " $lastYear" else ""}"
    } else {
        "${week.days.first()} ${shortMonths[firstMonth]} - ${week.days.last()} ${shortMonths[lastMonth]}" +
                "  ${if (currentYear != lastYear) " $lastYear" else ""}"
    }
}

@Composable
fun DayOfWeekView() {
    BoxWithConstraints {
        val horizontalPadding1 = 20.dp
        val horizontalPadding2 = 20.dp
        val spaceBetweenLabels = 24.dp
        // constraints.maxWidth is in pixels, so the paddings are converted before subtracting. For
        // example, at 1080 px width and density 3: 1080 - 60 - 60 - 72 = 888, and 888 / 7 ≈ 126.9
        // px per day.
        val availableWidth = constraints.maxWidth - dp2pixel(horizontalPadding1) - dp2pixel(horizontalPadding2) - dp2pixel(spaceBetweenLabels)
        val circleSize = (availableWidth / 7f)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = horizontalPadding1),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            daysOfWeek.forEachIndexed { index, day ->
                Box(
                    modifier = Modifier.size(pixel2DP(circleSize)),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = day,
                        color = Color(0xFF08090D),      // цвет текста
                        fontSize = 10.sp,
                        fontWeight = FontWeight.W600,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}


@Composable
fun WeekRow(
    week: Week,
    info: Map<String, DayInfo>,
    onClick: ((DayInfo) -> Unit)?
) {
    BoxWithConstraints {
        val weekPadding = 20.dp
        val spaceBetweenLabels = 24.dp
        val internalPadding = 20.dp

        // This uses the same width formula as DayOfWeekView, so the day circles line up under the
        // weekday labels.
        val availableWidth = constraints.maxWidth - dp2pixel(internalPadding * 2) - dp2pixel(spaceBetweenLabels)
        val defaultSize = (availableWidth / 7f)

        // Inner circles are drawn at 83% or 66% of the cell. With a 126.9 px cell, that is about
        // 105.3 px or 83.8 px.
        val specialSize = defaultSize * 0.83
        val smallSize = defaultSize * 0.66

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Заголовок недели
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = weekPadding,
                        top = 30.dp,
                        end = weekPadding,
                        bottom = weekPadding
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = getWeekTitle(week),
                    color = Color(0xFF1B1B21),
                    fontSize = 15.sp,
                )

                // Сумма часов
                val totalHours = info.values.sumOf { it.hours }
                Text(
                    text = "$totalHours ${pluralStringResource(R.plurals.hour, totalHours)}",
                    color = Color(0xFF6A6A71),
                    fontSize = 15.sp,
                )
            }

            // Один Row для кружков
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = weekPadding,
                    ),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                for (index in week.days.indices) {
                    val date = week.dates[index]
                    val dayInfo = info[date]

                    // A day with no DayInfo is coloured the same as DayInfoColor.NONE.
                    val color = when (dayInfo?.dayColor ?: DayInfoColor.NONE) {
                        DayInfoColor.NONE -> Color(0xFFF8F9FB)
                        DayInfoColor.RED -> Color(0xFFF99D95)
                        DayInfoColor.GREEN -> Color(0xFF84F1B2)
                        DayInfoColor.YELLOW -> Color(0xFFFED694)
                        DayInfoColor.GREY -> Color(0xFFECF0F4)
                        DayInfoColor.BLACK -> Color(0xFF1B1D2A)
                    }

                    // Only GREEN fills the whole cell and RED gets the smallest circle. All other
                    // values, including a missing DayInfo, use specialSize.
                    val size = when (dayInfo?.dayColor) {
                        DayInfoColor.GREEN -> {
                            defaultSize
                        }

                        DayInfoColor.BLACK -> {
                            specialSize
                        }

                        DayInfoColor.RED -> smallSize
                        else -> specialSize
                    }

                    val textColor = when (dayInfo?.dayColor) {
                        DayInfoColor.BLACK -> Color.White
                        else -> Color.Black
                    }

                    // The outer box is always defaultSize, so every column keeps the same width
                    // whatever inner size is chosen.
                    Box(
                        modifier = Modifier
                            .size(pixel2DP(defaultSize))
                            .border(1.dp, color = Color.Transparent, shape = CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        val modifier = if (onClick == null) {
                            Modifier
                                .size(pixel2DP(size.toFloat()))
                                .background(color = color, shape = RoundedCornerShape(pixel2DP(size.toFloat())))
                        } else {
                            // remember is called only in this branch. Switching onClick between
                            // null and non-null changes the composition structure for this cell.
                            val interaction = remember { MutableInteractionSource() }
                            Modifier
                                .size(pixel2DP(size.toFloat()))
                                .clickable(
                                    interactionSource = interaction,
                                    indication = null,
                                    onClick = remember(dayInfo, onClick) {
                                        {
                                            // Taps on days without data or with NONE colour do
                                            // nothing.
                                            if (dayInfo != null && dayInfo.dayColor != DayInfoColor.NONE) {
                                                onClick(dayInfo)
                                            }
                                        }
                                    }
                                )
                                .background(color = color, shape = RoundedCornerShape(pixel2DP(size.toFloat())))
                        }
                        Box(
                            modifier = modifier,
                            contentAlignment = Alignment.Center
                        ) {
                            if (dayInfo != null && dayInfo.dayColor != DayInfoColor.NONE) {
                                if (dayInfo.dayColor == DayInfoColor.BLACK) {
                                    CalendarProgressIndicator(
                                        progress = (dayInfo.progress / 100f).toFloat()
                                    )
                                }
                                if (dayInfo.hasAmount) {
                                    // The badge size follows the 12.sp text under the current font
                                    // scale, plus 2.dp, so the symbol fits inside it.
                                    val amountSize = with(LocalDensity.current){ 12.sp.toDp() } + 2.dp
                                    Box(
                                        modifier = Modifier
                                            .size(amountSize)
                                            .offset(
                                                x = pixel2DP(size.toFloat() / 2) - amountSize / 2,
                                                y = -pixel2DP(size.toFloat() / 2) + amountSize / 2
                                            )
                                            .background(Color.Black, shape = RoundedCornerShape(10.dp)),
                                        contentAlignment = Alignment.Center,
                                    ) {
                                        Text(
                                            text = "₽",
                                            color = Color.White,
                                            fontSize = 12.sp,
                                            fontWeight = FontWeight.W500,
                                        )
                                    }
                                }
                                // GREY days show the goal value, and every other coloured day
                                // shows hours.
                                if (dayInfo.dayColor == DayInfoColor.GREY) {
                                    Text(
                                        text = dayInfo.goal.toString(),
                                        color = textColor,
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.W500,
                                    )
                                } else {
                                    Text(
                                        text = dayInfo.hours.toString(),
                                        color = textColor,
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.W500
                                    )
                                }
                            } else {
                                // Days with no data or NONE colour show only a small dot.
                                Box(
                                    modifier = Modifier
                                        .size(6.dp)
                                        .background(Color(0xFFC3CAD3), shape = RoundedCornerShape(9.dp))
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

fun getCurrentWeek(): Week {
    val locale = Locale("ru")
    val calendar = Calendar.getInstance(locale)

    val days = mutableListOf<Int>()
    val months = mutableListOf<Int>()
    val years = mutableListOf<Int>()
    val dates = mutableListOf<String>()

    for (i in 0 until 7) {
        // Calendar numbers Sunday as 1 and Monday as 2, so i + 2 starts at Monday. Each list ends
        // up index-aligned with daysOfWeek, Monday first.
        calendar.set(Calendar.DAY_OF_WEEK, i + 2) // понедельник=2, суббота=7, воскресенье=1
        days.add(calendar.get(Calendar.DAY_OF_MONTH))
        months.add(calendar.get(Calendar.MONTH))
        years.add(calendar.get(Calendar.YEAR))
        val formattedDate = date.format(calendar.time)
        dates.add(formattedDate)
    }

    return Week(days, months, years, dates)
}

@Composable
fun CalendarProgressIndicator(
    progress: Float, // от 0.0 до 1.0
) {
    Box(
        modifier = Modifier.size(100.dp),
        contentAlignment = Alignment.Center
    ) {
        // The draw lambda is recreated only when progress changes.
        val draw: DrawScope.() -> Unit = remember(progress) {
            {
                val diameter = size.minDimension
                val radius = diameter / 2
                val stroke = 10f

                drawArc(
                    color = Color(0xFF43D891),
                    startAngle = -90f,
                    sweepAngle = 360f * progress,
                    useCenter = false,
                    topLeft = Offset(radius - (radius - stroke/2), radius - (radius - stroke/2)),
                    size = Size((radius - stroke/2) * 2f, (radius - stroke/2) * 2f),
                    style = Stroke(width = stroke)
                )
            }
        }

        Canvas(
            modifier = Modifier.matchParentSize(),
            onDraw = draw
        )
    }
}

fun generateWeeksBefore(
    currentWeek: Week,
    numberOfWeeks: Int
): List<Week> {
    val weeks = mutableListOf<Week>()

    val locale = Locale("ru")
    val calendar = Calendar.getInstance(locale)
    // The calendar is placed on the first day of the current week. Each inner step subtracts a day
    // before reading it, so the first generated week ends on the day before that Monday.
    calendar.set(Calendar.DAY_OF_MONTH, currentWeek.days.first())
    calendar.set(Calendar.MONTH, currentWeek.months.first())
    calendar.set(Calendar.YEAR, currentWeek.years.first())

    for (i in 1..numberOfWeeks) {
        val days = mutableListOf<Int>()
        val months = mutableListOf<Int>()
        val years = mutableListOf<Int>()
        val dates = mutableListOf<String>()

        // Идем от конца недели к началу
        for (j in 0 until 7) {
            calendar.add(Calendar.DAY_OF_MONTH, -1)
            // Inserting at index 0 while walking backwards keeps each week's days in ascending
            // order.
            days.add(0, calendar.get(Calendar.DAY_OF_MONTH))
            months.add(0, calendar.get(Calendar.MONTH))
            years.add(0, calendar.get(Calendar.YEAR))
            val formattedDate = date.format(calendar.time)
            dates.add(0, formattedDate)
        }

        // Создаем неделю и добавляем в начало списка
        val week = Week(
            days = days,
            months = months,
            years = years,
            dates = dates
        )
        // Weeks are prepended, so the returned list runs oldest first and its last element sits
        // directly before currentWeek.
        weeks.add(0, week)
    }

    return weeks

}

fun generateWeeksAfter(
    currentWeek: Week,
    numberOfWeeks: Int
): List<Week> {
    val weeks = mutableListOf<Week>()
    val calendar = Calendar.getInstance(Locale("ru"))
    // This starts from the last stored date of currentWeek. Because each step adds a day before
    // reading it, the first generated week begins on the following day.
    calendar.time = date.parse(currentWeek.dates.last())

    for (i in 1..numberOfWeeks) {
        val days = mutableListOf<Int>()
        val months = mutableListOf<Int>()
        val years = mutableListOf<Int>()
        val dates = mutableListOf<String>()

        for (j in 0 until 7) {
            calendar.add(Calendar.DAY_OF_MONTH, 1) // Переходим к следующему дню
            days.add(calendar.get(Calendar.DAY_OF_MONTH))
            months.add(calendar.get(Calendar.MONTH))
            years.add(calendar.get(Calendar.YEAR))
            val formattedDate = date.format(calendar.time) // Форматирование даты
            dates.add(formattedDate)
        }

        // Создаем неделю
        val week = Week(
            days = days,
            months = months,
            years = years,
            dates = dates
        )
        // Weeks are appended, so the list runs forward in time from currentWeek.
        weeks.add(week)
    }
    return weeks
}

fun calculateWeeks(compare: Date): Int {
    val calendar = Calendar.getInstance()
    val currentDate = calendar.time

    val timeDifference = compare.time - currentDate.time

    // toDays truncates toward zero and abs drops the sign, so past and future dates count alike.
    // For example, a difference of 10 days gives 10 / 7 = 1, and the result is 2.
    val weekDifference = abs((TimeUnit.MILLISECONDS.toDays(timeDifference) / 7).toInt())

    // The +1 makes a date less than seven days away count as one week rather than zero.
    return weekDifference + 1
}
