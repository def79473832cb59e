/*
 * Contract returning the user profile from its source as one Single.
 */
package lanlerel.momentum.app.domain.profile;

import io.reactivex.Single;

public interface ProfileRepository {
    Single<Profile> getProfile();
}
