/*
 * Unsealed base of ride-info states, so a when over it needs an else branch.
 */
package lanlerel.momentum.app.ui.chat.model

abstract class RideInfoModel
