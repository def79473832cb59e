/*
 * Lays out the body of a bottom sheet about a goal's free shield as one centred column: a 60dp
 * shield image with the free amount overlaid in white, a bold title, and a description paragraph.
 * Both the overlay and the description read goal.shieldFree and format it with amountFormat, and
 * the description also chooses a plural hour word from it. Spacers fix the vertical gaps between
 * these blocks.
 */
package lanlerel.momentum.app.ui.goals

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import lanlerel.momentum.app.core.compose.amountFormat
import lanlerel.momentum.app.domain.model.Goal
import lanlerel.momentum.app.R

/**
 * Content displayed in the free-shield info bottom-sheet dialog.
 *
 * Shows a shield graphic with the duration in the centre, a bold title,
 * and a descriptive paragraph explaining the free-rent benefit.
 */
private class FreeShieldBottomSheetContent(
    private val goal: Goal,
) {

    /**
     * Declared as operator invoke, so an instance is drawn by calling it like a function, e.g.
     * FreeShieldBottomSheetContent(goal)() inside a composable scope.
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 36.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Shield icon with free duration overlay
            Spacer(modifier = Modifier.height(18.dp))
            // Sized to match the image exactly, so centring the text in this box places it over
            // the middle of the shield.
            Box(
                modifier = Modifier.size(60.dp),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painter = painterResource(R.drawable.shield),
                    contentDescription = null,
                    modifier = Modifier
                        .width(60.dp)
                        .height(60.dp),
                )
                // The non-null assertion throws if shieldFree is null, so this content must only
                // be shown for goals that carry a free shield value.
                val formattedHours = amountFormat(goal.shieldFree!!)
                Text(
                    text = formattedHours,
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
            }

            // Title
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                modifier = Modifier,
                text = stringResource(R.string.free_rent),
                color = Color.Black,
                fontSize = 21.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )

            // Description
            Spacer(modifier = Modifier.height(8.dp))
            // The free_rent_desc template receives two arguments in order: the formatted amount,
            // then the plural form chosen from shieldFree converted with toInt, so the word agrees
            // with the whole-number part of the value.
            Text(
                modifier = Modifier,
                text = stringResource(
                    R.string.free_rent_desc,
                    amountFormat(goal.shieldFree!!),
                    pluralStringResource(R.plurals.hour, goal.shieldFree!!.toInt()),
                ),
                color = Color.Black,
                fontSize = 15.sp,
                fontWeight = FontWeight.W400,
                textAlign = TextAlign.Center,
            )
            // Trailing space below the description, before the sheet's bottom edge.
            Spacer(modifier = Modifier.height(52.dp))
        }
    }
}
