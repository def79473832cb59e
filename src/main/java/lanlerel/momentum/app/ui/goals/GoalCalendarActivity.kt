/*
 * Shows a goal's calendar as a vertically scrolling list of seven-day weeks, with a row of weekday
 * labels above it. The activity decodes a Goal from its launching intent, shows the Compose view,
 * hides the progress and retry views, and composes the screen. CalendarView builds the weeks
 * around the current week, using counts from calculateWeeks against the goal's calendarStart and
 * calendarEnd, and looks up each cell's DayInfo in goal.fullCalendar. Tapping a day that has an
 * entry stores it and opens DayBottomSheet. Top-level helpers build Week values with
 * java.util.Calendar, and their yyyy-MM-dd strings are the keys into the day-info maps. WeekRow
 * and CalendarProgressIndicator draw colored day circles sized from the available width.
 */
package lanlerel.momentum.app.ui.goals

import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckBox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import lanlerel.momentum.app.MyApp
import lanlerel.momentum.app.R
import lanlerel.momentum.app.domain.model.DayInfo
import lanlerel.momentum.app.domain.model.Goal
import lanlerel.momentum.app.domain.model.goalType
import lanlerel.momentum.app.ui.common.AuthRequiredActivity
import lanlerel.momentum.app.utils.kotlin.setVisible

import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.pluralStringResource
import lanlerel.momentum.app.domain.model.DayInfoColor
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Expects the JSON of a Goal under GOAL_ARG in its intent. onCreate must assign goal before
 * setContent, because CalendarView reads goal while composing.
 */
class GoalCalendarActivity : AuthRequiredActivity() {

    /**
     * Assigned once in onCreate from the intent JSON. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var goal: Goal

    /**
     * Inside this class, this member shadows the top-level date formatter with the same pattern.
     * The top-level helper functions still use the top-level one.
     */
    val date = SimpleDateFormat("yyyy-MM-dd", Locale("ru"))
    val dayFormatter = SimpleDateFormat("dd LLLL", Locale("ru"))
    /**
     * Parses the goal's calendarStart and calendarEnd strings, which must match yyyy-MM-dd or
     * parse throws ParseException.
     */
    val dateBackend = SimpleDateFormat("yyyy-MM-dd", Locale("ru"))

    /**
     * Lazy, so findViewById runs only on first use, which in onCreate comes after setContentView
     * has inflated the layout.
     */
    private val successViews by lazy {
        listOf(
            findViewById<ComposeView>(R.id.composeContent)
        )
    }
    private val loadingViews by lazy {
        listOf(
            findViewById<View>(R.id.progressBar)
        )
    }
    private val errorViews by lazy {
        listOf(
            findViewById<View>(R.id.retryView)
        )
    }

    companion object {
        /**
         * Intent extra key whose value is the Goal serialized as a JSON string.
         */
        val GOAL_ARG = "GOAL_ARG"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_goals)

        // Gson uses the goalType token to build the Goal, so the extra must hold JSON in that
        // shape.
        goal = MyApp.gson.fromJson(intent.getStringExtra(GOAL_ARG), goalType)

        // Installs the layout toolbar as the action bar. The up arrow enabled next arrives in
        // onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The goal comes fully loaded in the intent, so the success state is shown at once and the
        // loading and error views stay hidden.
        successViews.forEach { it.setVisible(true) }
        loadingViews.forEach { it.setVisible(false) }
        errorViews.forEach { it.setVisible(false) }

        findViewById<ComposeView>(R.id.composeContent).setContent {
            successSplit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Routes the up arrow through the back dispatcher, so any registered back
                // callbacks run exactly as for the system back button.
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun successSplit() {
        // Runs on every recomposition of this function, because stringResource can only be read
        // inside a composable.
        findViewById<Toolbar>(R.id.toolbar).setTitle(stringResource(R.string.calendar))

        // Remembered so the same host state survives recomposition; the Scaffold's SnackbarHost
        // displays whatever is posted to it.
        val snackbarState = remember{ SnackbarHostState() }

        // Only while this is true is DayBottomSheet part of the composition. Dismissing the sheet
        // sets it back to false, which removes the sheet.
        val isDayBottomSheetShowing = remember{ mutableStateOf(false) }
        // Remembered state, written by the click handler together with the flag, so the read
        // below keeps the tapped day across recompositions.
        val modalDay = remember{ mutableStateOf<DayInfo?>(null) }

        // With skipPartiallyExpanded set, the sheet opens straight to its expanded state instead
        // of stopping halfway.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

        Scaffold(
            snackbarHost = {
                SnackbarHost(hostState = snackbarState)
            }
        ) {
            Box(
                Modifier
                    .padding(it)
                    .fillMaxSize()
                    .background(Color.White)
            ) {
                Column {
                    DayOfWeekView()
                    CalendarView(
                        onClick = { dayInfo ->
                            modalDay.value = dayInfo
                            isDayBottomSheetShowing.value = true
                        }
                    )
                }
                // The click handler writes modalDay before it sets the flag, and nothing ever
                // clears modalDay. So the non-null assertion below holds whenever this branch
                // runs.
                if (isDayBottomSheetShowing.value) {
                    DayBottomSheet(
                        day = modalDay.value!!,
                        state = sheetState,
                        onDispose = {
                            isDayBottomSheetShowing.value = false
                        }
                    )
                }
            }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun DayBottomSheet(day: DayInfo, state: SheetState, onDispose: () -> Unit) {
        ModalBottomSheet(
            onDismissRequest = { onDispose() },
            sheetState = state,
            containerColor = Color.White,
        ) {
            Column(
                Modifier
                    .padding(12.dp)
                    .fillMaxSize()
            ) {
                // day.date must be ISO yyyy-MM-dd, or LocalDate.parse throws
                // DateTimeParseException. The result is re-rendered as dd.MM.yyyy.
                Text(
                    text = LocalDate.parse(day.date, DateTimeFormatter.ISO_LOCAL_DATE).run {
                        format(
                            DateTimeFormatter.ofPattern("dd.MM.yyyy")
                        )
                    },
                    color = Color.Black,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )
                Text(
                    "День 14, Неделя 2",
                    Modifier.padding(top = 8.dp),
                    color = Color.Black,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                )
                // The panel wraps its content height. Each of its rows splits the width 2:1:1, so
                // the icon and label take half the width and each time column takes a quarter.
                Column(
                    Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(Color(0xFFFDF5DE))
                ) {
                    Row(
                        Modifier
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(
                            Modifier.weight(2f),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(Icons.Rounded.CheckBox, "", Modifier.size(18.dp))
                            Text(
                                "Утро",
                                Modifier.padding(start = 8.dp),
                                color = Color.Black,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,

                            )
                        }
                        Text(
                            "7:00",
                            Modifier.weight(1f),
                            color = Color.Black,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Center
                        )
                        Text(
                            "10:00",
                            Modifier.weight(1f),
                            color = Color.Black,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Center
                        )
                    }
                    Row(
                        Modifier
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(
                            Modifier.weight(2f),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(Icons.Rounded.CheckBox, "", Modifier.size(18.dp))
                            Text(
                                "День",
                                Modifier.padding(start = 8.dp),
                                color = Color.Black,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,

                                )
                        }
                        Text(
                            "11:00",
                            Modifier.weight(1f),
                            color = Color.Black,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Center
                        )
                        Text(
                            "16:00",
                            Modifier.weight(1f),
                            color = Color.Black,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Center
                        )
                    }
                    // Unlike the two rows above, this one pads all four sides, which leaves 16dp
                    // of space below the last row inside the tinted panel.
                    Row(
                        Modifier
                            .padding(16.dp)
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(
                            Modifier.weight(2f),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(Icons.Rounded.CheckBox, "", Modifier.size(18.dp))
                            Text(
                                "Вечер",
                                Modifier.padding(start = 8.dp),
                                color = Color.Black,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,

                                )
                        }
                        Text(
                            "17:00",
                            Modifier.weight(1f),
                            color = Color.Black,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Center
                        )
                        Text(
                            "19:00",
                            Modifier.weight(1f),
                            color = Color.Black,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }

    @Composable
    fun CalendarView(onClick: (DayInfo) -> Unit) {
        // A snapshot state list that is remembered, so it keeps its weeks across recompositions
        // and is filled only when empty.
        val weeks = remember { mutableStateListOf<Week>() }
        // Remembered so that this same Week value is the one added to weeks, and indexOf below can
        // find it for the starting scroll position.
        val currentWeek = remember { getCurrentWeek() }

        val weeksBefore = remember {
            // Throws if calendarStart is null or not yyyy-MM-dd. calculateWeeks takes the absolute
            // distance, so a start date in the past still gives a positive count of weeks.
            val goalOpenCalendarDate = dateBackend.parse(goal.calendarStart!!)
            generateWeeksBefore(currentWeek, calculateWeeks(goalOpenCalendarDate))
        }
        val weeksAfter = remember {
            val goalEndDate = dateBackend.parse(goal.calendarEnd!!)
            generateWeeksAfter(currentWeek, calculateWeeks(goalEndDate))
        }

        // Filled once: weeks before, the current week and weeks after, then shown in reverse order
        if (weeks.isEmpty()) {
            weeks.addAll(weeksBefore)
            weeks.add(currentWeek)
            weeks.addAll(weeksAfter)
            // weeksBefore runs oldest to newest and weeksAfter runs forward, so after the reverse
            // the newest week comes first. Example: two weeks before and one after gives [A1, C,
            // B1, B2], with the current week at index 1.
            weeks.reverse()
        }

        // Keyed by the same yyyy-MM-dd strings that Week.dates holds, so each cell looks up its
        // own day directly.
        val fullCalendar = goal.fullCalendar

        // The index is used only when the list state is first created, so the list opens scrolled
        // to the current week and later recompositions keep the user's scroll position.
        LazyColumn(
            state = rememberLazyListState(weeks.indexOf(currentWeek))
        ) {
            items(weeks) {
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(
                        12.dp
                    )
                ) {
                    // Every cell has weight 1f, so the seven cells share the row width equally
                    // after the 12dp gaps.
                    it.days.forEachIndexed { i, day ->
                        val calendarDay = fullCalendar[it.dates[i]]
                        Row(
                            Modifier
                                .weight(1f)
                                .clickable {
                                    // A day with no entry in fullCalendar ignores taps, so onClick
                                    // only ever receives a non-null DayInfo.
                                    if (calendarDay == null) {
                                        return@clickable
                                    }

                                    onClick(calendarDay)
                                },
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Center
                        ) {
                            if (calendarDay == null) {
                                // A blank cell still gets a 20dp spacer, which keeps rows with no
                                // entries from collapsing in height.
                                Spacer(Modifier.height(20.dp))
                            } else {
                                Text(text = "$day")
                            }
                        }
                    }
                }
            }
        }
    }
}

val shortMonth = SimpleDateFormat("MMM", Locale("ru"))
/**
 * A shared formatter used by getCurrentWeek, generateWeeksBefore and generateWeeksAfter. Its
 * yyyy-MM-dd output is the key format for the day-info maps.
 */
val date = SimpleDateFormat("yyyy-MM-dd", Locale("ru"))
/**
 * Twelve labels indexed by Calendar.MONTH, which counts from 0, so January is index 0.
 */
val shortMonths = arrayOf(
    "янв.", "фев.", "март", "апр.", "май", "июн.", "июл.", "авг.", "сен.", "окт.", "нояб.", "дек."
)
/**
 * Seven labels starting on Monday, matching the day order the week builders produce.
 */
val daysOfWeek = listOf("пн", "вт", "ср", "чт", "пт", "сб", "вс")
/**
 * Uses a single month label when the first and last day share a Calendar.MONTH value, and
 * otherwise labels both ends with their own month. Example: days 28..4 with months 0 and 1 give
 * the January label after 28 and the February label after 4. The year is appended only when the
 * last day's year differs from the device's current year.
 */
fun getWeekTitle(week: Week): String {
    val firstMonth = week.months.first()
    val lastMonth = week.months.last()
    val currentYear = Calendar.getInstance().get(Calendar.YEAR)
    val lastYear = week.years.last()

    return if (firstMonth == lastMonth) {
        "${week.days.first()} - ${week.days.last()} ${shortMonths[firstMonth]} ${if (currentYear != lastYear) " $lastYear" else ""}"
    } else {
        "${week.days.first()} ${shortMonths[firstMonth]} - ${week.days.last()} ${shortMonths[lastMonth]}" +
                "  ${if (currentYear != lastYear) " $lastYear" else ""}"
    }
}

@Composable
fun DayOfWeekView() {
    // Sizes each label box the same way WeekRow sizes its day circles: 20dp plus 20dp of padding
    // equals WeekRow's internalPadding * 2, and both use the same 24dp gap. That keeps the labels
    // lined up above the circles.
    BoxWithConstraints {
        val horizontalPadding1 = 20.dp
        val horizontalPadding2 = 20.dp
        val spaceBetweenLabels = 24.dp
        // constraints.maxWidth is in pixels, so the dp values go through dp2pixel before being
        // subtracted. Example: if they become 60, 60 and 72 at a maxWidth of 1080, each slot is
        // (1080 - 60 - 60 - 72) / 7, about 126.9.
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

        val availableWidth = constraints.maxWidth - dp2pixel(internalPadding * 2) - dp2pixel(spaceBetweenLabels)
        val defaultSize = (availableWidth / 7f)

        // The two smaller circle sizes. Example: a default of 126.9 gives about 105.3 for
        // specialSize and 83.8 for smallSize.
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

                    // A date with no entry is drawn like NONE, in the palest fill.
                    val color = when (dayInfo?.dayColor ?: DayInfoColor.NONE) {
                        DayInfoColor.NONE -> Color(0xFFF8F9FB)
                        DayInfoColor.RED -> Color(0xFFF99D95)
                        DayInfoColor.GREEN -> Color(0xFF84F1B2)
                        DayInfoColor.YELLOW -> Color(0xFFFED694)
                        DayInfoColor.GREY -> Color(0xFFECF0F4)
                        DayInfoColor.BLACK -> Color(0xFF1B1D2A)
                    }

                    // GREEN takes the full cell, RED the smallest size, and BLACK, any other color
                    // or a missing entry take 0.83 of the cell.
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

                    // The outer box is always defaultSize, so every cell keeps the same footprint
                    // and spacing whatever the inner circle's size.
                    Box(
                        modifier = Modifier
                            .size(pixel2DP(defaultSize))
                            .border(1.dp, color = Color.Transparent, shape = CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        // Both branches give a circle, because the corner radius equals the
                        // circle's size and is clamped to half of it.
                        val modifier = if (onClick == null) {
                            Modifier
                                .size(pixel2DP(size.toFloat()))
                                .background(color = color, shape = RoundedCornerShape(pixel2DP(size.toFloat())))
                        } else {
                            // Remembered at this spot in the composition, so the same interaction
                            // source follows this cell while onClick stays non-null.
                            val interaction = remember { MutableInteractionSource() }
                            Modifier
                                .size(pixel2DP(size.toFloat()))
                                .clickable(
                                    interactionSource = interaction,
                                    indication = null,
                                    onClick = remember(dayInfo, onClick) {
                                        {
                                            // Taps on dates that have no entry or are NONE are
                                            // ignored, matching the plain dot drawn for such
                                            // dates.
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
                                    // progress is read as a percentage and scaled to the 0..1
                                    // range the ring expects. Example: 45 becomes 0.45, which
                                    // sweeps 162 degrees.
                                    CalendarProgressIndicator(
                                        progress = (dayInfo.progress / 100f).toFloat()
                                    )
                                }
                                if (dayInfo.hasAmount) {
                                    // The badge is as tall as 12sp text plus 2dp. Example: a 40dp
                                    // circle and a 14dp badge give an offset of x = 13dp and y =
                                    // -13dp from the centre, which puts the badge's top-right edge
                                    // on the circle's bounding box.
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
                                // GREY days show the entry's goal value, and every other color
                                // shows its hours.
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
                                // Days with no entry, or with a NONE entry, show only a 6dp grey
                                // dot.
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

/**
 * Builds the week that contains the current date from one Calendar. Each loop pass sets
 * DAY_OF_WEEK to i + 2 and reads day, month, year and the yyyy-MM-dd string from the resolved
 * date, so the four lists stay index-aligned.
 */
fun getCurrentWeek(): Week {
    val locale = Locale("ru")
    val calendar = Calendar.getInstance(locale)

    val days = mutableListOf<Int>()
    val months = mutableListOf<Int>()
    val years = mutableListOf<Int>()
    val dates = mutableListOf<String>()

    for (i in 0 until 7) {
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
    // Modifier.size gives way to the incoming constraints, so inside a smaller day circle the box
    // takes that circle's size instead of 100dp.
    Box(
        modifier = Modifier.size(100.dp),
        contentAlignment = Alignment.Center
    ) {
        // Remembered per progress value, so the draw lambda is rebuilt only when the fraction
        // changes.
        val draw: DrawScope.() -> Unit = remember(progress) {
            {
                val diameter = size.minDimension
                val radius = diameter / 2
                val stroke = 10f

                // Inset by half the stroke so the stroke's outer edge touches the box. Example: a
                // 100px box with a 10px stroke gives topLeft (5, 5) and a 90 by 90 oval.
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

/**
 * Returns numberOfWeeks contiguous weeks ending the day before currentWeek's first day, ordered
 * oldest first. A count of zero leaves the 1..0 range empty and returns an empty list.
 */
fun generateWeeksBefore(
    currentWeek: Week,
    numberOfWeeks: Int
): List<Week> {
    val weeks = mutableListOf<Week>()

    val locale = Locale("ru")
    val calendar = Calendar.getInstance(locale)
    // Day, month and year are all set before any get, so the Calendar resolves them together. The
    // time of day is left as the current time.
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
            // The same Calendar keeps stepping back across weeks, so each new week ends the day
            // before the previous one began. Inserting at index 0 keeps the days inside a week in
            // date order.
            calendar.add(Calendar.DAY_OF_MONTH, -1)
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
        // Inserting at the front puts the earliest week first. Example: with two weeks, the week
        // just before the current one is built first and ends up at index 1.
        weeks.add(0, week)
    }

    return weeks

}

/**
 * Returns numberOfWeeks contiguous weeks starting the day after currentWeek's last date, in
 * forward order. The start comes from parsing that yyyy-MM-dd string, so the calendar starts at
 * midnight of that day.
 */
fun generateWeeksAfter(
    currentWeek: Week,
    numberOfWeeks: Int
): List<Week> {
    val weeks = mutableListOf<Week>()
    val calendar = Calendar.getInstance(Locale("ru"))
    calendar.time = date.parse(currentWeek.dates.last())

    for (i in 1..numberOfWeeks) {
        val days = mutableListOf<Int>()
        val months = mutableListOf<Int>()
        val years = mutableListOf<Int>()
        val dates = mutableListOf<String>()

        for (j in 0 until 7) {
            // Steps forward one day at a time on the same Calendar, so consecutive weeks join with
            // no gap or overlap.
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
        weeks.add(week)
    }
    return weeks
}

/**
 * Converts the distance between compare and now into whole days, divides by 7 with truncation
 * toward zero, drops the sign and adds one. Example: 20 days ahead gives 20 / 7 = 2, so 3 weeks;
 * 20 days back gives -20 / 7 = -2, also 3; 6 days gives 1.
 */
fun calculateWeeks(compare: Date): Int {
    val calendar = Calendar.getInstance()
    val currentDate = calendar.time

    val timeDifference = compare.time - currentDate.time

    val weekDifference = abs((TimeUnit.MILLISECONDS.toDays(timeDifference) / 7).toInt())

    return weekDifference + 1
}
