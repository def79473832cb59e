/*
 * Bundles a response date string, its list of updates and optional upgrade information.
 */
package lanlerel.momentum.app.domain.updates

class Updates(
    val responseDateString: String,
    val updates: List<Update>,
    val appUpgradeInfo: AppUpgradeInfo?
)
