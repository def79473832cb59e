/*
 * Wraps one OrderDto so that JSON with a top-level order object can be parsed.
 */
package lanlerel.momentum.app.data.delivery.model

data class OrderWrapperDto(
    val order: OrderDto,
)
