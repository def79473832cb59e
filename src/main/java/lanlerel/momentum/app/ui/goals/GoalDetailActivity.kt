/*
 * Shows the detail screen for one goal. The activity reads a goal id from its launch intent, asks
 * GoalsDetailViewModel to fetch it, and switches between loading, error and content views as the
 * view model's LiveData state changes. On success it fills a ComposeView with successSplit. That
 * screen stacks the goal content, the split progress widget and a withdrawal button, and keeps one
 * boolean flag per modal bottom sheet, so a tap opens a sheet and a dismissal closes it. The
 * withdrawal sheet's confirm button calls WithdrawBonusViewModel, and successSplit watches its
 * state to switch to the success sheet or show a snackbar. Below the class, shared date formatters
 * and GoalInfoView render work stats, car pickup and return times, the manager contact and the
 * leaderboard position.
 */
package lanlerel.momentum.app.ui.goals

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Observer
import lanlerel.momentum.app.R
import lanlerel.momentum.app.core.compose.amountFormat
import lanlerel.momentum.app.data.auth.PrefsTokenCacheRepository
import lanlerel.momentum.app.domain.model.BonusStatus
import lanlerel.momentum.app.domain.model.Goal
import lanlerel.momentum.app.domain.model.GoalDetail
import lanlerel.momentum.app.ui.common.AuthRequiredActivity
import lanlerel.momentum.app.ui.goals.widgets.splitProgressWidget
import lanlerel.momentum.app.utils.kotlin.setVisible
import java.text.SimpleDateFormat
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.TextStyle
import java.util.Date
import java.util.Locale

/**
 * The opt-in is needed because ModalBottomSheet, SheetState and rememberModalBottomSheetState are
 * marked experimental in Material 3, and every sheet in this class uses them.
 */
@OptIn(ExperimentalMaterial3Api::class)
class GoalDetailActivity : AuthRequiredActivity() {

    /**
     * Koin's inject is lazy, so the view model is resolved on first access, which happens in
     * onCreate when the observer is registered.
     */
    internal val vm: GoalsDetailViewModel by inject()
    /**
     * Drives the withdrawal request: withdrawBottomSheet's confirm button calls withdraw() on it,
     * and successSplit reads its state to close the confirm sheet and report the outcome.
     */
    internal val withdrawBonusVm: WithdrawBonusViewModel by inject()
    internal val token: PrefsTokenCacheRepository by inject()

    /**
     * The three view lists are lazy, so findViewById runs only on the first render call. That call
     * comes after setContentView has inflated the layout; a lookup before inflation would find no
     * views.
     */
    private val successViews by lazy { listOf<ComposeView>(findViewById(R.id.composeContent)) }
    private val loadingViews by lazy { listOf<View>(findViewById(R.id.progressBar)) }
    /**
     * Each list holds one view, and render toggles every entry with forEach, so another view can
     * join a group without any change to render.
     */
    private val errorViews by lazy { listOf<View>(findViewById(R.id.retryView)) }

    /**
     * The pattern LLLL gives the standalone full month name; no locale is passed, so the device
     * default decides the language.
     */
    val fullMonth = SimpleDateFormat("LLLL")

    companion object {
        // Intent extra key under which a caller must put the goal id as a String; onCreate reads
        // it back with getString under this exact key.
        const val ARG_KEY = "ID"

        /** Sheet flag setters, used by the sheets' open and close actions. */
        fun setShowPacmanBS(show: MutableState<Boolean>, value: Boolean) { show.value = value }
        // Each of these helpers only writes the given value into the MutableState it receives, so
        // any composable reading that state recomposes with the new flag.
        fun setShowBonusShield(show: MutableState<Boolean>, value: Boolean) { show.value = value }
        fun setShowFreeShield(show: MutableState<Boolean>, value: Boolean) { show.value = value }
        fun setShowRuble(show: MutableState<Boolean>, value: Boolean) { show.value = value }
        fun setShowCurrent(show: MutableState<Boolean>, value: Boolean) { show.value = value }
        fun setShowWithdraw(show: MutableState<Boolean>, value: Boolean) { show.value = value }
        fun setShowWithdrawSuccess(show: MutableState<Boolean>, value: Boolean) { show.value = value }
    }

    /**
     * The order of steps matters: the layout is inflated first, because both the toolbar lookup
     * and the lazy view lists used by render depend on it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_goals)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // render is called for every state the LiveData emits while this activity is at least
        // started, including the latest value when the observer attaches.
        vm.goalsModel.observe(this, Observer(::render))
        val id = intent.extras?.getString(ARG_KEY)
        // The id is a precondition: getString returns null when the extra is absent, and the
        // non-null assertion then throws before any fetch starts.
        vm.fetch(id!!)
    }

    /**
     * Handles only the toolbar's up arrow; every other item falls through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The up arrow goes through the back dispatcher, so registered back callbacks still
            // run; returning true marks the item as handled.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Maps each state onto the three view groups: Success shows the Compose content, Loading the
     * progress bar and Error the retry view with its message. A state that is none of these hides
     * all three.
     */
    private fun render(state: GoalsDetailState) {
        val isSuccess = state is GoalsDetailState.Success
        if (isSuccess) {
            // setContent replaces the ComposeView's composition on every Success emission, so a
            // refreshed GoalDetail re-renders the whole split screen from scratch.
            findViewById<ComposeView>(R.id.composeContent).setContent {
                // The type test was stored in isSuccess, and Kotlin cannot smart-cast from a
                // separate Boolean, so the cast is written out; it holds because this lambda is
                // only set in the success branch.
                val goal = (state as GoalsDetailState.Success).goal
                successSplit(goal)
            }
        } else if (state is GoalsDetailState.Error) {
            // Only the Error branch writes the message; the safe-call skips the write when the
            // layout has no messageView.
            findViewById<TextView>(R.id.messageView)?.text = state.message
        }
        // Visibility is applied after the content is set, so the success view becomes visible
        // already holding the new composition.
        successViews.forEach { it.setVisible(isSuccess) }
        loadingViews.forEach { it.setVisible(state is GoalsDetailState.Loading) }
        errorViews.forEach { it.setVisible(state is GoalsDetailState.Error) }
    }

    /**
     * Composes the success screen and owns all its sheet state. It sets the toolbar title,
     * remembers a snackbar host, a coroutine scope, the withdrawn sum and one flag plus one
     * SheetState per sheet. It then reacts to the withdrawal state, and lays out the goal content,
     * progress widget, withdrawal button and whichever sheets are flagged open. Every sheet closes
     * by clearing its own flag through the onDispose lambda passed in.
     */
    @Composable
    internal fun successSplit(goal: GoalDetail) {
        val toolBar: Toolbar = findViewById(R.id.toolbar)
        // The title is written during composition, so it is applied again on every recomposition
        // of this function, not once.
        toolBar.title = stringResource(id = R.string.split)
        // Remembered so the same snackbar host survives recompositions; the Error branch below
        // shows messages through it.
        val snackbarMessage = remember { SnackbarHostState() }
        val scope = rememberCoroutineScope()
        // Sum shown in the success sheet once a withdrawal has gone through
        var withdrawSum by remember { mutableStateOf(0.0) }
        // Each sheet has a remembered flag that decides whether the sheet is composed at all, and
        // a SheetState created with skipPartiallyExpanded set to true. As a result the sheets open
        // straight to full height instead of stopping half way.
        var availablePacmanBottomSheet by remember { mutableStateOf(false) }
        val pacmanBottomSheetState = rememberModalBottomSheetState(true)
        var availableBonusShieldBottomSheet by remember { mutableStateOf(false) }
        val bonusShieldBottomSheetState = rememberModalBottomSheetState(true)
        var availableFreeShieldBottomSheet by remember { mutableStateOf(false) }
        val freeShieldBottomSheetState = rememberModalBottomSheetState(true)
        var availableRubleBottomSheet by remember { mutableStateOf(false) }
        val rubleBottomSheetState = rememberModalBottomSheetState(true)
        var availableCurrentBottomSheet by remember { mutableStateOf(false) }
        val currentBottomSheetState = rememberModalBottomSheetState(true)
        var availableWithdrawBottomSheet by remember { mutableStateOf(false) }
        val withdrawBottomSheetState = rememberModalBottomSheetState(true)
        var availableWithdrawSuccessBottomSheet by remember { mutableStateOf(false) }
        val withdrawSuccessBottomSheetState = rememberModalBottomSheetState(true)

        // observeAsState turns the LiveData into Compose State; the when below reads its value on
        // every recomposition, and nothing happens while it is null or in any other state.
        val withdrawState = withdrawBonusVm.state.observeAsState()
        when (withdrawState.value) {
            is WithdrawState.Success -> {
                // The effect runs when this branch enters composition. It copies the goal's
                // withdrawSum into the remembered sum, closes the confirm sheet and opens the
                // success sheet, all inside one effect so both flags change together.
                LaunchedEffect(withdrawState) {
                    // The amount shown on the success sheet comes from the loaded goal, not from
                    // the withdrawal response.
                    withdrawSum = goal.goal.withdrawSum
                    availableWithdrawBottomSheet = false
                    availableWithdrawSuccessBottomSheet = true
                }
            }
            is WithdrawState.Error -> {
                // On Error the confirm sheet is closed and the error text is shown. showSnackbar
                // suspends until the snackbar is dismissed, which is why it is launched in the
                // remembered scope.
                LaunchedEffect(withdrawState) {
                    scope.launch {
                        availableWithdrawBottomSheet = false
                        snackbarMessage.showSnackbar(
                            message = (withdrawState.value as WithdrawState.Error).message
                        )
                    }
                }
            }
            else -> {
            }
        }

        // Scaffold hosts the snackbar and hands padding values to the content, so the Column below
        // is inset by whatever space the Scaffold reserves.
        Scaffold(
            snackbarHost = {
                SnackbarHost(hostState = snackbarMessage)
            },
            content = { paddingValues ->
                Column(modifier = Modifier.padding(paddingValues)) {
                    // The goal content comes first, then the progress widget, then the withdrawal
                    // button, all stacked in one Column.
                    successGoal(goal)
                    // The five trailing lambdas raise, in order, the pacman, free shield, bonus
                    // shield, ruble and current sheet flags; the other arguments are read straight
                    // off goal.goal.
                    splitProgressWidget(
                        goal.goal.shieldFree, goal.goal.shieldBonus, goal.goal.indexFact, goal.goal.pacman,
                        goal.goal.pacmanColor, goal.goal.rouble, goal.goal.indexGoal, true, goal.goal,
                        { availablePacmanBottomSheet = true }, { availableFreeShieldBottomSheet = true },
                        { availableBonusShieldBottomSheet = true }, { availableRubleBottomSheet = true },
                        { availableCurrentBottomSheet = true }
                    )
                    // withdrawalButton ignores taps while the goal is locked, so this flag is only
                    // raised for an unlocked goal.
                    withdrawalButton(goal.goal) {
                        availableWithdrawBottomSheet = true
                    }
                }

                if (availablePacmanBottomSheet) {
                    // The sheets are composed after the column and only while their flags are set.
                    pacmanBottomSheet(goal.goal, pacmanBottomSheetState) {
                        // Clearing the flag on dismissal removes the sheet from composition; the
                        // next tap composes it again with the same remembered SheetState.
                        availablePacmanBottomSheet = false
                    }
                }
                if (availableBonusShieldBottomSheet) {
                    bonusShieldBottomSheet(goal.goal, bonusShieldBottomSheetState) {
                        availableBonusShieldBottomSheet = false
                    }
                }
                if (availableFreeShieldBottomSheet) {
                    freeShieldBottomSheet(goal.goal, freeShieldBottomSheetState) {
                        availableFreeShieldBottomSheet = false
                    }
                }
                if (availableRubleBottomSheet) {
                    rubleBottomSheet(goal.goal, rubleBottomSheetState) {
                        availableRubleBottomSheet = false
                    }
                }
                if (availableCurrentBottomSheet) {
                    currentBottomSheet(goal.goal, currentBottomSheetState) {
                        availableCurrentBottomSheet = false
                    }
                }
                if (availableWithdrawBottomSheet) {
                    // Besides its own dismiss and cancel actions, this sheet is also closed from
                    // outside, by the withdrawal state handling at the top of this function.
                    withdrawBottomSheet(goal.goal, withdrawBottomSheetState) {
                        availableWithdrawBottomSheet = false
                    }
                }
                if (availableWithdrawSuccessBottomSheet) {
                    // withdrawSum is the value captured when the Success effect ran; it stays 0.0
                    // until a withdrawal has succeeded in this composition.
                    withdrawSuccessBottomSheet(withdrawSum, withdrawSuccessBottomSheetState) {
                        availableWithdrawSuccessBottomSheet = false
                    }
                }
            }
        )
    }

    /**
     * Draws a small pill: the title centred in dark red 12sp text on a light red background with
     * 12dp rounded corners, padded 8dp sideways and 4dp vertically.
     */
    @Composable
    internal fun redCheap(title: String) {
        Box(
            modifier = Modifier
                .background(Color(0xFFFFCFCC), RoundedCornerShape(12.dp))
                .padding(vertical = 4.dp, horizontal = 8.dp)
        ) {
            Text(
                text = title,
                fontSize = 12.sp,
                fontWeight = FontWeight.W400,
                color = Color(0xFF6B1936),
                textAlign = TextAlign.Center
            )
        }
    }

    /**
     * Modal sheet with a centred dark red heading above a checklist held in one Text. A swipe down
     * or a tap outside calls onDismissRequest, which forwards to onDispose so the caller's flag is
     * cleared.
     */
    @Composable
    internal fun pacmanBottomSheet(
        goal: Goal,
        pacmanBSState: SheetState,
        onDispose: () -> Unit
    ) {
        ModalBottomSheet(
            onDismissRequest = { onDispose() },
            sheetState = pacmanBSState,
            containerColor = Color.White,
            content = {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                        .padding(top = 24.dp, bottom = 12.dp)
                ) {
                    // The same heading text and style open the pacman, bonus shield, free shield,
                    // ruble and current sheets.
                    Text(
                        text = "НЕ ЗАБУДЬТЕ ЖМАКНУТЬ «В КОНЕЦ»!!!",
                        lineHeight = 16.sp,
                        color = Color(0xFF880505),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W500,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentWidth(Alignment.CenterHorizontally)
                            .wrapContentHeight(Alignment.CenterVertically)
                    )
                }

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 12.dp)
                        .padding(start = 20.dp)
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The checklist is one string joined by newlines, so the whole list
                            // wraps and scrolls as a single Text rather than as separate rows.
                            Text(
                                text = "» Убедитесь, что у вас установлена последняя версия приложения в вашем App-магазине\n" +
                                        "» Убедитесь, что в приложении залогинен именно тот аккаунт, который использовался при участии в проекте\n" +
                                        "» Убедитесь, что при участии в проекте использовалось приложение именно в вашей стране текущего местоположения\n" +
                                        "» Убедитесь, что вы с телефона, с которого использовался Momentum при участии в проекте\n" +
                                        "» Убедитесь, что вы успешно прошли переназначение\n" +
                                        "» Убедитесь, что вы имеете право снимать бонусы\n" +
                                        "» Убедитесь, что вошли именно под своим аккаунтом и вы владелец телефона",
                                lineHeight = 16.sp,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Start,
                                modifier = Modifier.wrapContentHeight()
                            )
                        }
                    }
                }
            }
        )
    }

    /**
     * Same layout as the pacman sheet, with an end padding of 10dp; the checklist is a numbered
     * AnnotatedString, and the wording of some of its steps depends on goal.isFlyGoal.
     */
    @Composable
    internal fun bonusShieldBottomSheet(
        goal: Goal,
        state: SheetState,
        onDispose: () -> Unit
    ) {
        ModalBottomSheet(
            onDismissRequest = { onDispose() },
            sheetState = state,
            containerColor = Color.White,
            content = {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                        .padding(top = 24.dp, bottom = 12.dp)
                ) {
                    Text(
                        text = "НЕ ЗАБУДЬТЕ ЖМАКНУТЬ «В КОНЕЦ»!!!",
                        lineHeight = 16.sp,
                        color = Color(0xFF880505),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W500,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentWidth(Alignment.CenterHorizontally)
                            .wrapContentHeight(Alignment.CenterVertically)
                    )
                }

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 12.dp)
                        .padding(start = 20.dp, end = 10.dp)
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = buildAnnotatedString {
                                    // appendLine adds a newline after each item, and the extra
                                    // newline inside this string leaves a blank line under the
                                    // intro.
                                    appendLine("Пожалуйста, если вам не назначили возврат бонусов, проверьте все условия пошагово из приведенного списка:\n")
                                    appendLine("1. Убедиться, что у вас установлена последняя версия приложения в вашем App-магазине")
                                    appendLine("2. Убедиться, что в приложении залогинен именно тот аккаунт, который использовался при участии в проекте")
                                    appendLine("3. Убедиться, что вошли именно под своим аккаунтом и вы владелец телефона")
                                    appendLine("4. Убедиться, что при участии в проекте использовалось приложение именно в вашей стране текущего местоположения")
                                    appendLine("5. Убедиться, что вы с телефона, с которого использовался Momentum при участии в проекте")
                                    // isFlyGoal picks which icon step 6 names, so the same sheet
                                    // serves both kinds of goal.
                                    appendLine("6. Перейти в ${if (goal.isFlyGoal) "раздел Избранное по иконке паровозика " else "раздел Избранное по иконке сердечка "}по центру на главном экране навигации приложения")
                                    appendLine("7. Выбрать нужную цель")
                                    appendLine("8. ${if (goal.isFlyGoal) "Выбрать день " else "Выбрать рекавери "}(находится в зеленом блоке)")
                                    appendLine("9. ${if (goal.isFlyGoal) "Снимите " else "Снимите "}скриншот")
                                    // append adds no newline, so the words of step 10 run on into
                                    // the text of the next call on the same line.
                                    append("10. Напишите ")
                                    appendLine("письмо на support@helpdesk.example ")
                                    appendLine("11. Приложите скриншоты чеков/квитанций со списанием, если оплата переводом через Сбербанк/Тинькофф онлайн или другие банки указаны командой приложения")
                                    // The last step is built from two append calls with no
                                    // trailing newline, so the text ends without an empty last
                                    // line.
                                    append("12. Напишите ")
                                    append("в тексте письма ")
                                },
                                lineHeight = 16.sp,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Start,
                                modifier = Modifier.wrapContentHeight()
                            )
                        }
                    }
                }
            }
        )
    }

    /**
     * Same layout as the bonus shield sheet, with a thirteen-step list and two closing bullet
     * lines; steps 6, 8, 9 and 10 are built from goal.isFlyGoal.
     */
    @Composable
    internal fun freeShieldBottomSheet(
        goal: Goal,
        state: SheetState,
        onDispose: () -> Unit
    ) {
        ModalBottomSheet(
            onDismissRequest = { onDispose() },
            sheetState = state,
            containerColor = Color.White,
            content = {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                        .padding(top = 24.dp, bottom = 12.dp)
                ) {
                    Text(
                        text = "НЕ ЗАБУДЬТЕ ЖМАКНУТЬ «В КОНЕЦ»!!!",
                        lineHeight = 16.sp,
                        color = Color(0xFF880505),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W500,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentWidth(Alignment.CenterHorizontally)
                            .wrapContentHeight(Alignment.CenterVertically)
                    )
                }

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 12.dp)
                        .padding(start = 20.dp, end = 10.dp)
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = buildAnnotatedString {
                                    // The intro is split across two string literals joined with +,
                                    // and the trailing newline again leaves a blank line before
                                    // step 1.
                                    appendLine(
                                        "Пожалуйста, если вам не назначили возврат ЛК, проверьте все условия пошагово из " +
                                                "приведенного списка:\n"
                                    )
                                    appendLine("1. Убедиться, что у вас установлена последняя версия приложения в вашем App-магазине")
                                    appendLine("2. Убедиться, что в приложении залогинен именно тот аккаунт, который использовался при участии в проекте")
                                    appendLine("3. Убедиться, что вошли именно под своим аккаунтом и вы владелец телефона")
                                    appendLine("4. Убедиться, что при участии в проекте использовалось приложение именно в вашей стране с введенным ВАШИМ промокодом")
                                    appendLine("5. Убедиться, что вы с телефона, с которого использовался Momentum при участии в проекте")
                                    appendLine("6. Перейти в ${if (goal.isFlyGoal) "раздел Избранное по иконке паровозика " else "раздел Избранное по иконке сердечка "}по центру на главном экране навигации приложения")
                                    appendLine("7. Выбрать нужную цель")
                                    appendLine("8. ${if (goal.isFlyGoal) "Выбрать день " else "Выбрать рекавери "}(находится в зеленом блоке)")
                                    appendLine("9. ${if (goal.isFlyGoal) "Снимите " else "Снимите "}скриншот")
                                    // Step 10 is one appendLine built from a conditional prefix
                                    // and two concatenated literals, so it renders as a single
                                    // paragraph.
                                    appendLine(
                                        "10. ${if (goal.isFlyGoal) "После " else "После "}возврата бонусов в Momentum, " +
                                                "ЛК ушли на ваш ИП, ЮР.ЛИЦО, иностранное юр.лицо, инвестиционный счет или некст гоал"
                                    )
                                    appendLine("11. Напишите письмо на support@helpdesk.example ")
                                    appendLine("12. Приложите скриншоты чеков/квитанций со списанием, если оплата переводом через Сбербанк/Тинькофф онлайн или другие банки указаны командой приложения")
                                    appendLine("13. Напиште в тексте письма ")
                                    appendLine("• в какую сумму переведены ЛК на сайте ")
                                    appendLine("• на какую дату и сколько разово получено ЛК")
                                },
                                lineHeight = 16.sp,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Start,
                                modifier = Modifier.wrapContentHeight()
                            )
                        }
                    }
                }
            }
        )
    }

    /**
     * Same sheet layout as the shield sheets; its list is unnumbered and starts with a warning
     * line after the intro.
     */
    @Composable
    internal fun rubleBottomSheet(
        goal: Goal,
        state: SheetState,
        onDispose: () -> Unit
    ) {
        ModalBottomSheet(
            onDismissRequest = { onDispose() },
            sheetState = state,
            containerColor = Color.White,
            content = {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                        .padding(top = 24.dp, bottom = 12.dp)
                ) {
                    Text(
                        text = "НЕ ЗАБУДЬТЕ ЖМАКНУТЬ «В КОНЕЦ»!!!",
                        lineHeight = 16.sp,
                        color = Color(0xFF880505),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W500,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentWidth(Alignment.CenterHorizontally)
                            .wrapContentHeight(Alignment.CenterVertically)
                    )
                }

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 12.dp)
                        .padding(start = 20.dp, end = 10.dp)
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = buildAnnotatedString {
                                    appendLine(
                                        "Пожалуйста, если вам не переводят рубли, проверьте все условия пошагово из " +
                                                "приведенного списка:\n"
                                    )
                                    appendLine("Внимание! Возможность получить рубли после вывода бонусов появляется только после того, как вы успешно прошли переаттестацию")
                                    appendLine("Убедиться, что вы успешно прошли переназначение")
                                    appendLine("Убедиться, что вошли именно под своим аккаунтом и вы владелец телефона")
                                    appendLine("Убедиться, что вы указали верный номер карты или счет в рублях (для резидентов РФ)")
                                    appendLine("Возможность перечисления рублей на карты или счет в рублях (для резидентов РФ) при желании вывода рублей")
                                },
                                lineHeight = 16.sp,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Start,
                                modifier = Modifier.wrapContentHeight()
                            )
                        }
                    }
                }
            }
        )
    }

    /**
     * Same heading as the other info sheets but with 32dp vertical padding around the body. The
     * body is a set of paragraphs separated by blank lines and centred within its width.
     */
    @Composable
    internal fun currentBottomSheet(
        goal: Goal,
        state: SheetState,
        onDispose: () -> Unit
    ) {
        ModalBottomSheet(
            onDismissRequest = { onDispose() },
            sheetState = state,
            containerColor = Color.White,
            content = {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                        .padding(top = 24.dp, bottom = 12.dp)
                ) {
                    Text(
                        text = "НЕ ЗАБУДЬТЕ ЖМАКНУТЬ «В КОНЕЦ»!!!",
                        lineHeight = 16.sp,
                        color = Color(0xFF880505),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W500,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentWidth(Alignment.CenterHorizontally)
                            .wrapContentHeight(Alignment.CenterVertically)
                    )
                }

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 32.dp)
                        .padding(start = 20.dp, end = 10.dp)
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = buildAnnotatedString {
                                    appendLine("По вопросам по текущему прогрессу и других момментах пожалуйста напишите на support@helpdesk.example")
                                    // appendLine with an empty string adds only a newline, which
                                    // produces the blank line between paragraphs.
                                    appendLine("")
                                    appendLine("Если вам не переносят деньги со сплита, напишите подробности про ваш проект на support@helpdesk.example")
                                    appendLine("")
                                    appendLine("Momentum можно использовать только со своим аккаунтом")
                                    appendLine("")
                                    appendLine("Если вы с телефона, с которого использовался Момент при участии в проекте, но не можете зайти из-за ошибки 522 проблема решается с возвратом в свою страну проживания, если это РФ Белорусь или Казахстан")
                                    appendLine("")
                                    appendLine("Трафик в Momentum-системе может достигать свыше 20Гб. Хранить в папке с приложениями больше нельзя.")
                                    appendLine("Если вам это не подходит, обратитесь к нам по адресу support@helpdesk.example")
                                },
                                lineHeight = 16.sp,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Start,
                                modifier = Modifier
                                    .wrapContentWidth(Alignment.CenterHorizontally)
                                    .wrapContentHeight()
                            )
                        }
                    }
                }
            }
        )
    }

    /**
     * Confirmation sheet for a withdrawal: a heading block, an explanation block and a centred row
     * with a cancel and a confirm button.
     */
    @Composable
    internal fun withdrawBottomSheet(
        goal: Goal,
        state: SheetState,
        onDispose: () -> Unit
    ) {
        ModalBottomSheet(
            onDismissRequest = { onDispose() },
            sheetState = state,
            containerColor = Color.White,
            content = {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                        .padding(top = 24.dp, bottom = 12.dp)
                ) {
                    // The heading texts share the dark red centred 16sp style, with an 18sp line
                    // height, a little larger than the other sheets' headings.
                    Text(
                        text = "â€¼ï¸ Вы будете использовать своим аккаунтом?",
                        lineHeight = 18.sp,
                        color = Color(0xFF880505),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W500,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentWidth(Alignment.CenterHorizontally)
                            .wrapContentHeight(Alignment.CenterVertically)
                    )

                    Text(
                        text = "â€¼ï¸ ĞœĞ¾Ğ¶ĞµÑ‚Ğµ Ğ»Ğ¸ Ğ²Ñ‹ Ğ¿Ğ¾Ñ‚Ñ€Ğ°Ñ‚Ğ¸Ñ‚ÑŒ Ğ½ĞµĞ¾Ğ±Ñ…Ğ¾Ğ´Ğ¸Ğ¼Ğ¾Ğµ Ğ²Ñ€ĞµĞ¼Ñ, Ñ‡Ñ‚Ğ¾ Ğ±Ñ‹ Ğ¿Ñ€Ğ¾ĞµĞºÑ‚ Ğ±Ñ‹Ğ» ÑƒÑĞ¿ĞµÑˆĞ½Ñ‹Ğ¼ Ğ¸ Ğ·Ğ°Ğ²ĞµÑ€ÑˆĞ¸Ñ‚ÑŒ ÑˆĞ°Ğ³Ğ¸ Ğ´Ğ»Ñ Ğ°Ñ‚Ñ‚ĞµÑÑ‚Ğ°Ñ†Ğ¸Ğ¸?",
                        lineHeight = 18.sp,
                        color = Color(0xFF880505),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W500,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentWidth(Alignment.CenterHorizontally)
                            .wrapContentHeight(Alignment.CenterVertically)
                    )
                }

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 32.dp)
                        .padding(start = 20.dp, end = 10.dp)
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = buildAnnotatedString {
                                    appendLine("ÐšÐ¾Ñ‚Ğ¾Ñ€Ñ‹Ğ¼ Ğ±ÑƒĞ´ĞµĞ¼ Ğ¿ĞµÑ€ĞµĞ´Ğ°Ğ²Ğ°Ñ‚ÑŒ Ğ´Ğ¾ÑÑ‚ÑƒĞ¿ Ğ²Ğ°ÑˆĞµĞ³Ğ¾ ÑÑ‡ĞµÑ‚Ğ° Ğ´Ğ»Ñ ĞºĞ¾Ğ½Ñ‚Ñ€Ğ¾Ğ»Ñ Ğ¿Ñ€Ğ¾Ğ³Ñ€ĞµÑÑĞ°?")
                                    appendLine("")
                                    appendLine("Ğ•ÑĞ»Ğ¸ Ğ²Ğ°Ñˆ ÑÑ‡ĞµÑ‚ Ğ±ÑƒĞ´ĞµÑ‚ Ğ´Ğ¾ÑÑ‚ÑƒĞ¿ĞµĞ½ Ğ´Ğ»Ñ Ğ¿Ñ€Ğ¾Ğ²ĞµÑ€ĞºĞ¸ â€“ Ğ½Ğ°Ğ¶Ğ¼Ğ¸Ñ‚Ğµ Ğ¿Ñ€Ğ¾Ğ´Ğ¾Ğ»Ğ¶Ğ¸Ñ‚ÑŒ")
                                    appendLine("")
                                    appendLine("Ğ•ÑĞ»Ğ¸ Ğ²Ğ°Ñˆ ÑÑ‡ĞµÑ‚ Ğ½Ğµ Ğ±ÑƒĞ´ĞµÑ‚ Ğ´Ğ¾ÑÑ‚ÑƒĞ¿ĞµĞ½ Ğ´Ğ»Ñ Ğ¿Ñ€Ğ¾Ğ²ĞµÑ€ĞºĞ¸ â€“ Ğ½Ğ°Ğ¶Ğ¼Ğ¸Ñ‚Ğµ Ğ¾Ñ‚Ğ¼ĞµĞ½ĞµĞ½Ğ°")
                                },
                                lineHeight = 16.sp,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Start,
                                modifier = Modifier
                                    .wrapContentWidth(Alignment.CenterHorizontally)
                                    .wrapContentHeight()
                            )
                        }
                    }
                }

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 32.dp)
                        .padding(start = 10.dp, end = 10.dp)
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Cancel only calls onDispose, which clears the caller's flag; no request
                        // is sent.
                        OutlinedButton(
                            onClick = onDispose,
                            shape = RoundedCornerShape(6.dp),
                            colors = ButtonDefaults.buttonColors(Color.Transparent)
                        ) {
                            Text(
                                text = "ĞÑ‚Ğ¼ĞµĞ½Ğ°".uppercase(),
                                fontSize = 12.sp
                            )
                        }

                        Spacer(modifier = Modifier.width(12.dp))

                        // Confirm starts the request but leaves the sheet open; successSplit
                        // closes it once WithdrawState turns to Success or Error.
                        OutlinedButton(
                            onClick = { withdrawBonusVm.withdraw() },
                            shape = RoundedCornerShape(6.dp),
                            colors = ButtonDefaults.buttonColors(Color.Transparent)
                        ) {
                            Text(
                                text = "ĞŸĞ¾Ñ‚Ğ²ĞµÑ€Ğ´Ğ¸Ñ‚ÑŒ".uppercase(),
                                fontSize = 12.sp
                            )
                        }
                    }
                }
            }
        )
    }

    /**
     * Shows the withdrawn amount, formatted by amountFormat, above an explanation and a single
     * button. Setting dragHandle to null removes the grab bar at the top, so the sheet is closed
     * through the button or by dismissing it.
     */
    @Composable
    internal fun withdrawSuccessBottomSheet(
        withdrawSum: Double,
        state: SheetState,
        onDispose: () -> Unit
    ) {
        ModalBottomSheet(
            onDismissRequest = { onDispose() },
            sheetState = state,
            containerColor = Color.White,
            dragHandle = null,
            content = {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                        .padding(top = 20.dp, bottom = 12.dp)
                ) {
                    Text(
                        text = "â€¼ï¸ Ğ”Ğ°Ğ½Ğ½Ñ‹Ğµ Ğ±Ğ°Ğ½ĞºĞ¾Ğ²ÑĞºĞ¾Ğ¹ ĞºĞ°Ñ€Ñ‚Ñ‹",
                        lineHeight = 20.sp,
                        color = Color(0xFF880505),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W500,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentWidth(Alignment.CenterHorizontally)
                            .wrapContentHeight(Alignment.CenterVertically)
                    )
                }

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, end = 10.dp)
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // withdrawSum is the amount captured from the goal when the withdrawal
                            // succeeded.
                            Text(
                                text = amountFormat(withdrawSum),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.W500
                            )
                            Text(
                                text = buildAnnotatedString {
                                    appendLine("Ğ’Ñ‹Ğ²Ğ¾Ğ´ Ğ´ĞµĞ½ĞµĞ³ Ğ½Ğ° Ğ±Ğ°Ğ½ĞºĞ¾Ğ²ÑĞºÑƒÑ ĞºĞ°Ñ€Ñ‚Ñƒ ÑĞµĞ¹Ñ‡Ğ°Ñ Ğ´Ğ¾ÑÑ‚ÑƒĞ¿ĞµĞ½ Ğ´Ğ»Ñ ÑÑ‚Ñ€Ğ°Ğ½ Ğ¡ĞĞ“. ÑÑ‚Ñ€Ğ°Ğ½Ğ¾Ğ²Ğ°Ñ ÑĞ¿Ğ¸ÑĞ¾Ğ½Ğ° ÑƒĞ²ĞµĞ»Ğ¸Ñ‡Ğ¸Ğ²Ğ°ĞµÑ‚ÑÑ! Ğ’Ñ‹ Ğ¿Ğ¾Ğ¼Ğ¾Ğ»Ğ¸Ğ»Ğ¸ÑÑŒ, Ğ¸ Ğ¿Ğ¾ÑĞ²Ğ¸Ğ»Ğ°ÑÑŒ Ğ²Ğ¾Ğ·Ğ¼Ğ¾Ğ¶Ğ½Ğ¾ÑÑ‚ÑŒ Ğ¿ĞµÑ€ĞµĞ²ĞµÑÑ‚Ğ¸ ÑÑ€ĞµĞ´ÑÑ‚Ğ²Ğ° Ğ½Ğ° ÑĞ·ÑĞº Ğ²Ğ°ÑˆĞµĞ¹ ÑÑ‚Ñ€Ğ°Ğ½Ñ‹")
                                    append("Ğ¡Ñ€ĞµĞ´ÑÑ‚Ğ²Ğ° Ğ½Ğ° Ğ±Ğ°Ğ½ĞºĞ¾Ğ²ÑĞºÑƒÑ ĞºĞ°Ñ€Ñ‚Ñƒ (1864 â‚½) Ğ±ÑƒĞ´ÑƒÑ‚ Ğ¿ĞµÑ€ĞµĞ´Ğ°Ğ½Ñ‹ Ğ² Ğ½Ğ°Ñˆ ĞºĞ¾Ğ½Ñ‚Ğ¸Ğ½Ğ³ÑĞ½Ñ‚ Ğ´Ğ»Ñ ĞµĞ¶ĞµĞ¼ĞµÑÑÑ‡Ğ½Ğ¾Ğ¹ ÑÑ‚Ñ€Ğ°Ñ…Ğ¾Ğ²ĞºĞ¸ Ğ²Ğ¾ Ğ²Ñ‚Ğ¾Ñ€Ğ¾Ğ¹ Ğ¿Ğ¾Ğ»Ğ¾Ğ²Ğ¸Ğ½Ğµ ")
                                    appendLine("ĞœÑ‹ Ğ¿ĞµÑ€ĞµĞ¹Ğ´ĞµĞ¼ Ğ² Ğ³Ğ»Ğ¾Ğ±Ğ°Ğ»ÑŒĞ½Ğ¾Ğµ Ñ€Ğ°ÑÑˆĞ¸Ñ€ĞµĞ½Ğ¸Ğµ Ğ½Ğ° Ğ´Ñ€ÑƒĞ³Ğ¸Ğµ ÑÑ‚Ñ€Ğ°Ğ½Ñ‹. Ğ•ÑĞ»Ğ¸ Ğ²Ñ‹ Ğ¶ĞµĞ»Ğ°ĞµÑ‚Ğµ Ğ²Ñ‹Ğ²ĞµÑÑ‚Ğ¸ Ğ´ĞµĞ½ÑŒĞ³Ğ¸ Ğ½Ğ° Ğ°ĞºĞºĞ°ÑƒĞ½Ñ‚ Ğ² ÑĞ¾Ñ†ÑĞµÑ‚Ğ¸")
                                    appendLine("Ğ”Ğ¾ Ğ²Ñ‹Ğ²Ğ¾Ğ´Ğ° Ğ±Ğ°Ğ½ĞºĞ¾Ğ²ÑĞºĞ¾Ğ¹ ĞºĞ°Ñ€Ñ‚Ñ‹ Ñ€Ğ°Ğ±Ğ¾Ñ‚Ğ° Ğ² ÑĞ¸ÑÑ‚ĞµĞ¼Ğµ ÑƒĞ¶Ğµ ĞµÑÑ‚ÑŒ, Ğ½Ğ¾ ÑĞµĞ¹Ñ‡Ğ°Ñ ĞµÑÑ‚ÑŒ Ğ±Ğ°Ğ³, Ñ‡Ñ‚Ğ¾ Ğ´ĞµĞ½ÑŒĞ³Ğ¸ Ğ¿Ğ¾ÑĞ»Ğµ Ğ²Ñ‹Ğ²Ğ¾Ğ´Ğ° ÑÑ€Ğ°Ğ·Ñƒ ĞÑĞ ")
                                    appendLine("ĞœÑ‹ Ğ¿Ñ€Ğ¸Ğ½Ñ†Ğ¸Ğ¿Ğ¸Ğ°Ğ»ÑŒĞ½Ğ¾, ĞºĞ¾Ğ³Ğ´Ğ° Ğ´ĞµĞ½ÑŒĞ³Ğ¸ ÑƒĞ¶Ğµ Ğ²Ñ‹Ğ²ĞµĞ»Ğ¸, Ğ½Ğµ Ğ¿Ğ»Ğ°Ğ½Ğ¸Ñ€ÑƒĞµĞ¼ Ğ¸Ñ… Ğ²ĞµÑ€Ğ½ÑƒÑ‚ÑŒ Ğ¾Ğ±Ñ€Ğ°Ñ‚Ğ½Ğ¾ Ğ½Ğ° ÑĞ¿Ğ»Ğ¸Ñ‚ ĞµÑĞ»Ğ¸ Ğ²Ñ‹ ÑÑ‚Ñ€Ğ°Ğ½Ğ´Ğ°Ñ€Ñ‚Ğ½Ğ¾ Ğ½Ğµ Ğ¿Ğ¾Ğ´ĞµĞ»Ğ¸Ğ»Ğ¸ÑÑŒ Ğ´ĞµĞ½ÑŒĞ³Ğ°Ğ¼Ğ¸")
                                },
                                lineHeight = 18.sp,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.W400,
                                textAlign = TextAlign.Start,
                                modifier = Modifier
                                    .wrapContentWidth(Alignment.CenterHorizontally)
                                    .wrapContentHeight()
                            )
                        }
                    }
                }

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp, bottom = 16.dp)
                        .padding(start = 10.dp, end = 10.dp)
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The only button just dismisses; the sheet triggers no further action.
                        OutlinedButton(
                            onClick = onDispose,
                            shape = RoundedCornerShape(6.dp),
                            colors = ButtonDefaults.buttonColors(Color.Transparent)
                        ) {
                            Text(
                                text = "Ğ¾Ñ‚Ğ¼ĞµĞ½Ğ°â€Œ",
                                fontSize = 12.sp
                            )
                        }
                    }
                }
            }
        )
    }

    /**
     * Draws one progress card 260dp wide. The top row holds an image with an optional overlaid
     * label and, on the right, either a paid badge or a lock icon; below it come a bold title and
     * a subtitle fixed to three lines.
     */
    @Composable
    private fun currentProgressInfo(
        color: Color,
        image: Painter,
        imageSize: Dp,
        imageText: String?,
        imageTextColor: Color?,
        title: String,
        subtitle: String,
        isLock: Boolean,
        isPaid: Boolean
    ) {
        Box(
            modifier = Modifier
                .background(color, RoundedCornerShape(6.dp))
                .width(260.dp)
                .padding(15.dp)
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // The image sits in a fixed 60dp box, so the badge column lines up across
                    // cards whatever imageSize is given.
                    Box(
                        modifier = Modifier
                            .size(60.dp)
                    ) {
                        Image(
                            painter = image,
                            contentDescription = null,
                            modifier = Modifier.width(imageSize).height(imageSize),
                        )

                        // The label is drawn only when both its text and its color are given;
                        // passing only one of them shows no label.
                        if (imageText != null && imageTextColor != null) {
                            Text(
                                text = imageText,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold,
                                color = imageTextColor,
                                textAlign = TextAlign.Center,
                                modifier = Modifier.align(Alignment.Center)
                            )
                        }
                    }

                    // Paid takes priority over the lock state: a paid card shows the paid badge,
                    // and isLock is only read when isPaid is false.
                    if (isPaid) {
                        Box(
                            contentAlignment = Alignment.Center,
                            modifier = Modifier
                                .background(Color.White, RoundedCornerShape(12.dp))
                                .padding(horizontal = 8.dp, vertical = 4.dp)
                        ) {
                            Row {
                                Image(
                                    painter = painterResource(id = R.drawable.ic_paid),
                                    contentDescription = null,
                                )

                                Spacer(modifier = Modifier.width(4.dp))

                                Text(
                                    text = stringResource(R.string.paid),
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.W400,
                                    color = Color(0xFF262C34),
                                )
                            }
                        }
                    } else {
                        Box(
                            contentAlignment = Alignment.Center,
                            modifier = Modifier
                                .size(24.dp)
                                .background(Color.White, RoundedCornerShape(12.dp))
                        ) {
                            // isLock chooses between the small lock and unlock drawables inside a
                            // 24dp white circle.
                            Image(
                                painter = painterResource(id = if (isLock) R.drawable.ic_small_lock else R.drawable.ic_small_unlock),
                                contentDescription = null,
                            )
                        }
                    }
                }

                Spacer(modifier = Modifier.height(5.dp))

                Text(
                    text = title,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color(0xFF262C34),
                    textAlign = TextAlign.Start,
                )

                Spacer(modifier = Modifier.height(4.dp))

                // With minLines and maxLines both set to 3, every subtitle takes the same height:
                // short text is padded and longer text is cut after three lines.
                Text(
                    text = subtitle,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400,
                    color = Color(0xFF262C34),
                    textAlign = TextAlign.Start,
                    maxLines = 3,
                    minLines = 3,
                )
            }
        }
    }

    /**
     * Full-width dark button that opens the withdrawal sheet through onTap. Its label, an optional
     * second line and its lock icon all follow the goal's lock and bonus fields.
     */
    @Composable
    internal fun withdrawalButton(
        goal: Goal,
        onTap: () -> Unit
    ) {
        Box(
            modifier = Modifier
                .background(Color(0xFF1B1D2A), RoundedCornerShape(9.dp))
                .height(60.dp)
                .fillMaxWidth()
                .clickable(onClick = {
                    if (!goal.isLock) {
                        onTap.invoke()
                    }
                })
                .padding(vertical = 0.dp, horizontal = 20.dp)
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.fillMaxSize()
            ) {
                // A locked goal greys both text lines; an unlocked one uses white.
                val textColor = if (goal.isLock) Color(0xFF8F93A8) else Color.White

                Text(
                    text = when {
                        // Label choice. If superbonus is PAY and bonuses is BLOCK or UNBLOCK, the
                        // amount label is shown. Otherwise, if the goal cannot be a superbonus,
                        // the amount label is also shown. Only a goal that can still be a
                        // superbonus gets the plain withdraw label. For example, superbonus PAY
                        // with bonuses UNBLOCK gives the amount, whatever canBeSuperbonus holds.
                        goal.superbonus == BonusStatus.PAY && (goal.bonuses == BonusStatus.BLOCK || goal.bonuses == BonusStatus.UNBLOCK) -> {
                            stringResource(R.string.withdraw_bonus_amount, amountFormat(goal.withdrawSum))
                        }
                        !goal.canBeSuperbonus -> {
                            stringResource(R.string.withdraw_bonus_amount, amountFormat(goal.withdrawSum))
                        }
                        else -> stringResource(R.string.withdraw_bonus)
                    },
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500,
                    color = textColor,
                    textAlign = TextAlign.Center,
                )

                // The second line mirrors the label rules: it is null in the PAY with BLOCK or
                // UNBLOCK case, and otherwise appears only when canBeSuperbonus is true. So the
                // superbonus hours, work days and amount are shown exactly when the title is the
                // plain withdraw label.
                val superBonusInfo = when {
                    goal.superbonus == BonusStatus.PAY && (goal.bonuses == BonusStatus.BLOCK || goal.bonuses == BonusStatus.UNBLOCK) -> null
                    goal.canBeSuperbonus -> stringResource(
                        R.string.withdraw_bonus_amount_info,
                        amountFormat(goal.superbonusHour),
                        goal.superbonusWorkDay,
                        amountFormat(goal.superBonusAmount)
                    )
                    else -> null
                }

                // The 2dp spacer is added only with the info line, so a button without it keeps
                // its single label centred.
                if (superBonusInfo != null) {
                    Spacer(modifier = Modifier.height(2.dp))

                    Row {
                        Text(
                            text = superBonusInfo,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.W400,
                            color = textColor,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }

            // The icon is aligned to the end of the Box, overlaying the text column; the locked
            // and unlocked drawables match the click rule above.
            if (goal.isLock) {
                Image(
                    painter = painterResource(id = R.drawable.ic_locked),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .width(24.dp)
                        .height(24.dp),
                )
            } else {
                Image(
                    painter = painterResource(id = R.drawable.ic_unlocked),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .width(24.dp)
                        .height(24.dp),
                )
            }
        }
    }

    /**
     * Gives LazyColumn its content builder from GoalSuccessContent, which is built from the goal
     * and this activity.
     */
    @Composable
    internal fun successGoal(goal: GoalDetail) {
        LazyColumn(content = GoalSuccessContent(goal, this))
    }

}

/**
 * Parses server timestamps that have a space between date and time; GoalInfoView parses the pickup
 * and return times with it. No locale is given, so the default one applies.
 */
val backDateFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
/**
 * Same fields as backDateFormatter but with a literal T between date and time.
 */
val backTDateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
/**
 * Output formats for day.month and 24-hour hours:minutes, both fixed to the Russian locale, so the
 * output does not vary with the device language.
 */
val ddMM = SimpleDateFormat("dd.MM", Locale("ru"))
val hhmm = SimpleDateFormat("HH:mm", Locale("ru"))

/**
 * Emits a sequence of label and value rows with no container of its own, so the caller's layout
 * stacks them. The hourly average, work days and park address rows always appear. The pickup and
 * return, manager and rating rows are added only when their data is present. The manager row
 * reports taps through onClickPhone instead of starting an activity itself.
 */
@Composable
fun GoalInfoView(workDayCount: Int, month: Date, workedDayCount: Int,
    parkAddress: String, pickupCar: String?, avgHourGmv: Double,
    returnCar: String?, managerName: String?, managerPhone: String?,
    leaderBoard: List<Int>, leaderBoardPlace: Int, indexFact: Int, onClickPhone: (Intent) -> Unit) {

    // Every row reuses these two styles: grey 12sp for labels and black 16sp for values.
    val labelStyle = TextStyle(Color(0xFF4E5865), 12.sp, FontWeight.W500)
    val valueStyle = TextStyle(Color(0xFF000000), 16.sp, FontWeight.W500)

    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(id = R.drawable.icv_ruble_marshal), contentDescription = null)
        Box(modifier = Modifier.width(6.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = stringResource(R.string.average_hourly), style = labelStyle)
            // avgHourGmv is formatted through the amountFormat extension before being placed into
            // the resource string.
            Text(text = stringResource(R.string.average_hourly_value, avgHourGmv.amountFormat()), style = valueStyle)
        }
    }

    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(id = R.drawable.ic_calendar), contentDescription = null)
        Box(modifier = Modifier.width(6.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A new formatter is created on each composition to produce the abbreviated Russian
            // month name, which is upper-cased for the label.
            val mon = SimpleDateFormat("MMM", Locale("ru")).format(month)
            Text(text = mon.uppercase(), style = labelStyle)
            // pluralStringResource picks the plural form from workDayCount, so the word for days
            // agrees with the number shown before it.
            Text(text = "$workDayCount ${pluralStringResource(R.plurals.day, workDayCount)}", style = valueStyle)
        }
        Spacer(modifier = Modifier.width(8.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The empty label keeps the dash on the value line, aligned with the numbers beside
            // it.
            Text(text = "", style = labelStyle)
            Text(text = " - ", style = valueStyle)
        }
        Spacer(modifier = Modifier.width(8.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = stringResource(R.string.work_spent), style = labelStyle)
            Text(text = "$workedDayCount ${pluralStringResource(R.plurals.day, workedDayCount)}", style = valueStyle)
        }
    }

    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(id = R.drawable.ic_location), contentDescription = null)
        Box(modifier = Modifier.width(6.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = stringResource(R.string.address_park), style = labelStyle)
            Text(text = parkAddress, style = valueStyle)
        }
    }

    // The pickup row appears only when pickupCar is set, and returnCar must then be set as well,
    // because it is asserted non-null below.
    if(pickupCar != null) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_pickup_calendar),
                contentDescription = null)
            Box(modifier = Modifier.width(6.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The text must match backDateFormatter's pattern, or parse throws; the result is
                // shown as day.month joined to the time by a preposition.
                val d = backDateFormatter.parse(pickupCar)!!
                Text(text = stringResource(R.string.pickup), style = labelStyle)
                Text(text = "${ddMM.format(d)} до ${hhmm.format(d)}", style = valueStyle)
            }
            Spacer(modifier = Modifier.width(8.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(text = "", style = labelStyle)
                Text(text = " - ", style = valueStyle)
            }
            Spacer(modifier = Modifier.width(8.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The return time goes through the same parse and the same two output formats,
                // with a different preposition before the time.
                val d = backDateFormatter.parse(returnCar!!)!!
                Text(text = stringResource(R.string.pickin), style = labelStyle)
                Text(text = "${ddMM.format(d)} в ${hhmm.format(d)}", style = valueStyle)
            }
        }
    }

    if(managerName != null) {

        // The whole row is clickable, including the arrow image at its end.
        Row(
            modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // ACTION_DIAL only opens the dialer with the number filled in and places no call;
                // starting the intent is left to onClickPhone.
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:${managerPhone}")
                onClickPhone(intent)
            }
            .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(id = R.drawable.ic_profile_circle),
                    contentDescription = null)
                Box(modifier = Modifier.width(6.dp))
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(text = stringResource(R.string.manager), style = labelStyle)
                    Text(text = managerName, style = valueStyle)
                }
            }
            Image(
                modifier = Modifier
                    .width(24.dp)
                    .height(24.dp),
                painter = painterResource(id = R.drawable.ic_button_arrow_right),
                contentDescription = null)
        }
    }

    // The rating row appears only with a non-empty leaderBoard; leaderBoardPlace is shown as
    // given, and the next-place hint is computed from the list.
    if(leaderBoard.isNotEmpty()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    modifier = Modifier
                        .width(24.dp)
                        .height(24.dp),
                    painter = painterResource(id = R.drawable.type_car__size_24),
                    contentDescription = null)
                Box(modifier = Modifier.width(6.dp))
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(text = stringResource(R.string.rating), style = labelStyle)
                    Text(
                        text = stringResource(
                            R.string.rating_you_place,
                            leaderBoardPlace.toString()
                        ), style = valueStyle
                    )

                    // ищём ближайший результат

                    if (leaderBoardPlace != 1) {
                        // The list is walked from its last element towards its first, and the
                        // first value above indexFact names the next place to reach. Example:
                        // leaderBoard [50, 40, 30] with indexFact 35. At i = 0, the value 30 is
                        // not above 35. At i = 1, the value 40 is, so diff = 5 and the place shown
                        // is 3 - 1 = 2. If no value is above indexFact, no hint line is shown.
                        for (i in leaderBoard.indices) {
                            if (leaderBoard[leaderBoard.size - 1 - i] > indexFact) {
                                val diff =
                                    leaderBoard[leaderBoard.size - 1 - i] - indexFact
                                // diff feeds both the formatted number and the plural choice, so
                                // the hour word agrees with the gap shown.
                                Text(
                                    text = stringResource(
                                        R.string.rating_next_plaсe,
                                        (leaderBoard.size - i).toString(),
                                        diff.amountFormat(),
                                        pluralStringResource(R.plurals.hour, diff)
                                    ), style = valueStyle
                                )
                                // break stops at the first match, so only the nearest higher score
                                // is reported.
                                break
                            }
                        }
                    } else {
                        // First place has no one ahead, so a completion message replaces the
                        // search.
                        Text(text = stringResource(R.string.rating_next_complete), style = valueStyle)
                    }
                }
            }
        }
    }
}
