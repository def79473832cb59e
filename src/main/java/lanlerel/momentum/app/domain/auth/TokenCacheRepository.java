/*
 * Local store for the auth token; a non-null value means signed in at startup.
 */
package lanlerel.momentum.app.domain.auth;

import androidx.annotation.Nullable;

public interface TokenCacheRepository {
    public String getToken();

    public void putToken(@Nullable final String token);
}
