/*
 * Renders the success content of a bottom sheet shown after a withdrawal: a header image, a title,
 * a message that includes the withdrawn sum, and an OK button that calls onDispose. The class only
 * holds the sum and the callback. Its composable member must be called with an instance in scope
 * and inside a ColumnScope receiver. Everything sits in a Box so that the sheet's drag handle can
 * overlay the image.
 */
package lanlerel.momentum.app.ui.goals

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import lanlerel.momentum.app.R
import lanlerel.momentum.app.core.compose.amountFormat

@OptIn(ExperimentalMaterial3Api::class)
class WithdrawSuccessBottomSheetContent(
    private val withdrawSum: Double,
    private val onDispose: () -> Unit,
) {

    /**
     * As a member extension of ColumnScope, this can only be called where both this class instance
     * and a ColumnScope are receivers, such as with(content) { ... } inside a column lambda.
     */
    @Composable
    fun ColumnScope.WithdrawSuccessBottomSheetContent() {
        // Box stacks its children in declaration order, so the handle declared after the Column
        // paints over the image, and its own align(TopCenter) overrides the TopStart default.
        Box(contentAlignment = Alignment.TopStart) {
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The image is decorative and has no content description, so screen readers skip
                // it. aspectRatio derives its height from the full width.
                Image(
                    painterResource(id = R.drawable.taxi_photo),
                    contentDescription = null,
                    modifier = Modifier.aspectRatio(1.648f)
                )
                Spacer(modifier = Modifier.height(57.dp))
                Text(
                    text = stringResource(id = R.string.congratulations),
                    modifier = Modifier.padding(horizontal = 36.dp),
                    color = Color.Black,
                    fontSize = 21.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(8.dp))
                // The congratulations_desc string gets one format argument: withdrawSum after
                // amountFormat has turned it into display text.
                Text(
                    text = stringResource(
                        id = R.string.congratulations_desc,
                        amountFormat(withdrawSum)
                    ),
                    modifier = Modifier.padding(horizontal = 36.dp),
                    color = Color.Black,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.W400,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(39.dp))
                // remember keyed on onDispose keeps the same click lambda across recompositions
                // and creates a new one only when a different callback instance arrives. The
                // padding comes after the size modifiers, so the button keeps its 60dp height
                // while its body is inset 9dp from each side.
                Button(
                    onClick = remember(onDispose) { { onDispose() } },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(60.dp)
                        .padding(horizontal = 9.dp),
                    shape = RoundedCornerShape(9.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color(0xFF1B1D2A)
                    )
                ) {
                    Text(
                        text = stringResource(id = R.string.ok),
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
                Spacer(modifier = Modifier.height(52.dp))
            }
            // Drag handle drawn on top of the image
            BottomSheetDefaults.DragHandle(
                modifier = Modifier.align(Alignment.TopCenter),
                color = Color.White
            )
        }
    }
}
