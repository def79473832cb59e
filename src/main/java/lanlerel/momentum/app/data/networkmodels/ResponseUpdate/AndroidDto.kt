/*
 * Android update fields, each a nullable String that callers must check.
 */
package lanlerel.momentum.app.data.networkmodels.ResponseUpdate

class AndroidDto(
    val latestVersionCode: String?,
    val title: String?,
    val message: String?,
    val period: String?,
    val periodTimeUnit: String?)
