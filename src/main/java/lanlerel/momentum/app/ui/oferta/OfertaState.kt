/*
 * Loading, error-message and template-string states that OfertaViewModel publishes to observers.
 */
package lanlerel.momentum.app.ui.oferta

sealed class OfertaState {

    object Loading : OfertaState()
    data class Error(val message: String) : OfertaState()
    data class Success(val template: String) : OfertaState()
}
