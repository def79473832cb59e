/*
 * A data class wrapping one State value, so two instances compare equal by that value.
 */
package lanlerel.momentum.app.domain.model

data class Response(
    val state: State
)
