package lanlerel.momentum.app.domain.marketplace

import lanlerel.momentum.app.utils.Optional
import io.reactivex.Single

interface LocationsRepository {

    /**
     * Emits empty when no last location is known.
     */
    fun getLastLocation(): Single<Optional<Location>>
}
