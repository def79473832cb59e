/*
 * Holds an account's identifiers, balance, limits and refill settings as read-only values, and is
 * Serializable for Java serialization.
 */
package lanlerel.momentum.app.domain.model

import java.io.Serializable

class AccountEntity(
    val id: String,
    val num: String,
    val balance: Double,
    val pname: String,
    val ps: String,
    val amountDay: Double,
    val needOferta: Boolean,
    val limit: Double,
    val limitDescription: String,
    val refill: Boolean,
    val refillOferta: String?,
    val refillCommission: String?
) : Serializable
