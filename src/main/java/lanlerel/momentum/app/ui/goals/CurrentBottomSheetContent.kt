/*
 * Builds the column content of a sheet that summarizes a goal's current progress.
 * CurrentBottomSheetContent is itself a function object of type @Composable ColumnScope.() ->
 * Unit, so an instance can be passed wherever such content is expected, and Compose calls invoke
 * with the caller's column scope. invoke reads everything from the Goal it was given. It lays out
 * an optional status headline, a progress line, and a horizontally scrollable row of up to three
 * cards, each drawn by the activity's currentProgressInfo with colors, icon and text chosen from
 * the goal's bonus state.
 */
package lanlerel.momentum.app.ui.goals

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import lanlerel.momentum.app.R
import lanlerel.momentum.app.core.compose.amountFormat
import lanlerel.momentum.app.domain.model.BonusStatus
import lanlerel.momentum.app.domain.model.Goal

/**
 * The goal is fixed at construction, so showing a different Goal takes a new instance.
 */
class CurrentBottomSheetContent(private val goal: Goal, private val activity: GoalDetailActivity) :
    @Composable ColumnScope.() -> Unit {

    @Composable
    override fun invoke(modalScope: ColumnScope) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(18.dp))

            // The checks run in the order isGreen, isYellow, isRed, so if more than one is true
            // the first wins; when none is true, message is null and no headline is shown.
            val message = when {
                goal.isGreen -> stringResource(id = R.string.pacman_good)
                goal.isYellow -> stringResource(id = R.string.pacman_attention)
                goal.isRed -> stringResource(id = R.string.pacman_danger)
                else -> null
            }

            message?.let {
                Text(
                    modifier = Modifier.padding(horizontal = 36.dp),
                    text = it, fontWeight = FontWeight.Bold, fontSize = 18.sp,
                    color = Color.Black,
                    textAlign = TextAlign.Center
                )
            }

            // The 8 dp gap appears only together with a headline, so without one the progress line
            // sits straight under the 18 dp top spacer.
            if (message != null) Spacer(modifier = Modifier.height(8.dp))

            Text(
                modifier = Modifier.padding(horizontal = 36.dp),
                text = stringResource(R.string.current_progress,
                    goal.indexFact.amountFormat(),
                    pluralStringResource(R.plurals.hour, goal.indexFact.toInt())
                ),
                fontWeight = FontWeight.W400,
                fontSize = 15.sp,
                textAlign = TextAlign.Center,
                color = Color.Black
            )

            Spacer(modifier = Modifier.height(24.dp))
            // The row scrolls sideways so every card stays reachable when the cards together are
            // wider than the screen; the 36 dp spacers at each end match the side padding of the
            // texts above.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Fallback textColor for any card whose bonus is not yet available; available
                // cards get their own fixed color instead.
                val color = Color(0xfff7f8fb)
                Spacer(modifier = Modifier.width(36.dp))

                // && binds tighter than ||, so this reads (BLOCK and workedDayCount <
                // superbonusWorkDay - startDay) or UNBLOCK or PAY; for example, with
                // superbonusWorkDay 20, startDay 5 and workedDayCount 10, a BLOCK goal still shows
                // the card because 10 < 15, while at 15 it is hidden.
                if (goal.superbonus == BonusStatus.BLOCK && goal.workedDayCount < goal.superbonusWorkDay - goal.startDay || goal.superbonus == BonusStatus.UNBLOCK || goal.superbonus == BonusStatus.PAY) {
                    // When not available, the card is drawn with sale = true and the hours-left
                    // text; isLight comes from isPaid(). The two string resources take their
                    // arguments in different orders.
                    activity.currentProgressInfo(
                        textColor = if (goal.superbonus.isAvailable) Color(
                            0xffffe1a3
                        ) else color,
                        icon = painterResource(R.drawable.ic_taxi_ruble),
                        iconSize  = 40.dp,
                        shieldText = null,
                        contentColor = null,
                        title = stringResource(id = R.string.superbonus),
                        text = if (goal.superbonus.isAvailable) stringResource(
                            id = R.string.superbonus_available,
                            goal.superbonusHour.amountFormat(),
                            goal.superbonusWorkDay,
                            goal.superBonusAmount.amountFormat()
                        ) else stringResource(
                            id = R.string.superbonus_not_available,
                            goal.superBonusAmount.amountFormat(),
                            goal.superbonusHourLeft.amountFormat(),
                            goal.superbonusWorkDay
                        ), sale = !goal.superbonus.isAvailable, isLight = goal.superbonus.isPaid()
                    )
                }

                // The 8 dp gap is added only when this card follows, so hidden cards leave no
                // extra space.
                if (goal.shieldBonus != null) Spacer(modifier = Modifier.width(8.dp))

                // Shown only when shieldBonus is non-null, but all the card's text, colors and
                // states come from the bonuses fields.
                if (goal.shieldBonus != null) {
                    activity.currentProgressInfo(
                        textColor = if (goal.bonuses.isAvailable) Color(
                            0xffffec9d
                        ) else color,
                        icon = painterResource(R.drawable.ic_yellow_shield),
                        iconSize  = 60.dp,
                        shieldText = goal.bonusesHour.amountFormat(),
                        contentColor = Color.Black,
                        title = stringResource(id = R.string.bonuses),
                        text = if (goal.bonuses.isAvailable) stringResource(
                            id = R.string.bonus_available,
                            goal.bonusesHour.amountFormat(),
                            goal.bonusesAmount.amountFormat()
                        ) else stringResource(
                            id = R.string.bonus_not_available,
                            goal.bonusesAmount.amountFormat(),
                            goal.bonusesHourLeft.amountFormat()
                        ), sale = !goal.bonuses.isAvailable, isLight = goal.bonuses.isPaid()
                    )

                }
                if (goal.shieldFree != null) Spacer(modifier = Modifier.width(8.dp))
                // The non-null check on this line is what keeps shieldFree!! below from throwing.
                if (goal.shieldFree != null) {
                    activity.currentProgressInfo(
                        textColor = if (goal.free.isAvailable) Color(
                            0xffaff4cc
                        ) else color,
                        icon = painterResource(R.drawable.shield), iconSize = 60.dp,
                        shieldText = goal.shieldFree!!.amountFormat(),
                        contentColor = Color.White,
                        title = stringResource(id = R.string.free_rent),
                        text = if (goal.free.isAvailable)
                            stringResource(id = R.string.free_rent_available, goal.freeHour.amountFormat()) else
                            stringResource(
                                id = R.string.free_rent_not_available,
                                goal.freeHourLeft.amountFormat()
                            ),
                        sale = !goal.free.isAvailable, isLight = goal.free.isPaid()
                    )
                }

                // Trailing margin so the last card can scroll clear of the right edge.
                Spacer(modifier = Modifier.width(36.dp))
            }
            Spacer(modifier = Modifier.height(52.dp))
        }
    }
}
