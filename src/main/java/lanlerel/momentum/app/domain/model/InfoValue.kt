/*
 * Pairs a name with an optional numeric value and an optional text value.
 */
package lanlerel.momentum.app.domain.model

data class InfoValue(
    val name: String,
    val value: Double?,
    val valueString: String?,
)
