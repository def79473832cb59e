/*
 * Wraps an optional AndroidDto read from the key android.
 */
package lanlerel.momentum.app.data.networkmodels.ResponseUpdate

class AppUpgradeInfoDto(
    val android: AndroidDto?)
