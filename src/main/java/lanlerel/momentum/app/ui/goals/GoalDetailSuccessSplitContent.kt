/*
 * Renders the body of the goal detail screen for a split goal and opens or closes its bottom
 * sheets. The caller owns every sheet state and show flag and passes them in, so the flags are
 * shared. Taps in the progress widget and on the withdrawal button set a flag to true, the
 * matching sheet is composed while the flag stays true, and the sheet's dismiss callback sets it
 * back to false. The scrolling column shows the month and day count, a status block chosen from
 * the green, yellow and red flags, the progress widget and the goal info. The withdrawal button
 * and the sheets sit outside that column in the same box. withdrawalSum hands the amount to the
 * success sheet without being Compose state.
 */
package lanlerel.momentum.app.ui.goals

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import lanlerel.momentum.app.R
import lanlerel.momentum.app.core.compose.amountFormat
import lanlerel.momentum.app.domain.model.Goal
import lanlerel.momentum.app.domain.model.GoalDetail
import lanlerel.momentum.app.ui.goals.widgets.splitProgressWidget
import kotlin.jvm.internal.Ref

/**
 * Scaffold content of the goal detail screen for a split goal, together with its bottom sheets.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
internal class GoalDetailSuccessSplitContent(
    private val goal: GoalDetail,
    private val activity: GoalDetailActivity,
    private val pacmanBSState: SheetState,
    private val showPacmanBS: MutableState<Boolean>,
    private val bonusShieldBSState: SheetState,
    private val showBonusShield: MutableState<Boolean>,
    private val freeShieldBSState: SheetState,
    private val showFreeShield: MutableState<Boolean>,
    private val rubleBSState: SheetState,
    private val showRuble: MutableState<Boolean>,
    private val currentBSState: SheetState,
    private val showCurrent: MutableState<Boolean>,
    private val withdrawBSState: SheetState,
    private val showWithdraw: MutableState<Boolean>,
    private val withdrawalSum: Ref.DoubleRef,
    private val withdrawSuccessBSState: SheetState,
    private val showWithdrawSuccess: MutableState<Boolean>,
) {
    /**
     * Being an operator, this lets an instance be called like a composable function with the
     * scaffold's inner padding.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The scaffold padding goes on the outer box so the bars never cover content. The inner
        // box holds the white, padded area that the button and sheets align within.
        Box(modifier = Modifier.padding(padding).fillMaxSize()) {
            // The column, the pinned button and the sheets all share this white box and its 12dp
            // inset.
            Box(
                modifier = Modifier
                    .background(Color.White)
                    .padding(horizontal = 12.dp, vertical = 12.dp)
                    .fillMaxSize()
            ) {
                // Read once per composition so every child below sees the same goal snapshot.
                val currentGoal: Goal = goal.goal
                // Only this column scrolls. The button and sheets below are laid over it in the
                // enclosing box.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(Modifier.height(24.dp))
                    // The plural form is picked from the same workDayCount that is printed, so the
                    // number and its noun always agree.
                    Text(
                        text = activity.fullMonth.format(currentGoal.month) + ": " + currentGoal.workDayCount + " " +
                            pluralStringResource(R.plurals.day, currentGoal.workDayCount),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W500
                    )
                    // Green is tested before yellow and yellow before red. If several flags are
                    // set, the first one wins. If none is set, the title is null and nothing is
                    // drawn.
                    val title = when {
                        // For example, a goal with both isGreen and isYellow set gets the good
                        // title and the good description, and the yellow reserve is never
                        // computed.
                        currentGoal.isGreen -> stringResource(R.string.pacman_good)
                        currentGoal.isYellow -> stringResource(R.string.pacman_attention)
                        currentGoal.isRed -> stringResource(R.string.pacman_danger)
                        else -> null
                    }
                    // The spacer shares the title's condition so no empty gap appears when there
                    // is no title.
                    if (title != null) {
                        Spacer(Modifier.height(25.dp))
                    }
                    if (title != null) {
                        // The title is drawn only when one of the three flags is set.
                        Text(
                            text = title,
                            color = Color.Black,
                            fontSize = 24.sp,
                            fontWeight = FontWeight.W500
                        )
                    }
                    // Same precedence as the title, so the title and description always describe
                    // the same status.
                    val description = when {
                        // Only the yellow description is filled in with numbers. The green and red
                        // ones are plain strings.
                        currentGoal.isGreen -> stringResource(R.string.pacman_good_desc)
                        // The reserve is negative when indexFact is below pacman. With indexFact
                        // 7.6 and pacman 8, amountFormat gets -0.4, and toInt gives 0 for the
                        // plural form.
                        currentGoal.isYellow -> {
                            // Hours the driver is ahead of the pacman mark (the reserve)
                            val reserveHours = currentGoal.indexFact - currentGoal.pacman
                            // The amount is formatted from the full Double, but the plural form
                            // comes from reserveHours.toInt(), which truncates toward zero. For example,
                            // 2.7 prints as 2.7 and takes the plural form for 2.
                            stringResource(
                                R.string.pacman_attention_desc,
                                amountFormat(reserveHours),
                                pluralStringResource(R.plurals.hour, reserveHours.toInt())
                            )
                        }
                        // This branch is reached only when neither isGreen nor isYellow is set.
                        currentGoal.isRed -> stringResource(R.string.pacman_danger_desc)
                        else -> null
                    }
                    // The gap is kept only when a description follows.
                    if (description != null) {
                        Spacer(Modifier.height(8.dp))
                    }
                    if (description != null) {
                        Text(
                            text = description,
                            color = Color.Black,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.W400
                        )
                    }
                    // The risk chips appear only in the red state, under the description.
                    if (currentGoal.isRed) {
                        Spacer(Modifier.height(12.dp))
                    }
                    // The chips test isRed alone, without the title's precedence. A goal with both
                    // isGreen and isRed therefore shows the good title and description together
                    // with these red chips.
                    if (currentGoal.isRed) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center
                        ) {
                            // Two chips built by the activity from the risk strings, centred in
                            // the row with 4dp between them.
                            activity.redCheap(stringResource(R.string.risk_lost_auto))
                            Spacer(Modifier.width(4.dp))
                            activity.redCheap(stringResource(R.string.risk_lost_bonus))
                        }
                    }
                    // A fixed 36dp gap comes before the progress widget, whether or not the status
                    // block is shown.
                    Spacer(Modifier.height(36.dp))
                    // Each remember is keyed on its MutableState, so the click lambdas stay the
                    // same across recompositions. They are rebuilt only if a different state
                    // object is passed in.
                    splitProgressWidget(
                        currentGoal.shieldFree,
                        currentGoal.shieldBonus,
                        currentGoal.indexFact,
                        currentGoal.pacman,
                        currentGoal.pacmanColor,
                        currentGoal.rouble,
                        currentGoal.indexGoal,
                        true,
                        currentGoal,
                        remember(showPacmanBS) { { showPacmanBS.value = true } },
                        remember(showFreeShield) { { showFreeShield.value = true } },
                        remember(showBonusShield) { { showBonusShield.value = true } },
                        remember(showRuble) { { showRuble.value = true } },
                        remember(showCurrent) { { showCurrent.value = true } }
                    )
                    // An empty box of fixed height serves as an 80dp gap between the progress
                    // widget and the info view.
                    Box(Modifier.height(80.dp))
                    // indexFact is truncated to an Int here, so fractional hours are dropped from
                    // this view.
                    GoalInfoView(
                        currentGoal.workDayCount,
                        currentGoal.month,
                        currentGoal.workedDayCount,
                        currentGoal.parkAddress,
                        currentGoal.pickupCar,
                        currentGoal.avgHourGmv,
                        currentGoal.returnCar,
                        currentGoal.managerName,
                        currentGoal.managerPhone,
                        currentGoal.leaderBoard,
                        currentGoal.leaderBoardPlace,
                        currentGoal.indexFact.toInt(),
                        { phone -> activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))) }
                    )
                    // This bottom space lets the end of the scrolled content move clear of the
                    // withdrawal button, which sits over it.
                    Spacer(Modifier.height(70.dp))
                }
                // The button is a sibling of the scrolling column, not a child of it. Because of
                // that it stays pinned to the bottom while the content scrolls underneath.
                if (currentGoal.canWithdraw) {
                    // Aligned to the bottom centre of the inner box, so the button sits inside its
                    // 12dp padding, not at the screen edge. When canWithdraw is false, nothing
                    // here can open the withdraw sheet.
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                    ) {
                        // A tap sets showWithdraw, which composes the withdraw sheet further down.
                        activity.withdrawalButton(
                            currentGoal,
                            remember(showWithdraw) { { showWithdraw.value = true } }
                        )
                    }
                }
                // The sheets are composed only while their flag is true, and each dismiss callback
                // clears that flag, which removes the sheet. They come after the column in the
                // box, so they draw above it.
                if (showPacmanBS.value) {
                    // Opened by the pacman callback given to the progress widget.
                    activity.pacmanBottomSheet(
                        currentGoal,
                        pacmanBSState,
                        remember(showPacmanBS) { { showPacmanBS.value = false } }
                    )
                }
                // Opened by the bonus shield callback given to the progress widget.
                if (showBonusShield.value) {
                    activity.bonusShieldBottomSheet(
                        currentGoal,
                        bonusShieldBSState,
                        remember(showBonusShield) { { showBonusShield.value = false } }
                    )
                }
                // Opened by the free shield callback given to the progress widget.
                if (showFreeShield.value) {
                    activity.freeShieldBottomSheet(
                        currentGoal,
                        freeShieldBSState,
                        remember(showFreeShield) { { showFreeShield.value = false } }
                    )
                }
                // Opened by the ruble callback given to the progress widget.
                if (showRuble.value) {
                    activity.rubleBottomSheet(
                        currentGoal,
                        rubleBSState,
                        remember(showRuble) { { showRuble.value = false } }
                    )
                }
                // Opened by the current value callback given to the progress widget.
                if (showCurrent.value) {
                    activity.currentBottomSheet(
                        currentGoal,
                        currentBSState,
                        remember(showCurrent) { { showCurrent.value = false } }
                    )
                }
                // Each flag is tested on its own. If two flags are true at once, both sheets are
                // composed, and the later one is drawn on top.
                if (showWithdraw.value) {
                    activity.withdrawBottomSheet(
                        currentGoal,
                        withdrawBSState,
                        remember(showWithdraw) { { showWithdraw.value = false } }
                    )
                }
                // No code here sets showWithdrawSuccess to true; only its dismiss is wired.
                // Whoever holds the flag raises it, and must store the amount in withdrawalSum
                // before doing so.
                if (showWithdrawSuccess.value) {
                    // withdrawalSum is a plain Ref rather than Compose state, so changing it does
                    // not trigger recomposition. The amount must be stored before
                    // showWithdrawSuccess becomes true, or the sheet shows whatever value was
                    // there before.
                    activity.withdrawSuccessBottomSheet(
                        withdrawalSum.element,
                        withdrawSuccessBSState,
                        remember(showWithdrawSuccess) { { showWithdrawSuccess.value = false } }
                    )
                }
            }
        }
    }
}
