/*
 * Bottom bar that inflates its own layout and offers four tappable menu entries, two badge
 * counters and a goals entry whose visibility is shared by all instances. A tap does not change
 * the highlight; it only forwards the Menu value to onSelectMenuListener, and the owner calls
 * currentMenu to tint the chosen entry black and the rest grey. A counter hides its badge at zero.
 * setGoalAvailable stores the goals flag in the companion, so bars created later start with the
 * same visibility.
 */
package lanlerel.momentum.app.ui.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import lanlerel.momentum.app.R
import lanlerel.momentum.app.utils.kotlin.color
import lanlerel.momentum.app.utils.kotlin.setVisible

class BottomNavigation : LinearLayout {

    /**
     * Invoked with the tapped entry; while it is null, taps are dropped silently.
     */
    var onSelectMenuListener: ((item: Menu) -> Unit)? = null

    /**
     * MAP has no view in items and no click handler, so only the empty else branches in
     * highlightItem ever meet it.
     */
    enum class Menu {
        MAIN,
        GOALS,
        MAP,
        SUPPORT,
        PROFILE,
    }

    companion object {
        /**
         * Flag shared across the whole process and read in init. Each new BottomNavigation takes
         * the last value passed to setGoalAvailable on any instance and starts with goals hidden
         * until then.
         */
        var showGoal: Boolean = false
    }

    private val blackColor: Int by lazy { color(R.color.colorBlack) }
    private val greyColor: Int by lazy { color(R.color.colorGreyText) }

    /**
     * Lazy so that the findViewById lookups run after init has inflated the layout; highlightItem
     * is the first place it is read.
     */
    private val items: Map<Menu, View> by lazy {
        mapOf(
            Pair(Menu.MAIN, findViewById(R.id.mainMenu)),
            Pair(Menu.GOALS, findViewById(R.id.goalsMenu)),
            Pair(Menu.SUPPORT, findViewById(R.id.supportMenu)),
            Pair(Menu.PROFILE, findViewById(R.id.profileMenu)),
        )
    }

    private val counterIcon: View
    private val counterValue: TextView
    private val supportCounterIcon: View
    private val supportCounterValue: TextView

    constructor(context: Context?) : super(context)

    constructor(
        context: Context?,
        attrs: AttributeSet?
    ) : super(context, attrs)

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    init {
        // Passing this as root attaches the inflated layout as children, which is why plain
        // findViewById on this view finds the menu and counter ids below.
        val v = View.inflate(context, R.layout.widget_bottom_navigation, this)
        orientation = VERTICAL
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        v.findViewById<View>(R.id.mainMenu).setOnClickListener { selectMenu(Menu.MAIN) }
        v.findViewById<View>(R.id.goalsMenu).setOnClickListener { selectMenu(Menu.GOALS) }
        v.findViewById<View>(R.id.supportMenu).setOnClickListener { selectMenu(Menu.SUPPORT) }
        v.findViewById<View>(R.id.profileMenu).setOnClickListener { selectMenu(Menu.PROFILE) }
        counterIcon = findViewById(R.id.counterIcon)
        counterValue = findViewById(R.id.counterValue)
        supportCounterIcon = findViewById(R.id.supportCounterIcon)
        supportCounterValue = findViewById(R.id.supportCounterValue)
        // Applies the shared flag, so a bar built after setGoalAvailable(true) on another instance
        // shows goals at once.
        findViewById<View>(R.id.goalsMenu).setVisible(showGoal)
    }

    fun setGoalAvailable(value: Boolean) {
        showGoal = value
        findViewById<View>(R.id.goalsMenu).setVisible(value)
    }

    fun setCounter(value: Int) {
        // Zero hides both icon and number, and any other value, negatives included, shows them.
        // For example, 3 shows the badge with text 3, while 0 hides it but still writes "0" into
        // the text.
        counterIcon.setVisible(value != 0)
        counterValue.setVisible(value != 0)
        counterValue.text = value.toString()
    }

    fun setSupportCounter(value: Int) {
        supportCounterIcon.setVisible(value != 0)
        supportCounterValue.setVisible(value != 0)
        supportCounterValue.text = value.toString()
    }

    /**
     * Taps never reach highlightItem, so the visible selection changes only through this method.
     */
    fun currentMenu(item: Menu) {
        highlightItem(item)
    }

    private fun selectMenu(item: Menu) {
        onSelectMenuListener?.invoke(item)
    }

    private fun highlightItem(item: Menu) {
        // Every entry other than item is greyed first, then item is tinted black. Passing MAP
        // greys all four entries, because MAP is not a key of items.
        val unselectedItems = items.filter { it.key != item }
        unselectedItems.forEach {
            when (it.key) {
                Menu.MAIN -> {
                    // Each entry has its own icon and title ids, which is why every key needs its
                    // own branch instead of one shared lookup.
                    it.value.findViewById<ImageView>(R.id.mainiconView).imageTintList = ColorStateList.valueOf(greyColor)
                    it.value.findViewById<TextView>(R.id.maintitleView).setTextColor(greyColor)
                }
                Menu.GOALS -> {
                    it.value.findViewById<ImageView>(R.id.goalsiconView).imageTintList = ColorStateList.valueOf(greyColor)
                    it.value.findViewById<TextView>(R.id.goalstitleView).setTextColor(greyColor)
                }
                Menu.SUPPORT -> {
                    it.value.findViewById<ImageView>(R.id.supporticonView).imageTintList = ColorStateList.valueOf(greyColor)
                    it.value.findViewById<TextView>(R.id.supporttitleView).setTextColor(greyColor)
                }
                Menu.PROFILE -> {
                    it.value.findViewById<ImageView>(R.id.profileiconView).imageTintList = ColorStateList.valueOf(greyColor)
                    it.value.findViewById<TextView>(R.id.profiletitleView).setTextColor(greyColor)
                }
                else -> {}
            }
        }

        // At most one entry matches, because map keys are unique.
        val selectItems = items.filter { it.key == item }
        selectItems.forEach {
            when (it.key) {
                Menu.MAIN -> {
                    it.value.findViewById<ImageView>(R.id.mainiconView).imageTintList = ColorStateList.valueOf(blackColor)
                    it.value.findViewById<TextView>(R.id.maintitleView).setTextColor(blackColor)
                }
                Menu.GOALS -> {
                    it.value.findViewById<ImageView>(R.id.goalsiconView).imageTintList = ColorStateList.valueOf(blackColor)
                    it.value.findViewById<TextView>(R.id.goalstitleView).setTextColor(blackColor)
                }
                Menu.SUPPORT -> {
                    it.value.findViewById<ImageView>(R.id.supporticonView).imageTintList = ColorStateList.valueOf(blackColor)
                    it.value.findViewById<TextView>(R.id.supporttitleView).setTextColor(blackColor)
                }
                Menu.PROFILE -> {
                    it.value.findViewById<ImageView>(R.id.profileiconView).imageTintList = ColorStateList.valueOf(blackColor)
                    it.value.findViewById<TextView>(R.id.profiletitleView).setTextColor(blackColor)
                }
                else -> {}
            }
        }
    }

}
