/*
 * Shows one goal's detail screen. onCreate requests the goal by the id passed in the launching
 * intent, observes the view model's goalsModel and hands each state to render. render toggles the
 * success, loading and error views and, on success, sets Compose content on the composeContent
 * view. That content is built by MarshalView, which stacks the status, worked hours, a small
 * calendar, an optional conditions card and GoalInfoView. When workHourCount is positive, tapping
 * the conditions card sets a remembered flag that opens a modal bottom sheet; in it, LevelCheaps
 * keeps the selected ConditionGroup and ConditionRulesCheap lays out that group's rules as a
 * horizontally scrolling row of coloured cards.
 */
package lanlerel.momentum.app.ui.goals

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import lanlerel.momentum.app.R
import lanlerel.momentum.app.core.compose.amountFormat
import lanlerel.momentum.app.domain.model.ConditionGroup
import lanlerel.momentum.app.domain.model.ConditionIconType
import lanlerel.momentum.app.domain.model.DayInfo
import lanlerel.momentum.app.domain.model.DayInfoColor
import lanlerel.momentum.app.domain.model.Goal
import lanlerel.momentum.app.domain.model.GoalDetail
import lanlerel.momentum.app.ui.common.AuthRequiredActivity
import lanlerel.momentum.app.ui.goals.widgets.SmallCalendarView
import lanlerel.momentum.app.utils.kotlin.setVisible
import org.koin.android.ext.android.inject
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Hosts a classic view layout with a toolbar, progress bar, retry view and composeContent, and
 * fills only composeContent with Compose. The three view lists below call findViewById lazily, so
 * they must not be read before setContentView runs in onCreate.
 */
class GoalMarshalActivity : AuthRequiredActivity() {

    /**
     * Injected through Koin; fetch starts the load and every state it publishes on goalsModel
     * reaches render.
     */
    private val vm: GoalsDetailViewModel by inject()

    /**
     * render switches every view in this list together, so adding a view here ties it to the
     * Success state.
     */
    private val successViews by lazy {
        listOf(
            findViewById<ComposeView>(R.id.composeContent),
        )
    }

    /**
     * Visible only while the state is Loading.
     */
    private val loadingViews by lazy {
        listOf(
            findViewById<View>(R.id.progressBar),
        )
    }

    /**
     * Visible only for the Error state; render writes the error text into messageView separately.
     */
    private val errorViews by lazy {
        listOf(
            findViewById<View>(R.id.retryView),
        )
    }

    companion object {
        /**
         * Intent extra key under which the caller passes the goal id as a String; onCreate
         * requires it.
         */
        const val ARG_KEY = "ID"
    }

    val date = SimpleDateFormat("dd.MM.yyyy", Locale("ru"))
    /**
     * The order matters: the layout must be set before the lazy view lists are read, the toolbar
     * is installed as the action bar so the up arrow and the title set later in success apply to
     * it, and the observer is registered before the fetch is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_goals)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Initial visibility until the first state arrives: content shown, progress bar and retry
        // view hidden; render overrides all three on every emission.
        successViews.forEach { it.setVisible(true) }
        loadingViews.forEach { it.setVisible(false) }
        errorViews.forEach { it.setVisible(false) }
        // LiveData delivers each state on the main thread and only while this activity is at least
        // started.
        vm.goalsModel.observe(this) {
            render(it)
        }
        // The !! throws when the extras or the ARG_KEY entry are missing, so every caller has to
        // put the id in the intent.
        vm.fetch(intent.extras?.getString(ARG_KEY)!!)
    }

    /**
     * Routes the toolbar's up arrow through the back dispatcher so it behaves like system back;
     * other items keep the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Maps a GoalsDetailState onto the three view groups: Success replaces the Compose content
     * with the new goal, Error copies its message into messageView, and Loading only changes
     * visibility. Each group ends up visible only for its own state.
     */
    private fun render(state: GoalsDetailState) {
        val isSuccess = state is GoalsDetailState.Success
        if (isSuccess) {
            // setContent is called on every Success, so the Compose tree always draws the latest
            // goal received.
            findViewById<ComposeView>(R.id.composeContent).setContent {
                success((state as GoalsDetailState.Success).goal)
            }
        } else if (state is GoalsDetailState.Error) {
            // The ?. skips the assignment when the layout has no messageView.
            findViewById<TextView>(R.id.messageView)?.text = state.message
        }
        successViews.forEach { it.setVisible(isSuccess) }
        loadingViews.forEach { it.setVisible(state is GoalsDetailState.Loading) }
        errorViews.forEach { it.setVisible(state is GoalsDetailState.Error) }
    }

    @Composable
    private fun success(source: GoalDetail) {
        // stringResource can only be called during composition, so the toolbar title is assigned
        // here and again on each recomposition of success.
        findViewById<Toolbar>(R.id.toolbar).title = stringResource(R.string.marshal)
        val snackbarHostState = remember { SnackbarHostState() }
        val scope = rememberCoroutineScope()
        Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { paddingValues ->
            Box(modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
            ) {
                // The worked hours are truncated toward zero for the calendar, e.g. 7.9 becomes 7.
                MarshalView(source, source.goal.workedHourCount.toInt(), source.goal.calendar)
            }
        }
    }

    /**
     * Builds the scrollable main column and owns the conditions sheet's open flag; both the flag
     * and the sheet state are remembered so they survive recomposition.
     */
    @Composable
    @OptIn(ExperimentalMaterial3Api::class)
    fun MarshalView(detail: GoalDetail, hours: Int, week: Map<String, DayInfo>) {
        val source = detail.goal
        // Starts false so the sheet is closed; ConditionView sets it true and the sheet's dismiss
        // callback resets it.
        val isShowCondition = remember { mutableStateOf(false) }
        // Passing true skips the partially expanded state, so the sheet always opens fully
        // expanded.
        val sheetState = rememberModalBottomSheetState(true)
        Box(modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(25.dp))
                Text(
                    text = source.status,
                    color = Color.Black,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.W500
                )
                Spacer(modifier = Modifier.height(8.dp))
                // The hour word's plural form is chosen from the truncated count while the number
                // shown keeps its fraction, e.g. 2.5 is formatted by amountFormat but uses the
                // plural form for 2.
                Text(
                    text = getString(
                        R.string.marshal_time,
                        amountFormat(source.workedHourCount),
                        pluralStringResource(R.plurals.hour, source.workedHourCount.toInt())
                    ),
                    color = Color.Black,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400
                )
                Spacer(modifier = Modifier.height(36.dp))
                // complete is true exactly when workHourCount is not greater than zero, the same
                // test that hides the conditions card and sheet below.
                SmallCalendarView(
                    month = source.month,
                    info = week,
                    hours = hours,
                    complete = !(source.workHourCount > 0.0),
                    onClick = MarshalViewOpenCalendar(source, this@GoalMarshalActivity)
                )
                // The spacer and the conditions card are added together and only when
                // workHourCount is positive.
                if (source.workHourCount > 0.0) Spacer(modifier = Modifier.height(8.dp))
                if (source.workHourCount > 0.0) {
                    ConditionView {
                        isShowCondition.value = true
                    }
                }
                Spacer(modifier = Modifier.height(24.dp))
                // indexFact is truncated to Int; onClickPhone receives the Intent built by
                // GoalInfoView and starts it from this activity.
                GoalInfoView(
                    workDayCount = source.workDayCount,
                    month = source.month,
                    workedDayCount = source.workedDayCount,
                    parkAddress = source.parkAddress,
                    pickupCar = source.pickupCar,
                    avgHourGmv = source.avgHourGmv,
                    returnCar = source.returnCar,
                    managerName = source.managerName,
                    managerPhone = source.managerPhone,
                    leaderBoard = source.leaderBoard,
                    leaderBoardPlace = source.leaderBoardPlace,
                    indexFact = source.indexFact.toInt(),
                    onClickPhone = { startActivity(it) },
                )

            }
            // The sheet is drawn only while the flag is set and workHourCount is still positive,
            // so both conditions must hold for it to appear.
            if (isShowCondition.value && source.workHourCount > 0.0) {
                ConditionBottomSheet(source, sheetState) {
                    isShowCondition.value = false
                }
            }
        }
    }

    /**
     * Modal sheet holding the bonus card and the level groups; a swipe down or an outside tap
     * calls onDismiss, which clears MarshalView's flag and removes the sheet from composition.
     */
    @Composable
    @OptIn(ExperimentalMaterial3Api::class)
    private fun ConditionBottomSheet(
        goal: Goal,
        sheetState: SheetState,
        onDismiss: () -> Unit
    ) {
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = sheetState,
            containerColor = Color.White
        ) {
            // The sheet content scrolls vertically on its own, and the rows inside it keep
            // separate horizontal scroll states.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(state = rememberScrollState()),
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = stringResource(R.string.marshal_conditions),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    color = Color.Black,
                    fontSize = 24.sp,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.marshal_conditions_subtitle),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    color = Color.Black,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(28.dp))
                Box(modifier = Modifier.padding(horizontal = 16.dp)) {
                    BonusCheap(goal = goal)
                }
                Spacer(modifier = Modifier.height(34.dp))
                Text(
                    text = stringResource(R.string.how_created_level),
                    color = Color(0xFF1B1B21), fontSize = 18.sp,
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
                Spacer(modifier = Modifier.height(6.dp))
                Text(
                    text = stringResource(R.string.how_created_level_info),
                    color = Color(0xFF696D82), fontSize = 14.sp,
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
                Spacer(modifier = Modifier.height(24.dp))
                LevelCheaps(goal)
                Spacer(modifier = Modifier.height(36.dp))
            }
        }
    }

    /**
     * Shows a horizontally scrolling row of group chips and, under it, the rules of the selected
     * group; a tap on a chip replaces the selection.
     */
    @Composable
    fun LevelCheaps(goal: Goal) {
        val horizonScrollState = rememberScrollState()
        // Starts at the first group, or null when conditions is null or empty, in which case no
        // rules are drawn; remember has no key, so this initial value is computed only when
        // LevelCheaps enters composition.
        val selectCondition = remember { mutableStateOf(goal.conditions?.firstOrNull()) }
        Box() {
            Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.Start) {
                Row(
                    modifier = Modifier
                        .horizontalScroll(horizonScrollState),
                    verticalAlignment = Alignment.Top
                ) {
                    Spacer(modifier = Modifier.padding(start = 18.dp))
                    // A chip is highlighted when its group equals the current selection, and
                    // tapping it stores that group so the rules below recompose.
                    goal.conditions?.forEach { condition ->
                        ConditionGroupCheap(
                            group = condition,
                            selected = selectCondition.value == condition
                        ) {
                            selectCondition.value = condition
                        }
                    }
                }
                Spacer(modifier = Modifier.height(24.dp))
                // Rules are drawn only when a group is selected.
                selectCondition.value?.let { condition ->
                    ConditionRulesCheap(group = condition)
                }
            }

        }
    }

    /**
     * Renders one group's name and its rules as fixed-size cards in a 110dp high row that scrolls
     * horizontally; the LaunchedEffect below restarts each time group changes.
     */
    @Composable
    fun ConditionRulesCheap(group: ConditionGroup) {
        val horizonScrollState = rememberScrollState()
        // Scroll the rules back to the start whenever another group is shown
        LaunchedEffect(key1 = group, block = {
            horizonScrollState.animateScrollTo(0)
        })
        Column {
            Text(
                text = group.name,
                modifier = Modifier.padding(horizontal = 16.dp),
                color = Color.Black,
                fontSize = 24.sp,
            )
            Spacer(modifier = Modifier.height(36.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(110.dp)
                    .horizontalScroll(horizonScrollState),
                verticalAlignment = Alignment.Top
            ) {
                Spacer(modifier = Modifier.padding(start = 16.dp))
                group.conditions.forEach {
                    // YELLOW, RED and GREEN map to tinted backgrounds; every other value falls
                    // back to a light grey.
                    val bgColor = when (it.typeColor) {
                        DayInfoColor.YELLOW -> {
                            Color(0xFFFFE1A3)
                        }
                        DayInfoColor.RED -> {
                            Color(0xFFFFCFCC)
                        }
                        DayInfoColor.GREEN -> {
                            Color(0xFFAFF4CC)
                        }
                        else -> {
                            Color(0xFFF7F8FB)
                        }
                    }

                    // The when is used as an expression without else, so it must cover every
                    // ConditionIconType value and a new value needs a branch here; DOC and NONE
                    // share the document icon.
                    val icon = when (it.iconType) {
                        ConditionIconType.DOC, ConditionIconType.NONE -> R.drawable.doc
                        ConditionIconType.CLOCK -> R.drawable.clock
                        ConditionIconType.ALERT -> R.drawable.info_circle
                    }

                    // Each rule becomes one card showing the rule's value next to the chosen icon.
                    RuleInfo(color = bgColor, icon = painterResource(icon), text = it.value)
                }
            }
        }
    }

    /**
     * Draws a card of 260 by 110dp: the first padding leaves an 8dp gap to the next card, the
     * background is applied before the size so it fills the whole card, and the inner 15dp padding
     * insets the icon and text.
     */
    @Composable
    private fun RuleInfo(color: Color, icon: Painter, text: String) {
        Box(
            modifier = Modifier
                .padding(end = 8.dp)
                .background(color, shape = RoundedCornerShape(6.dp))
                .width(260.dp)
                .height(110.dp)
                .padding(15.dp),
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                Image(
                    painter = icon,
                    contentDescription = null,
                    modifier = Modifier
                        .width(24.dp)
                        .height(24.dp)
                )
                Box(modifier = Modifier
                    .fillMaxSize()) {
                    // The text is vertically centred in the space left below the 24dp icon.
                    Text(
                        text = text,
                        modifier = Modifier.align(Alignment.CenterStart),
                        color = Color(0xFF262C34),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Start,
                    )
                }
            }
        }
    }

    /**
     * Chip for one condition group whose colours invert when selected, black fill with white text
     * instead of white fill with black text; onClick is called on tap.
     */
    @Composable
    fun ConditionGroupCheap(group: ConditionGroup, selected: Boolean, onClick: () -> Unit) {
        Box(
            modifier = Modifier
                .padding(end = 6.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(if (selected) Color.Black else Color.White)
                .border(1.dp, Color.Black, RoundedCornerShape(18.dp))
                .padding(horizontal = 19.dp, vertical = 9.dp)
                .clickable { onClick() }
        ) {
            Text(
                text = group.type,
                color = if (selected) Color.White else Color.Black,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }

    /**
     * Card showing the bonus amount on a shield, a heading, and either a payout note once unlocked
     * or the remaining hours and money while locked; a badge in the top-end corner shows a lock or
     * unlock icon for the same state.
     */
    @Composable
    fun BonusCheap(goal: Goal) {
        Box() {
            // The bonus is unlocked once no money and no hours are left to work
            val isWorkBonus = goal.workMoneyCount <= 0.0 && (goal.workBonusCount - goal.workedHourCount) <= 0.0
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(if (isWorkBonus) Color(0xFFAFF4CC) else Color(0xFFF8F9FB), shape = RoundedCornerShape(6.dp))
                    .padding(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Hours still needed, e.g. workBonusCount 160 and workedHourCount 150 give 10; the
                // value goes negative once more hours are worked, and isWorkBonus counts zero or
                // below as met.
                val leftHours = goal.workBonusCount - goal.workedHourCount
                Box(
                    modifier = Modifier.size(60.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_yellow_shield),
                        contentDescription = null,
                        modifier = Modifier
                            .width(60.dp)
                            .height(60.dp)
                    )
                    Text(
                        text = amountFormat(goal.workBonusCount),
                        modifier = Modifier.align(Alignment.Center),
                        color = Color.Black,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                }
                Spacer(modifier = Modifier.height(18.dp))
                Text(
                    text = stringResource(R.string.bonuses),
                    modifier = Modifier.padding(horizontal = 8.dp),
                    color = Color.Black,
                    fontSize = 21.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(8.dp))
                // When unlocked a fixed note is shown; otherwise the remaining hours, their plural
                // word and workMoneyCount are formatted into marshal_conditions_condition.
                if (isWorkBonus) {
                    Text(
                        text = "Бонус выплачивается по итогу месяца после проверки менеджером",
                        modifier = Modifier.padding(horizontal = 8.dp),
                        color = Color.Black,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.W400
                    )
                } else {
                    Text(
                        text = stringResource(
                            R.string.marshal_conditions_condition,
                            amountFormat(leftHours),
                            pluralStringResource(R.plurals.hour, goal.leftHour.toInt()),
                            amountFormat(goal.workMoneyCount),
                        ),
                        modifier = Modifier.padding(horizontal = 8.dp),
                        color = Color.Black,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.W400
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
            }
            // Declared after the Column in the same Box, so the badge is drawn on top of the card
            // at its top-end corner, inset 16dp.
            Box(
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.TopEnd)
                    .size(24.dp)
                    .background(Color.White, shape = RoundedCornerShape(12.dp)),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(if (isWorkBonus) R.drawable.ic_small_unlock else R.drawable.ic_small_lock),
                    contentDescription = null,
                )
            }
        }
    }

    /**
     * Yellow card that calls onClick when tapped; MarshalView uses it to open the conditions
     * sheet.
     */
    @Composable
    fun ConditionView(onClick: () -> Unit) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(Color(0xFFFFF8DA))
                .clickable { onClick() }
                .padding(horizontal = 16.dp, vertical = 21.dp),
        ) {
            Column() {
                Text(
                    text = getString(R.string.marshal_conditions),
                    color = Color.Black,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
                Spacer(modifier = Modifier.height(4.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // Only this child has a weight, so it takes the row's remaining width and the
                    // arrow keeps its fixed 24dp.
                    Text(
                        text = getString(R.string.marshal_conditions_info),
                        modifier = Modifier.weight(2f),
                        color = Color(0xFF262C34),
                        fontSize = 14.sp
                    )
                    Image(
                        painter = painterResource(R.drawable.ic_button_arrow_right),
                        contentDescription = null,
                        modifier = Modifier
                            .width(24.dp)
                            .height(24.dp)
                    )
                }
            }
        }
    }
}
