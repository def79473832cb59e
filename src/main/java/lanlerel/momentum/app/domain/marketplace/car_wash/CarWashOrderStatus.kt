/*
 * The three states a car wash order can report: created, completed or cancelled.
 */
package lanlerel.momentum.app.domain.marketplace.car_wash

enum class CarWashOrderStatus {

    CREATED, COMPLETED, CANCELLED

}
