/*
 * Holds a status string, optional error text and optional Goal list.
 */
package lanlerel.momentum.app.domain.model

data class State(
    val status:String,
    val err:String?,
    val list:List<Goal>?
)
