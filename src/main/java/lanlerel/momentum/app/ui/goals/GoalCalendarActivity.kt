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

class GoalCalendarActivity : AuthRequiredActivity() {

    lateinit var goal: Goal

    /**
     * All three formatters use the Russian locale; dayFormatter's LLLL gives the stand-alone month
     * name in that language.
     */
    val date = SimpleDateFormat("yyyy-MM-dd", Locale("ru"))
    val dayFormatter = SimpleDateFormat("dd LLLL", Locale("ru"))
    val dateBackend = SimpleDateFormat("yyyy-MM-dd", Locale("ru"))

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
        val GOAL_ARG = "GOAL_ARG"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_goals)

        // The goal arrives as JSON in the GOAL_ARG extra; it must be set before setContent runs,
        // because the calendar composables read it.
        goal = MyApp.gson.fromJson(intent.getStringExtra(GOAL_ARG), goalType)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The screen goes straight to its content state; the progress and retry views are hidden
        // right away, since no loading happens here.
        successViews.forEach { it.setVisible(true) }
        loadingViews.forEach { it.setVisible(false) }
        errorViews.forEach { it.setVisible(false) }

        // The whole calendar is Compose content hosted inside the XML layout, while the toolbar
        // stays a View from that layout.
        findViewById<ComposeView>(R.id.composeContent).setContent {
            successSplit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Up navigation goes through the back dispatcher, so it behaves the same as the
                // system back action.
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun successSplit() {
        // Sets the View toolbar's title from inside composition, because stringResource can only
        // be read there; it runs again on every recomposition.
        findViewById<Toolbar>(R.id.toolbar).setTitle(stringResource(R.string.calendar))

        val snackbarState = remember{ SnackbarHostState() }

        val isDayBottonSheetShowing = remember{ mutableStateOf(false) }
        // Plain local, not remembered state. The click handler writes it and flips the flag in the
        // same recomposition scope, so the read below depends on recomposition reusing this value;
        // after a fresh composition it is null again and the !! would throw.
        var modalDay: DayInfo? = null

        // Skipping the partially expanded state makes the sheet open fully in one step.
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
                            modalDay = dayInfo
                            isDayBottonSheetShowing.value = true
                        }
                    )
                }
                // The sheet exists in composition only while the flag is set; dismissing clears
                // the flag, which removes the sheet.
                if (isDayBottonSheetShowing.value) {
                    DayBottomSheet(
                        day = modalDay!!,
                        state = sheetState,
                        onDispose = {
                            isDayBottonSheetShowing.value = false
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
                        // Label column with weight 2 and two time columns with weight 1 each: the
                        // label gets half of the row width and each time a quarter.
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
        val weeks = remember { mutableStateListOf<Week>() }
        val currentWeek = remember { getCurrentWeek() }

        // Computed once per composition, so a change to goal after the content is set does not
        // rebuild the weeks.
        val weeksBefore = remember {
            // calendarStart and calendarEnd must be present and in yyyy-MM-dd form; a null value
            // throws at !!, and a value in another format makes parse throw.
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
            // After reversing, the latest week comes first and the earliest last; an index taken
            // before this call would point at the wrong week.
            weeks.reverse()
        }

        val fullCalendar = goal.fullCalendar

        LazyColumn(
            state = rememberLazyListState(weeks.indexOf(currentWeek))
        ) {
            // Each week becomes one row; its days share the width equally through weight(1f), with
            // 12dp between them.
            items(weeks) {
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(
                        12.dp
                    )
                ) {
                    it.days.forEach { day ->
                        val calendarDay = fullCalendar?.get(day)
                        Row(
                            Modifier
                                .weight(1f)
                                .clickable {
                                    // Days with no entry in fullCalendar open nothing; this check
                                    // must stay in step with the Spacer branch below so empty
                                    // cells are neither tappable nor labelled.
                                    if (calendarDay == null) {
                                        return@clickable
                                    }

                                    onClick(
                                        DayInfo(
                                            activities = calendarDay.activities,
                                            date = "$day",
                                            fullCalendar = fullCalendar
                                        )
                                    )
                                },
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Center
                        ) {
                            // Missing days keep a 20dp placeholder so the row height and the
                            // column weights stay the same as for filled days.
                            if (calendarDay == null) {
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
