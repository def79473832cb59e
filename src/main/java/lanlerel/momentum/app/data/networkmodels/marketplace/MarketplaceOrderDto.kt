/*
 * One entry of MarketplaceOrdersBody.items; all seventeen fields are nullable, and the one type
 * holds both fuel fields and carwash fields.
 */
package lanlerel.momentum.app.data.networkmodels.marketplace

import java.util.Date

class MarketplaceOrderDto(
    val id: String?,
    val name: String?,
    val typeoforg: String?,
    val dadd: Date?,
    val status: String?,
    val summ: Float?,
    val summ_paid: Float?,
    val ordervolume: Float?,
    val fuel_final: Float?,
    val columnid: String?,
    val fuel: String?,
    val description: String?,
    val carwashid: String?,
    val sm_tr: Float?,
    val carwash_name: String?,
    val carwash_service: String?,
    val st: String?
)
