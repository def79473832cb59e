/*
 * Stores a single optional text message and hands it back later.
 */
package lanlerel.momentum.app.domain;

import androidx.annotation.Nullable;

public interface MessageRepository {
    public void putMessage(@Nullable final String message);

    @Nullable
    public String getMessage();
}
