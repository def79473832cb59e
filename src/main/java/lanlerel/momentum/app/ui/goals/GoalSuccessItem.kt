/*
 * Draws the goal header on the detail screen as a row. It holds a 64dp avatar, loaded through an
 * image request that carries the token in a header, followed by a column with the title, the
 * progress widget and the optional description and instruction.
 */
package lanlerel.momentum.app.ui.goals

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.request.ImageRequest
import lanlerel.momentum.app.domain.model.GoalDetail
import lanlerel.momentum.app.ui.goals.widgets.goalAvatar
import lanlerel.momentum.app.ui.goals.widgets.goalProgressWidget
import lanlerel.momentum.app.utils.kotlin.toFixImageUrl

/**
 * The goal's card on its detail screen: image (loaded with the token, as on the goals list), title,
 * progress, description and instruction.
 */
@Composable
fun GoalSuccessItem(goal: GoalDetail, activity: GoalDetailActivity) {
    Row(modifier = Modifier.padding(12.dp)) {
        // The request is rebuilt on every recomposition, and the token is read at that moment.
        // getToken's result goes through toString before it becomes the header value.
        val request = ImageRequest.Builder(activity)
            .data(goal.image?.toFixImageUrl())
            .addHeader("tnx", activity.token.getToken().toString())
            .build()
        goalAvatar(request, 64.dp)
        Spacer(modifier = Modifier.size(12.dp))
        Column {
            Text(text = goal.title, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            // The progress widget gets the goal together with its lock flag.
            goalProgressWidget(goal.goal, goal.goal.isLock)
            // The description and the instruction are each drawn only when their text is not null.
            goal.description?.let { Text(text = it, fontSize = 14.sp) }
            goal.instruction?.let { Text(text = it, fontSize = 14.sp) }
        }
    }
}
