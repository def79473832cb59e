/*
 * Compose widgets that draw a goal's progress: a header row above a horizontal bar, a rounded
 * avatar image, and a split view with tappable marks above the bar. Both goal widgets turn a
 * fact/goal pair into a percentage with progressPercent and pass it to progressIndicator, which
 * draws the track, the filled part and an end marker. The locked flag changes colors in the bar,
 * and goalProgressWidget also lays a large lock image over the whole widget.
 */
package lanlerel.momentum.app.ui.goals.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import lanlerel.momentum.app.R
import lanlerel.momentum.app.core.compose.amountFormat
import lanlerel.momentum.app.domain.model.Goal

@Composable
fun goalProgressWidget(goal: Goal, locked: Boolean = false) {
    // The outer Box lets the lock image below overlay the column at its center instead of stacking
    // under it.
    Box(modifier = Modifier.fillMaxWidth()) {
        Column {
            Row {
                Text(
                    text = goal.period,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400,
                )
                // The weighted spacer takes all leftover width, so indexInfo is pushed to the
                // right edge however long period is.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = goal.indexInfo,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500,
                    textAlign = TextAlign.End,
                )
            }
            Spacer(modifier = Modifier.size(1.dp, 4.dp))
            progressIndicator(
                progressPercent(goal.indexFact, goal.indexGoal),
                locked
            )
        }
        if (locked) Box(modifier = Modifier.align(Alignment.Center)) {
            // The size is 26dp plus 28sp converted to dp, so the lock grows with the font scale;
            // at a font scale of 1.0 it is 26 + 28 = 54dp.
            Image(
                painterResource(id = R.drawable.lock_grey),
                contentDescription = null,
                modifier = Modifier.size(26.dp + LocalDensity.current.run { 28.sp.toDp() }),
            )
        }
    }
}

/**
 * Returns fact as a percentage of goal with no upper cap: fact 30 of goal 40 gives 75.0, and fact
 * 50 of goal 40 gives 125.0. A zero or negative goal gives 0.0, which avoids dividing by zero.
 */
private fun progressPercent(fact: Double, goal: Double): Double = when {
    goal <= 0 -> 0.0
    fact >= goal -> maxOf(fact * 100 / goal, 100.0)
    else -> fact * 100 / goal
}

@Composable
fun goalAvatar(image: Any?, size: Dp) {
    // FillBounds stretches the image to exactly size by size and ignores its aspect ratio. The
    // clip then rounds the corners to 6dp.
    AsyncImage(
        model = image,
        contentDescription = null,
        modifier = Modifier
            .size(size)
            .shadow(4.dp)
            .clip(RoundedCornerShape(6.dp)),
        contentScale = ContentScale.FillBounds,
    )
}

@Composable
fun progressIndicator(progress: Double, locked: Boolean = false) {
    // The fixed 25dp height leaves room for the 20dp end marker, while the 10dp bar sits centered
    // inside it.
    Box(modifier = Modifier.height(25.dp)) {
        val radius = 16
        val barHeight = 10
        val markerSize = 20
        // A grey track spans the full width behind the fill.
        Box(
            modifier = Modifier
                .background(Color(0xFFE8E7E5), RoundedCornerShape(radius.dp))
                .align(Alignment.Center)
                .height(barHeight.dp)
                .fillMaxWidth()
        )
        // The fill width is progress/100 of the available width, so 75.0 fills three quarters. The
        // fill is grey when locked and green otherwise.
        Box(
            modifier = Modifier
                .background(
                    if (locked) Color(0xFF938D8A) else Color(0xFF32AB48),
                    RoundedCornerShape(radius.dp)
                )
                .align(Alignment.CenterStart)
                .height(barHeight.dp)
                .fillMaxWidth((progress / 100).toFloat())
        )
        // The lock marker shows whenever progress is below 100. The check marker below shows at
        // 100 or more.
        if (progress < 100.0) Box(
            modifier = Modifier
                .background(Color(0xFFE8E7E5), RoundedCornerShape(barHeight.dp))
                .align(Alignment.CenterEnd)
                .size(markerSize.dp, markerSize.dp)
        ) {
            // The 10dp corners on a 20dp square round the marker into a circle. The 12dp lock icon
            // sits at its center.
            Box(
                modifier = Modifier
                    .background(Color(0xFFE8E7E5), RoundedCornerShape(barHeight.dp))
                    .size(markerSize.dp, markerSize.dp)
                    .align(Alignment.CenterEnd)
            ) {
                Image(
                    painterResource(id = R.drawable.lock_grey),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(12.dp),
                )
            }
        }
        // At 100 or more the marker is green with a white check, or grey with a white check when
        // locked.
        if (progress >= 100.0) Box(
            modifier = Modifier
                .background(
                    if (locked) Color(0xFFE8E7E5) else Color(0xFF32AB48),
                    RoundedCornerShape(barHeight.dp)
                )
                .align(Alignment.CenterEnd)
                .size(markerSize.dp, markerSize.dp)
        ) {
            Box(
                modifier = Modifier
                    .background(
                        if (locked) Color(0xFFE8E7E5) else Color(0xFF32AB48),
                        RoundedCornerShape(
                            barHeight.dp
                        )
                    )
                    .size(markerSize.dp, markerSize.dp)
                    .align(Alignment.CenterEnd)
            ) {
                Icon(
                    Icons.Filled.Done,
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(12.dp),
                    tint = Color.White,
                )
            }
        }
    }
}

/**
 * The split goal's progress bar under its marks (pacman, shields, ruble, current progress); with
 * [clickable] each mark opens its explanation.
 */
@Composable
fun splitProgressWidget(
    shieldFree: Double?, shieldBonus: Double?, indexFact: Double, pacman: Double, pacmanColor: String,
    rouble: Double, indexGoal: Double, clickable: Boolean, goal: Goal,
    onPacman: () -> Unit, onFreeShield: () -> Unit, onBonusShield: () -> Unit, onRuble: () -> Unit, onCurrent: () -> Unit,
) {
    // The layout stacks from top to bottom: the marks row, the current-progress text, then the
    // bar.
    Column(modifier = Modifier.fillMaxWidth()) {
        // SpaceBetween spreads the two to four marks across the width, so the gaps widen when a
        // shield is absent.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // parseColor throws IllegalArgumentException for a string it cannot parse, so
            // pacmanColor must be a color string Android accepts, such as #RRGGBB.
            progressMark(R.drawable.ic_pacman, R.string.pacman, pacman, Color(android.graphics.Color.parseColor(pacmanColor)), clickable, onPacman)
            // Each shield appears only when its value is non-null. The order stays pacman, bonus,
            // free, ruble.
            if (shieldBonus != null) progressMark(R.drawable.ic_yellow_shield, R.string.bonuses, shieldBonus, null, clickable, onBonusShield)
            if (shieldFree != null) progressMark(R.drawable.shield, R.string.free_rent, shieldFree, null, clickable, onFreeShield)
            progressMark(R.drawable.ic_taxi_ruble, R.string.superbonus, rouble, null, clickable, onRuble)
        }
        // The plural form is picked from indexFact truncated to an Int, so 1.9 selects the form
        // for 1 while the shown amount is formatted from the full value. With clickable false, the
        // modifier is disabled and taps do nothing.
        Text(
            text = stringResource(R.string.current_progress, amountFormat(indexFact), pluralStringResource(R.plurals.hour, indexFact.toInt())),
            modifier = Modifier.clickable(clickable, onClick = onCurrent),
            fontSize = 14.sp,
        )
        // The bar uses the passed indexFact and indexGoal; only the lock coloring comes from
        // goal.isLock.
        progressIndicator(progressPercent(indexFact, indexGoal), goal.isLock)
    }
}

/**
 * Each mark is one tappable column with the 36dp icon over its formatted value. A null tint keeps
 * the drawable's own colors, and the title string serves as the accessibility description.
 */
@Composable
private fun progressMark(icon: Int, title: Int, value: Double, tint: Color?, clickable: Boolean, onClick: () -> Unit) {
    Column(modifier = Modifier.clickable(clickable, onClick = onClick), horizontalAlignment = Alignment.CenterHorizontally) {
        Image(
            painterResource(id = icon),
            contentDescription = stringResource(title),
            modifier = Modifier.size(36.dp),
            colorFilter = tint?.let { ColorFilter.tint(it) },
        )
        Text(text = amountFormat(value), fontSize = 12.sp)
    }
}
