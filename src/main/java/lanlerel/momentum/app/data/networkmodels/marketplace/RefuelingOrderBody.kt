/*
 * Order data for a status check; next to the fields of CreateRefuelingOrderBody it adds summ_paid
 * and fuel_final, and it has no id.
 */
package lanlerel.momentum.app.data.networkmodels.marketplace

import java.util.Date

class RefuelingOrderBody(
    val order_id: String?,
    val status: String?,
    val station_name: String?,
    val columnid: String?,
    val name: String?,
    val ordertype: String?,
    val ordervolume: Float?,
    val summ: Float?,
    val dadd: Date?,
    val summ_paid: Float?,
    val fuel_final: Float?,
    val description: String?
)
