/*
 * Pairs a name with optional numeric and text values plus an optional color string.
 */
package lanlerel.momentum.app.domain.model

data class ProgressBarValue(
    val name: String,
    val value: Double?,
    val valueString: String?,
    val color: String?,
)
