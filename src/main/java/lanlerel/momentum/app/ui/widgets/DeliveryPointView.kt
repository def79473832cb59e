/*
 * Shows a two-stop route, a pick-up point and a destination, each drawn as an icon, an optional
 * ring and a label whose look depends on its status. setData stores the list and renders from its
 * first two entries. Touch handling turns a short tap into onItemClick with the point for the
 * tapped half: the top half gives the first point and the bottom half the second. startX and
 * startY carry the ACTION_DOWN position over to ACTION_UP.
 */
package lanlerel.momentum.app.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import lanlerel.momentum.app.R
import lanlerel.momentum.app.utils.kotlin.color
import lanlerel.momentum.app.databinding.WidgetDeliveryPointsBinding

class DeliveryPointView : ConstraintLayout {

    /**
     * Receives the Point for the tapped half; while it is null, taps are consumed but do nothing.
     */
    var onItemClick: ((Point) -> Unit)? = null
    private var startX: Float = 0.toFloat()
    private var startY: Float = 0.toFloat()
    /**
     * This is the maximum movement in raw MotionEvent pixels, on either axis, for the gesture to
     * count as a tap. It is not scaled by screen density.
     */
    private val CLICK_ACTION_THRESHOLD = 200

    /**
     * The list is kept for resolving taps, and it starts empty, so taps before setData find no
     * point.
     */
    private var points: List<Point> = emptyList()

    /**
     * These statuses show the ring around a point, while IDLE and UNACTIVE hide it.
     */
    private val activeStatus = listOf<Point.Status>(Point.Status.FINISH, Point.Status.ACTIVE)

    private val binding by lazy { WidgetDeliveryPointsBinding.bind(this) }

    constructor(context: Context?) : super(context!!) {
        LayoutInflater
            .from(context)
            .inflate(R.layout.widget_delivery_points, this)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        LayoutInflater
            .from(context)
            .inflate(R.layout.widget_delivery_points, this)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttrs: Int) :
            super(context!!, attrs, defStyleAttrs) {
        LayoutInflater
            .from(context)
            .inflate(R.layout.widget_delivery_points, this)
    }

    /**
     * Устанавливаем данные для построения
     */
    fun setData(points: List<Point>) {
        this.points = points
        // An empty list is stored, but rendering is skipped, so the views keep whatever they
        // showed before.
        if (points.isNotEmpty()) {
            render()
        }
    }

    /**
     * Строим
     */
    private fun render() {
        // The first point fills the pick-up row and the second fills the destination row.
        val pointA = points[0]
        val pointB = points[1]

        // The when is used as an expression, so it must cover every Status, and a new status needs
        // a branch here.
        binding.pickUpPoint?.let {
            it.setImageResource(
                when (pointA.status) {
                    Point.Status.IDLE -> R.drawable.ic_delivery_point_active
                    Point.Status.ACTIVE -> R.drawable.ic_delivery_point_in_progress
                    Point.Status.UNACTIVE -> R.drawable.ic_delivery_point_disable
                    Point.Status.FINISH -> R.drawable.icv_delivery_point_success
                }
            )
        }

        binding.pickUpPointWrapper?.let {
            // INVISIBLE keeps the ring's space in the layout, unlike GONE.
            it.visibility =
                if (activeStatus.contains(pointA.status)) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }

            // IDLE and UNACTIVE keep the previous ring image, which goes unseen because the ring
            // is invisible for them.
            when (pointA.status) {
                Point.Status.IDLE -> {
                }
                Point.Status.ACTIVE -> {
                    it.setImageResource(R.drawable.ic_delivery_point_in_progress_wrapper)
                }
                Point.Status.UNACTIVE -> {
                }
                Point.Status.FINISH -> {
                    it.setImageResource(R.drawable.ic_delivery_point_finish_wrapper)
                }
            }
        }

        binding.pickUpLabel?.let {
            it.setTextColor(
                when (pointA.status) {
                    Point.Status.IDLE,
                    Point.Status.ACTIVE -> it.color(R.color.colorBlack)
                    else -> it.color(R.color.colorGreyText)
                }
            )

            // The two parts are joined with no separator: "Warehouse" and ", gate 3" give
            // "Warehouse, gate 3".
            it.text = "${pointA.label}${pointA.additionalInfo}"
        }

        binding.destinationUpPoint?.let {
            it.setImageResource(
                when (pointB.status) {
                    Point.Status.IDLE -> R.drawable.ic_delivery_point_active
                    Point.Status.ACTIVE -> R.drawable.ic_delivery_point_in_progress
                    Point.Status.UNACTIVE -> R.drawable.ic_delivery_point_disable
                    Point.Status.FINISH -> R.drawable.icv_delivery_point_success
                }
            )
        }

        // The ring follows the same rule as in the pick-up row, with else standing for the
        // statuses that keep the old image.
        binding.destinationUpPointWrapper?.let {
            it.visibility =
                if (activeStatus.contains(pointB.status)) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }

            when (pointB.status) {
                Point.Status.ACTIVE -> {
                    it.setImageResource(R.drawable.ic_delivery_point_in_progress_wrapper)
                }
                Point.Status.FINISH -> {
                    it.setImageResource(R.drawable.ic_delivery_point_finish_wrapper)
                }
                else -> {
                }
            }
        }

        binding.destinationUpLabel?.let {
            it.setTextColor(
                when (pointB.status) {
                    Point.Status.IDLE,
                    Point.Status.ACTIVE -> it.color(R.color.colorBlack)
                    else -> it.color(R.color.colorGreyText)
                }
            )
            it.text = "${pointB.label}${pointB.additionalInfo}"
        }
    }

    override fun onTouchEvent(motionEvent: MotionEvent?): Boolean {
        motionEvent?.let { motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    startX = motionEvent.x
                    startY = motionEvent.y
                }
                MotionEvent.ACTION_UP -> {
                    val endX = motionEvent.x
                    val endY = motionEvent.y
                    if (isAClick(startX, endX, startY, endY)) {

                        // The down position picks the row: in a view 100 pixels high, a tap that
                        // starts at y = 40 and is released at y = 60 still goes to the first
                        // point, since 40 <= 50.
                        if (startY <= this.height / 2) {
                            points.getOrNull(0)?.let { onItemClick?.invoke(it) }
                        } else {
                            points.getOrNull(1)?.let { onItemClick?.invoke(it) }
                        }
                    }
                }
            }
        }

        // Every event is consumed, so this view keeps receiving the ACTION_UP that follows an
        // ACTION_DOWN.
        return true
    }

    /**
     * Касание считается нажатием, если смещение по обеим осям не больше порога
     */
    private fun isAClick(startX: Float, endX: Float, startY: Float, endY: Float): Boolean {
        var differenceX = Math.abs(startX - endX)
        var differenceY = Math.abs(startY - endY)
        // For example, down at (10, 10) and up at (150, 220) gives differences of 140 and 210.
        // Since 210 > 200, this is not a tap.
        return if (differenceX > CLICK_ACTION_THRESHOLD || differenceY > CLICK_ACTION_THRESHOLD) {
            false
        } else true
    }

    data class Point(
        val status: Status,
        val label: String,
        val additionalInfo: String
    ) {
        /**
         * Статусы точки
         */
        enum class Status {
            IDLE,
            /**
             * Активный
             */
            ACTIVE,
            UNACTIVE,
            /**
             * Завершен
             */
            FINISH

        }

    }
}
