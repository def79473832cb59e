/*
 * Converts the chat API's ride and payment responses into domain Ride and Cash objects, running
 * each request on the IO dispatcher. Both methods call ChatApi, pass the reply through getResult,
 * then copy nullable response fields into domain fields.
 */
package lanlerel.momentum.app.data.chat

import lanlerel.momentum.app.data.getResult
import lanlerel.momentum.app.data.chat.api.ChatApi
import lanlerel.momentum.app.data.chat.api.PayRequest
import lanlerel.momentum.app.data.chat.api.RideRequest
import lanlerel.momentum.app.domain.rides.Cash
import lanlerel.momentum.app.domain.rides.Ride
import lanlerel.momentum.app.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RideInfoRepository(
    private val api: ChatApi
) {
    /**
     * Throws NullPointerException if the reply has no data or pay, or if any field forced with !!
     * is null; dataTime and dataWeek both come from dadd through Utils.
     */
    suspend fun getRideInfo(oid: String): Ride = withContext(Dispatchers.IO) {
        api.getRideInfo(RideRequest(oid = oid)).getResult().data?.pay?.let {
            Ride(
                pid = it.pid!!,
                dadd = it.dadd,
                ntEventTime = it.ntEventTime!!,
                type = it.type!!,
                num = it.num!!,
                status = it.status!!,
                totalSum = it.totalSum,
                csPartner = it.csPartner,
                csAggregator = it.csAgregator!!,
                cash = it.cash,
                clSum = it.clSum,
                aggregator = it.aggregator!!,
                paymentId = it.paymentId!!,
                dataTime = Utils.getTime(it.dadd),
                dataWeek = Utils.getWeekDay(it.dadd),
                desc = it.desc,
                order = it.order
            )
        }!!
    }

    /**
     * Missing data or cashes gives an empty list, but a null field in any cash entry, or an
     * unrecognised state, throws.
     */
    suspend fun getPayInfo(oid: String): List<Cash> = withContext(Dispatchers.IO) {
        api.getPayInfo(PayRequest(oid))
            .getResult()
            .data?.cashes?.map {
                Cash(it.cashid!!, it.dadd!!, it.type!!, it.state!!.toState(), it.tsum!!.toFloat())
            } ?: arrayListOf<Cash>()
    }

    /**
     * Only the exact strings "init" and "exec" map to a state; any other value, including another
     * letter case, throws IllegalArgumentException.
     */
    private fun String.toState() = when (this) {
        "init" -> Cash.State.IN_PROGRESS
        "exec" -> Cash.State.EXECUTED
        else -> throw IllegalArgumentException("Unknown state: $this")
    }
}
