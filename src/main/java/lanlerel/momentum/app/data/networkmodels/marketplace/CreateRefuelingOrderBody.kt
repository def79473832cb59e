/*
 * Order data returned inside CreateRefuelingOrderState; every field is nullable, with dadd typed
 * as java.util.Date and the volume and sum as Float.
 */
package lanlerel.momentum.app.data.networkmodels.marketplace

import java.util.Date

class CreateRefuelingOrderBody(
    val dadd: Date?,
    val status: String?,
    val station_name: String?,
    val columnid: String?,
    val ordertype: String?,
    val ordervolume: Float?,
    val id: String?,
    val name: String?,
    val order_id: String?,
    val summ: Float?,
    val description: String?
)
