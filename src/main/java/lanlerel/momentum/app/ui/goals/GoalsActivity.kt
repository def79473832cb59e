/*
 * Shows the signed-in user's goals as a list of cards, switching between loading, error and
 * content views as the view model publishes GoalsState values. onCreate inflates the layout, wires
 * the bottom menu and retry button, subscribes render to vm.goalsModel, then starts the first
 * fetch. render fills the Compose host with either an empty message or a LazyColumn of goal cards,
 * and shows only the view group that matches the state. Tapping a card or its button goes through
 * onClickGoal, which opens either the marshal flow or the goal detail screen.
 */
package lanlerel.momentum.app.ui.goals

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.request.ImageRequest
import lanlerel.momentum.app.R
import lanlerel.momentum.app.data.auth.PrefsTokenCacheRepository
import lanlerel.momentum.app.domain.model.Goal
import lanlerel.momentum.app.domain.model.GoalType
import lanlerel.momentum.app.ui.common.AuthRequiredActivity
import lanlerel.momentum.app.ui.goals.widgets.goalAvatar
import lanlerel.momentum.app.ui.goals.widgets.goalProgressWidget
import lanlerel.momentum.app.ui.widgets.BottomNavigation
import lanlerel.momentum.app.utils.MomentumIntent
import lanlerel.momentum.app.utils.kotlin.setVisible
import lanlerel.momentum.app.utils.kotlin.toFixImageUrl
import org.koin.android.ext.android.inject

class GoalsActivity : AuthRequiredActivity() {
    private val vm: GoalsViewModel by inject()
    /**
     * The view groups are looked up lazily on first use, so they resolve only after setContentView
     * has run; each list holds one view, but render treats them as groups.
     */
    private val loadingViews: List<View> by lazy { listOf(findViewById(R.id.progressBar)) }
    private val errorViews: List<View> by lazy { listOf(findViewById(R.id.retryView)) }
    private val successViews: List<ComposeView> by lazy { listOf(findViewById(R.id.composeContent)) }
    /**
     * Token cache whose value is attached to every avatar image request built in goalWidget.
     */
    private val token: PrefsTokenCacheRepository by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set first, because the bottom navigation, the retry button and the
        // lazy view lists all come from findViewById on it.
        setContentView(R.layout.activity_goals)
        onMenuCreated(findViewById(R.id.bottomNavigation), BottomNavigation.Menu.GOALS)
        // Subscribing before the fetch below lets render receive the states that fetch produces.
        vm.goalsModel.observe(this) { render(it) }
        // Retry reruns the same fetch, and render hides the error view once a non-error state
        // arrives.
        findViewById<View>(R.id.retryButton).setOnClickListener { vm.fetch() }
        vm.fetch()
    }

    /**
     * For the Success, Loading and Error states, exactly one of the three view groups is visible;
     * any other GoalsState subtype hides all three.
     */
    private fun render(state: GoalsState) {
        val success = state is GoalsState.Success
        if (success) {
            // The Compose content is replaced on every Success, so a new list fully redraws the
            // cards.
            findViewById<ComposeView>(R.id.composeContent).setContent {
                val goals = (state as GoalsState.Success).goals
                if (goals.isEmpty()) empty() else success(goals)
            }
        } else if (state is GoalsState.Error) {
            // The safe call skips the message if the layout has no messageView, which leaves the
            // error view showing its previous text.
            findViewById<TextView>(R.id.messageView)?.text = state.message
        }
        successViews.forEach {
            it.setVisible(success)
        }
        loadingViews.forEach {
            it.setVisible(state is GoalsState.Loading)
        }
        errorViews.forEach {
            it.setVisible(state is GoalsState.Error)
        }
    }

    @Composable
    @Preview
    private fun empty() {
        Box(contentAlignment = Alignment.Center) {
            Text(
                text = "Нет целей",
            )
        }
    }

    @Composable
    private fun success(goals: List<Goal>) {
        // Cards are spaced 8.dp apart, with 8.dp of padding at the sides and 12.dp at the top and
        // bottom.
        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 12.dp),
        ) {
            items(goals) { goalWidget(it) }
        }
    }

    /**
     * This is the shared handler for a tap on the card and for its outlined button, so both always
     * lead to the same screen.
     */
    private fun onClickGoal(goal: Goal) {
        // Goals of type MARSHAL leave through MomentumIntent.startMarshal and return early; every
        // other type opens GoalDetailActivity, with the goal id passed under the extra key "ID".
        if (goal.type == GoalType.MARSHAL) return MomentumIntent.startMarshal(this, goal.id)
        val intent = Intent(applicationContext, GoalDetailActivity::class.java)
        intent.putExtra("ID", goal.id)
        startActivity(intent)
    }

    /**
     * Draws one goal as a white card with 6.dp rounded corners and a 2.dp shadow: the avatar on
     * the left, then the title, the progress widget and a button on the right.
     */
    @Composable
    fun goalWidget(goal: Goal) {
        Box(
            modifier = Modifier
                .shadow(2.dp, RoundedCornerShape(6.dp))
                .background(Color.White, RoundedCornerShape(6.dp))
                .fillMaxWidth()
                .clickable {
                    onClickGoal(goal)
                }, contentAlignment = Alignment.TopStart,

            ) {
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .background(Color.White, RoundedCornerShape(6.dp))
                    .fillMaxWidth()
            ) {
                Box(modifier = Modifier.padding(horizontal = 12.dp, vertical = 12.dp), contentAlignment = Alignment.TopStart) {

                    // goal.image is force-unwrapped, so a goal without an image throws while its
                    // card composes; the URL passes through toFixImageUrl, and the request carries
                    // the cached token's string form in a "tnx" header.
                    val request = ImageRequest.Builder(applicationContext)
                        .data(goal.image!!.toFixImageUrl())
                        .addHeader("tnx", token.getToken().toString())
                        .build()
                    // The avatar size mixes dp and sp, because 46.sp is converted with the current
                    // density. At font scale 1 the size is 64 + 46 = 110.dp, and it grows when the
                    // user enlarges system fonts.
                    goalAvatar(request, 64.dp + with(LocalDensity.current) { 46.sp.toDp() })
                }
                // weight(1f) gives the text column all the width left over after the avatar box.
                Column(
                    Modifier
                        .weight(1f)
                        .padding(top = 12.dp, end = 12.dp, bottom = 6.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // A null title renders as an empty line instead of failing.
                    Text(
                        text = goal.title ?: "",
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        color = Color.Black,

                        )
                    // The spacers add vertical gaps of 6.dp and 4.dp; their 1.dp width has no
                    // visible effect.
                    Spacer(modifier = Modifier.size(1.dp, 6.dp))
                    goalProgressWidget(goal = goal)
                    Spacer(modifier = Modifier.size(1.dp, 4.dp))
                    // Arrangement.End pushes the button to the right edge of the text column.
                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.End,
                        modifier = Modifier
                            .fillMaxWidth()
                    ) {
                        OutlinedButton(
                            onClick = {
                                onClickGoal(goal)
                            },
                            modifier = Modifier.height(30.dp),
                            shape = RoundedCornerShape(8.dp),
                            contentPadding = PaddingValues(horizontal = 8.dp, vertical = 2.dp),
                            colors = ButtonDefaults.textButtonColors(contentColor = Color.Black),
                        ) {
                            Text(
                                text = "Подробнее",
                                fontWeight = FontWeight.Medium,
                            )

                        }
                    }
                }

            }

        }

    }

    @Composable
    @Preview
    fun preview() {
        // The preview data holds three goals at 50, 120 and 150 out of 150, so the progress widget
        // can be checked at partial, high and full values.
        success(
            listOf(
                Goal(
                    "",
                    "АЗС Северная",
                    "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcTwilVffYdfRw1HUa_8HPXMnr2N4LaJMfE90g&usqp=CAU",
                    "Текущая неделя",
                    "50 из 150 литров",
                    50.0,
                    150.0,
                    null,
                    null,
                    ""
                ),
                Goal(
                    "",
                    "АЗС Северная2",
                    "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcTwilVffYdfRw1HUa_8HPXMnr2N4LaJMfE90g&usqp=CAU",
                    "Текущая неделя",
                    "120 из 150 литров",
                    120.0,
                    150.0,
                    null,
                    null,
                    ""
                ),
                Goal(
                    "",
                    "АЗС Северная3",
                    "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcTwilVffYdfRw1HUa_8HPXMnr2N4LaJMfE90g&usqp=CAU",
                    "Текущая неделя",
                    "150 из 150 литров",
                    150.0,
                    150.0,
                    null,
                    null,
                    ""
                )
            )
        )
    }

}
