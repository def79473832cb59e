/*
 * Renders the body of a bottom sheet about a goal's shield bonus. An instance is built with the
 * goal and then invoked inside a caller's ColumnScope. It stacks a shield image with the bonus
 * amount drawn over it, a title, and a description that fills in the goal's bonus hours and
 * amount.
 */
package lanlerel.momentum.app.ui.goals

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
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

/**
 * Only shieldBonus, bonusesHour and bonusesAmount of the goal are read.
 */
internal class BonusShieldSheetContent(
    private val goal: Goal,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // The 36dp horizontal padding narrows the centered text column on both sides.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 36.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(18.dp))
            // Box draws later children above earlier ones, so the amount text sits on top of the
            // shield image.
            Box(
                modifier = Modifier.size(60.dp),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_yellow_shield),
                    contentDescription = null,
                    modifier = Modifier.width(60.dp).height(60.dp),
                )
                // The non-null assertion requires shieldBonus to be set before this sheet
                // composes, or composition throws.
                Text(
                    text = amountFormat(goal.shieldBonus!!),
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.Black,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
            }
            Spacer(Modifier.height(24.dp))
            Text(
                text = stringResource(R.string.bonuses),
                color = Color.Black,
                fontSize = 21.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(8.dp))
            // The bonuses_desc template gets three arguments in order: formatted hours, the hour
            // word and formatted amount. The plural form comes from bonusesHour.toInt(),
            // separately from the formatted figure shown.
            Text(
                text = stringResource(
                    R.string.bonuses_desc,
                    amountFormat(goal.bonusesHour),
                    pluralStringResource(R.plurals.hour, goal.bonusesHour.toInt()),
                    amountFormat(goal.bonusesAmount),
                ),
                color = Color.Black,
                fontSize = 15.sp,
                fontWeight = FontWeight.W400,
                textAlign = TextAlign.Center,
            )
            // A trailing 52dp gap is left below the description.
            Spacer(Modifier.height(52.dp))
        }
    }
}
