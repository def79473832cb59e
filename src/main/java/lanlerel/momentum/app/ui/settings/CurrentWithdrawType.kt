/*
 * Lists two withdrawal kinds, PHONE and CARD, as a closed set of values.
 */
package lanlerel.momentum.app.ui.settings

enum class CurrentWithdrawType {
    PHONE, CARD
}
