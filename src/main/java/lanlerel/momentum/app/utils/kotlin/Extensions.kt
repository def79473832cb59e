/*
 * Kotlin extensions for date arithmetic, refuelling order statuses, image URLs, snackbar colours,
 * view visibility, colour and drawable lookup, unit conversion, window insets and keyboard hiding.
 * Status handling runs in two steps: toRefuelingOrderStatus turns a server name and description
 * into a subtype, and toMessage turns that subtype into display text. The View overloads only
 * forward to the Context ones through the view's own context. Every keyboard helper ends in
 * View.hideKeyboard.
 */
package lanlerel.momentum.app.utils.kotlin

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar

import lanlerel.momentum.app.R
import lanlerel.momentum.app.domain.marketplace.gas_station.RefuelingOrderStatus

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.Calendar
import java.util.Date

/**
 * Uses the default time zone; Calendar.add rolls minutes, hours and days over, so a negative value
 * moves the date back.
 */
fun Date.addSecond(seconds: Int): Date {
    // Calendar.getInstance gives a new calendar on each call, and cal.time returns a new Date, so
    // the receiver itself is never changed.
    val cal = Calendar.getInstance()
    cal.time = this
    cal.add(Calendar.SECOND, seconds)
    return cal.time
}

/**
 * A non-null description from the server always wins over the local string; the when only runs
 * when description is null.
 */
fun RefuelingOrderStatus.toMessage(resources: Resources): String {
    // The when names every subtype and has no else branch, so it only compiles while it covers
    // them all. A new RefuelingOrderStatus subtype therefore needs a string added here before the
    // code builds.
    return description ?: when (this) {
        is RefuelingOrderStatus.PaymentError ->
            resources.getString(R.string.refueling_order_status_payment_error)
        is RefuelingOrderStatus.OrderCreated -> resources.getString(R.string.refueling_order_status_new_order)
        is RefuelingOrderStatus.PaymentInProgress ->
            resources.getString(R.string.refueling_order_status_payment_in_progress)
        is RefuelingOrderStatus.AcceptOrder -> resources.getString(R.string.refueling_order_status_accept_order)
        is RefuelingOrderStatus.WaitingRefueling ->
            resources.getString(R.string.refueling_order_status_waiting_refueling)
        is RefuelingOrderStatus.Fueling -> resources.getString(R.string.refueling_order_status_fueling)
        is RefuelingOrderStatus.Expire -> resources.getString(R.string.refueling_order_status_expire)
        is RefuelingOrderStatus.Completed -> resources.getString(R.string.refueling_order_status_completed)
        is RefuelingOrderStatus.StationCanceled ->
            resources.getString(R.string.refueling_order_status_station_canceled)
        is RefuelingOrderStatus.UserCanceled ->
            resources.getString(R.string.refueling_order_status_user_canceled)
        is RefuelingOrderStatus.InsertNozzle -> resources.getString(R.string.refueling_order_status_insert_nozzle)
    }
}

/**
 * Anything not starting with "http" is treated as a file id and put into the crop endpoint URL;
 * "https" also passes through unchanged.
 */
fun String.toFixImageUrl(): String {
    // The prefix test is case-sensitive. The id is put into the query as it stands, with no URL
    // encoding.
    return if (this.startsWith("http")) this
    else "https://files.example/apifiles/mobile/getcrop?id=$this"
}

/**
 * Maps server status names to subtypes, carrying description through. The server name
 * "ErrorPayment" maps to PaymentError. Any other name, including case variants, throws.
 */
fun String.toRefuelingOrderStatus(description: String?): RefuelingOrderStatus = when (this) {
    "AcceptOrder" -> RefuelingOrderStatus.AcceptOrder(description)
    "UserCanceled" -> RefuelingOrderStatus.UserCanceled(description)
    "ErrorPayment" -> RefuelingOrderStatus.PaymentError(description)
    "StationCanceled" -> RefuelingOrderStatus.StationCanceled(description)
    "Completed" -> RefuelingOrderStatus.Completed(description)
    "InsertNozzle" -> RefuelingOrderStatus.InsertNozzle(description)
    "WaitingRefueling" -> RefuelingOrderStatus.WaitingRefueling(description)
    "Fueling" -> RefuelingOrderStatus.Fueling(description)
    "PaymentInProgress" -> RefuelingOrderStatus.PaymentInProgress(description)
    "OrderCreated" -> RefuelingOrderStatus.OrderCreated(description)
    "Expire" -> RefuelingOrderStatus.Expire(description)
    else -> throw IllegalArgumentException("Unknown status: $this")
}

/**
 * Mutates this Snackbar and returns it so it can be chained before show().
 */
fun Snackbar.errorType(): Snackbar {
    // The colours are looked up through the snackbar's own view, so that view's context resolves
    // the resources.
    view.setBackgroundColor(view.color(R.color.colorRed))
    setActionTextColor(view.color(R.color.colorWhite))
    return this
}

/**
 * Same as errorType but with a green background. Both change the snackbar in place and return it
 * for chaining.
 */
fun Snackbar.successType(): Snackbar {
    view.setBackgroundColor(view.color(R.color.colorGreen))
    setActionTextColor(view.color(R.color.colorWhite))
    return this
}
fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * False means GONE, so the view gives up its layout space.
 */
fun View.setVisible(isVisible: Boolean) {
    // Example: setVisible(false) on a button in a vertical list lets the views below it move up
    // into its place.
    if (isVisible) {
        show()
    } else {
        hide()
    }
}

/**
 * False means INVISIBLE, so the view keeps its layout space.
 */
fun View.setVisibleOrInvisible(isVisible: Boolean) {
    if (isVisible) {
        show()
    } else {
        invisible()
    }
}

/**
 * Lets `disposables += observable.subscribe(...)` add a subscription to the composite, so it is
 * disposed together with the others.
 */
operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
    this.add(disposable)
}

fun View.drawable(@DrawableRes id: Int) = context.drawable(id)

/**
 * The result is nullable and must be checked by callers. AppCompatResources also inflates vector
 * drawables on older API levels.
 */
fun Context.drawable(@DrawableRes id: Int): Drawable? = AppCompatResources.getDrawable(this, id)

@ColorInt
fun View.color(@ColorRes id: Int) = context.color(id)

/**
 * The returned value is a packed ARGB colour, not a resource id.
 */
@ColorInt
fun Context.color(@ColorRes id: Int): Int {
    return when {
        // Resources.getColor(int) is deprecated from API 23; the two-argument form passes a null
        // theme.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> resources.getColor(id, null)
        else -> resources.getColor(id)
    }
}

/**
 * Makes a density-independent pixel conversion of the given value
 * @see [Resources.getDisplayMetrics]
 * @param dp the value to convert
 * @return the converted value.
 */
fun Context.dp2px(dp: Float): Float {
    // Example: 16 dp at density 2.0 gives 32.0 px; toInt in the Int overload truncates, so 1.5 px
    // becomes 1.
    return dp * resources.displayMetrics.density
}

fun Context.dp2px(dp: Int): Int {
    // Example: 3 dp at density 1.5 gives 4.5 px as a Float, which toInt truncates to 4.
    return dp2px(dp.toFloat()).toInt()
}

fun Context.sp2px(dp: Float): Float {
    // Adds 0.5 for rounding, so the Float result is half a pixel above the exact value. Example:
    // 10 sp at scaledDensity 2.0 gives 20.5.
    return dp * resources.displayMetrics.scaledDensity + 0.5f
}

fun Context.sp2px(dp: Int): Int {
    // Converts with display density, not scaledDensity, so the user's font scale is ignored here.
    return dp2px(dp.toFloat()).toInt()
}

/**
 * These View overloads forward to the Context conversions of the view's own context, so they use
 * the same density and the same rounding as the Context versions.
 */
fun View.dp2px(dp: Float): Float {
    return context.dp2px(dp)
}

fun View.dp2px(dp: Int): Int {
    return context.dp2px(dp)
}

fun View.sp2px(dp: Float): Float {
    return context.sp2px(dp)
}

fun View.sp2px(dp: Int): Int {
    return context.sp2px(dp)
}

fun View.requestApplyInsetsWhenAttached() {
    if (isAttachedToWindow) {
        // We're already attached, just request as normal
        requestApplyInsets()
    } else {
        // We're not attached to the hierarchy, add a listener to request when we are
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Removes itself first so insets are requested once, on the first attach only.
                v.removeOnAttachStateChangeListener(this)
                v.requestApplyInsets()
            }

            // Detaching needs no action, since the listener removes itself as soon as the first
            // attach has happened.
            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}

/**
 * Hides the soft keyboard of the window this view belongs to. Flag 0 asks for no special hide
 * conditions.
 */
fun View.hideKeyboard() {
    val inputMethodManager = context.getSystemService(Activity.INPUT_METHOD_SERVICE)
            as InputMethodManager
    // Uses this view's window token; a view with no window gives a null token.
    inputMethodManager.hideSoftInputFromWindow(this.windowToken, 0)
}

fun Fragment.hideKeyboard() {
    // Does nothing while the fragment has no view or is not attached to an activity.
    view?.let { activity?.hideKeyboard(it) }
}

fun Activity.hideKeyboard() {
    // With nothing focused, a new unattached View is used, whose window token is null.
    hideKeyboard(currentFocus ?: View(this))
}

/**
 * Ignores the receiver Context and hides the keyboard through the view's own context.
 */
fun Context.hideKeyboard(view: View) {
    view.hideKeyboard()
}

@SuppressLint("ClickableViewAccessibility")
fun View.hideKeyboardOnClick() {
    // setOnTouchListener replaces any touch listener already on this view, because a view holds
    // only one.
    setOnTouchListener(object: View.OnTouchListener {
        private var startX: Float = 0.toFloat()
        private var startY: Float = 0.toFloat()
        // Movement of more than 200 px on either axis between down and up counts as a drag, and
        // then the keyboard stays open.
        private val CLICK_ACTION_THRESHOLD = 200
        override fun onTouch(view: View?, event: MotionEvent?): Boolean {
            // Example: down at (100, 100) and up at (250, 120) differ by 150 and 20, both within
            // 200, so the touch counts as a tap and the keyboard is hidden. An up at (350, 100)
            // differs by 250 on x, so the keyboard stays.
            if(event?.action == MotionEvent.ACTION_DOWN) {
                startX = event.x
                startY = event.y
            } else if(event?.action == MotionEvent.ACTION_UP) {
                val endX = event.x
                val endY = event.y
                if(isAClick(startX, endX, startY, endY))
                    // Hides the keyboard through the outer receiver, the view this listener was
                    // set on.
                    this@hideKeyboardOnClick.hideKeyboard()
            }

            // Returns false so the view's own touch and click handling still gets every event.
            return false
        }
        // A move of exactly 200 px still counts as a click, because the test uses a strict
        // greater-than.
        private fun isAClick (startX: Float, endX: Float, startY: Float, endY: Float) : Boolean {
            val differenceX = Math.abs(startX - endX)
            val differenceY = Math.abs(startY - endY)
            if(differenceX > CLICK_ACTION_THRESHOLD|| differenceY > CLICK_ACTION_THRESHOLD)
                return false
            return true
        }
    })

}
