/*
 * Draws the content of a bottom sheet that explains a goal's superbonus: an icon, a bold title and
 * a centred paragraph built from the goal's superbonus hours, work days and amount. It is an
 * extension on ColumnScope, so it must be called inside a column, such as a sheet's content slot.
 * It reads only the Goal passed in and holds no state, so it recomposes whenever that goal
 * changes.
 */
package lanlerel.momentum.app.ui.goals

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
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

@Composable
fun ColumnScope.RubleBottomSheetContent(
    goal: Goal,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 36.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        Spacer(modifier = Modifier.height(18.dp))
        // The null content description marks the icon as decorative, so accessibility services
        // skip it.
        Image(
            painter = painterResource(id = R.drawable.ic_taxi_ruble),
            contentDescription = null,
            modifier = Modifier
                .width(40.dp)
                .height(40.dp)
        )
        Spacer(modifier = Modifier.height(24.dp))

        Text(
            text = stringResource(R.string.superbonus),
            color = Color.Black,
            fontSize = 21.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The four arguments fill the placeholders of superbonus_info in this order, so reordering
        // them here or in the resource breaks the sentence. The plural form comes from toInt(),
        // which drops any fraction, so an hour value of 2.5 selects the form for 2 while the
        // formatted number may still show the fraction.
        Text(
            text = stringResource(
                R.string.superbonus_info,
                goal.superbonusHour.amountFormat(),
                pluralStringResource(R.plurals.hour, goal.superbonusHour.toInt()),
                goal.superbonusWorkDay,
                goal.superBonusAmount.amountFormat()
            ),
            color = Color.Black,
            fontSize = 15.sp,
            fontWeight = FontWeight.W400,
            textAlign = TextAlign.Center
        )
        // Leaves a fixed gap below the text before the sheet's bottom edge.
        Spacer(modifier = Modifier.height(52.dp))
    }
}
