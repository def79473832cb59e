/*
 * Holds one nullable Response; callers must handle its absence.
 */
package lanlerel.momentum.app.data.networkmodels.profile

import lanlerel.momentum.app.data.networkmodels.Response

class ProfileResponse(
    val response: Response?
)
