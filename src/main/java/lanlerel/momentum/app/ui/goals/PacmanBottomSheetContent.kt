/*
 * Builds the centered column shown inside a bottom sheet for a goal: a pacman icon tinted with the
 * goal's color, a title, and a message whose wording depends on the goal's color flags. The goal
 * supplies every number shown, and the activity supplies the composable that draws each red-state
 * label.
 */
package lanlerel.momentum.app.ui.goals

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import lanlerel.momentum.app.R
import lanlerel.momentum.app.core.compose.amountFormat
import lanlerel.momentum.app.domain.model.Goal

internal class PacmanBottomSheetContent(
    private val goal: Goal,
    private val activity: GoalDetailActivity
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 36.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(18.dp))

            Image(
                painterResource(id = R.drawable.ic_pacman),
                contentDescription = null,
                Modifier.size(36.dp),
                colorFilter = ColorFilter.tint(Color(AndroidColor.parseColor(goal.pacmanColor)))
            )

            Spacer(Modifier.height(24.dp))

            Text(
                stringResource(R.string.pacman),
                color = Color.Black,
                fontSize = 21.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )

            Spacer(Modifier.height(8.dp))

            Text(
                if (goal.isYellow || goal.isGreen) {
                    stringResource(
                        id = R.string.green_pacman,
                        goal.workedDayCount,
                        pluralStringResource(id = R.plurals.day, count = goal.workedDayCount),
                        goal.workedHourCount.amountFormat(),
                        pluralStringResource(id = R.plurals.hour, count = goal.workedHourCount.toInt()),
                        (goal.indexFact - goal.pacman).amountFormat(),
                        pluralStringResource(id = R.plurals.hour, count = (goal.indexFact - goal.pacman).toInt())
                    )
                } else {
                    stringResource(
                        id = R.string.red_pacman,
                        goal.workedDayCount,
                        pluralStringResource(id = R.plurals.day, count = goal.workedDayCount),
                        goal.workedHourCount.amountFormat(),
                        pluralStringResource(id = R.plurals.hour, count = goal.workedHourCount.toInt())
                    )
                },
                color = Color.Black,
                fontSize = 15.sp,
                fontWeight = FontWeight.W400,
                textAlign = TextAlign.Center
            )

            // The spacer and the label row each test isRed separately, so they appear together
            // only for red goals, regardless of which message template was picked above.
            if (goal.isRed) {
                Spacer(Modifier.height(12.dp))
            }

            if (goal.isRed) {
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // redCheap is called twice in one centered row, 4dp apart, each time with a
                    // different label string.
                    activity.redCheap(stringResource(R.string.risk_lost_auto))

                    Spacer(Modifier.width(4.dp))

                    activity.redCheap(stringResource(R.string.risk_lost_bonus))
                }
            }

            Spacer(Modifier.height(52.dp))
        }
    }
}
