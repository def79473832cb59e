/*
 * Menu screen with two options, rent and leasing. It reads two availability flags and two URLs
 * from the launching intent and hides each option that has no usable URL. Tapping an option passes
 * its URL to MomentumIntent.startRentActivity or startLeasingActivity. The titles and icons of
 * both options are set in code after the listeners are attached.
 */
package lanlerel.momentum.app.ui.rentleasingcar

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import lanlerel.momentum.app.R
import lanlerel.momentum.app.ui.common.BaseActivity
import lanlerel.momentum.app.utils.MomentumIntent

class RentLeasingActivity : BaseActivity() {

    override fun getLayoutResId() = R.layout.activity_rent_leasing_car

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.apply {
            setTitle(R.string.rent_and_leasing_car)
        }

        val rentButton = findViewById<RelativeLayout>(R.id.rentCarBtn)
        val leasingButton = findViewById<RelativeLayout>(R.id.leasingCarBtn)

        rentButton.findViewById<RelativeLayout>(R.id.rentCarBtn)
        leasingButton.findViewById<RelativeLayout>(R.id.leasingCarBtn)


        // Missing flags default to false, so an intent without them hides both buttons.
        val rentAvailable = intent.getBooleanExtra(RENT_AVAILABLE, false)
        val leasingAvailable = intent.getBooleanExtra(LEASING_AVAILABLE, false)

        val leasingUrl = intent.getStringExtra(LEASING_URL)
        // A button is hidden when its flag is false or its URL extra is missing or empty.
        if (!leasingAvailable || leasingUrl.isNullOrEmpty()) {
            leasingButton.visibility = View.GONE
        }

        val rentUrl = intent.getStringExtra(RENT_URL)
        if (!rentAvailable || rentUrl.isNullOrEmpty()) {
            rentButton.visibility = View.GONE
        }

        // The URL is read again from the intent when the button is clicked. A GONE view gets no
        // clicks, so this only runs when the earlier check found a non-empty URL.
        rentButton.setOnClickListener {
            MomentumIntent.startRentActivity(context, intent?.getStringExtra(RENT_URL))
        }

        leasingButton.setOnClickListener {
            MomentumIntent.startLeasingActivity(
                context,
                intent?.getStringExtra(LEASING_URL)
            )
        }
        // Both options share the same icon, and their titles are literal strings rather than
        // string resources.
        val titleRent = findViewById<TextView>(R.id.titleViewRent)
        titleRent?.apply {
            text = "Аренда авто"
        }

        val iconRent = findViewById<ImageView>(R.id.iconViewRent)
        iconRent?.apply {
            setImageResource(R.drawable.icv_rides)
        }

        val titleLeasing = findViewById<TextView>(R.id.titleViewLeasing)
        titleLeasing?.apply {
            text = "Лизинг авто"
        }

        val iconLeasing = findViewById<ImageView>(R.id.iconViewLeasing)
        iconLeasing?.apply {
            setImageResource(R.drawable.icv_rides)
        }
    }

    /**
     * Intent extra keys. RENT_URL and LEASING_URL match the keys that RentCarActivity and
     * LeasingCarActivity read.
     */
    companion object {
        const val RENT_URL = "RENT_URL"
        const val LEASING_URL = "LEASING_URL"
        const val RENT_AVAILABLE = "RENT_AVAILABLE"
        const val LEASING_AVAILABLE = "LEASING_AVAILABLE"

    }
}
