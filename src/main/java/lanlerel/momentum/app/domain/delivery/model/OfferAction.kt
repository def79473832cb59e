/*
 * Lists the steps an offer can take, each paired with a lowercase string code.
 */
package lanlerel.momentum.app.domain.delivery.model

enum class OfferAction(val action: String) {
    ACCEPT("accept"),
    DECLINE("decline"),
    ARRIVAL("arrival"),
    IN_TRANSIT("intransit"),
    DONE("done"),
    FINISHED("finished")
}
