package lanlerel.momentum.app.data.networkmodels.profile

/**
 * The driver's name and phone; every field is nullable so a missing key still parses.
 */
class ProfileDto(
    val phone: String?,
    val firstName: String?,
    val lastName: String?
)
