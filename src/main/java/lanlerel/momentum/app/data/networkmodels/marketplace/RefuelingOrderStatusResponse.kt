/*
 * Holds the state part of the order-status reply.
 */
package lanlerel.momentum.app.data.networkmodels.marketplace

class RefuelingOrderStatusResponse(
    val state: RefuelingOrderState?
)
