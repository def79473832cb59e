/*
 * Local store for the cloud token SignInModel obtains before signing up.
 */
package lanlerel.momentum.app.domain.auth;

import androidx.annotation.Nullable;

public interface CloudTokenCacheRepository {
    public void putCloudToken(@Nullable final String cloudToken);

    public String getCloudToken();
}
