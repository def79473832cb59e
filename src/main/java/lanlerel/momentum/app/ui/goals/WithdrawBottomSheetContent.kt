/*
 * Builds the body of a withdrawal confirmation sheet: two centered texts that show the goal's
 * withdraw sum, then a row with a cancel button and a confirm button. The confirm button observes
 * the state LiveData of the activity's withdrawBonusVm, so each emission recomposes it. It shows a
 * spinner while the state is Loading and the label otherwise, and a tap calls withdraw(). Only the
 * cancel button calls onDispose.
 */
package lanlerel.momentum.app.ui.goals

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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import lanlerel.momentum.app.R
import lanlerel.momentum.app.core.compose.amountFormat
import lanlerel.momentum.app.domain.model.Goal

/**
 * Holds the goal to display, the close callback and the activity whose view model performs the
 * withdrawal; invoke is composable, so it must be called from another composable.
 */
internal class WithdrawBottomSheetContent(
    private val goal: Goal,
    private val onDispose: () -> Unit,
    private val dirty: Int,
    private val activity: GoalDetailActivity
) {
    @Composable
    fun invoke(sheetScope: ColumnScope) {
        Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.fillMaxWidth()) {
            Spacer(modifier = Modifier.height(18.dp))
            // Both texts format withdrawSum the same way and insert it into different string
            // templates.
            val amountTitle = stringResource(R.string.withdraw_amount, goal.withdrawSum.amountFormat())
            Text(text = amountTitle, modifier = Modifier.padding(horizontal = 36.dp), color = Color.Black, fontSize = 21.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
            Spacer(modifier = Modifier.height(8.dp))
            val amountInfo = stringResource(R.string.withdraw_amount_info, goal.withdrawSum.amountFormat())
            Text(text = amountInfo, modifier = Modifier.padding(horizontal = 36.dp), color = Color.Black, fontSize = 15.sp, fontWeight = FontWeight.Normal, textAlign = TextAlign.Center)
            Spacer(modifier = Modifier.height(39.dp))
            // Three 9dp spacers flank and separate the buttons, and weight(1f) on each button
            // splits the rest evenly; on a 360dp-wide sheet each button gets (360 - 27) / 2 =
            // 166.5dp.
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top, modifier = Modifier.fillMaxWidth()) {
                Spacer(modifier = Modifier.width(9.dp))
                val cancelColors = ButtonDefaults.buttonColors(containerColor = Color(0xFFDFE2F0))
                // Cancel only invokes onDispose and leaves the view model untouched.
                Button(onClick = { onDispose() }, modifier = Modifier.weight(1.0f).height(60.dp), shape = RoundedCornerShape(9.dp), colors = cancelColors) {
                    Text(text = stringResource(R.string.no), color = Color.Black, fontSize = 14.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Center)
                }
                Spacer(modifier = Modifier.width(9.dp))
                // With no initial value, the observed state is null until the LiveData emits; null
                // is not Loading, so the label shows and taps go through.
                val state by activity.withdrawBonusVm.state.observeAsState()
                val confirmColors = ButtonDefaults.buttonColors(containerColor = Color(0xFF1B1D2A))
                // The delegated state is read at the moment of the tap, so the Loading check sees
                // the latest observed value.
                Button(onClick = {
                    // Ignore taps while a withdrawal is already running
                    if (state != WithdrawState.Loading) {
                        activity.withdrawBonusVm.withdraw()
                    }
                }, modifier = Modifier.weight(1.0f).height(60.dp), shape = RoundedCornerShape(9.dp), colors = confirmColors) {
                    if (state is WithdrawState.Loading) {
                        // The spinner replaces the label inside the fixed 60dp-high button, so the
                        // row keeps its size while loading.
                        CircularProgressIndicator(modifier = Modifier.size(24.dp).padding(4.dp), color = Color.White)
                    } else {
                        val text = stringResource(R.string.yes)
                        Text(text = text, color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Center)
                    }
                }
                Spacer(modifier = Modifier.width(9.dp))
            }
            Spacer(modifier = Modifier.height(52.dp))
        }
    }
}
