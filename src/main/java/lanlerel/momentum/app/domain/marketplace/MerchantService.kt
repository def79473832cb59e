/*
 * Holds a service's id, title, desc, servicecode and Float price, all unchecked.
 */
package lanlerel.momentum.app.domain.marketplace

class MerchantService(
    val id: String,
    val title: String,
    val desc: String,
    val servicecode: String,
    val price: Float
)
