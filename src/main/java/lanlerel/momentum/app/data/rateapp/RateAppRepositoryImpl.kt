/*
 * Reads and stores one rated flag by passing the Context straight to PrefUtils, and returns the
 * nullable read result unchanged.
 */
package lanlerel.momentum.app.data.rateapp

import android.content.Context
import lanlerel.momentum.app.domain.rateapp.RateAppRepository
import lanlerel.momentum.app.utils.prefs.PrefUtils

class RateAppRepositoryImpl(private val context: Context) :
    RateAppRepository {

    override fun getRate(): Boolean? {
        return PrefUtils.getRate(context)
    }

    override fun putRate(rated: Boolean) {
        PrefUtils.saveRate(context, rated)
    }
}
