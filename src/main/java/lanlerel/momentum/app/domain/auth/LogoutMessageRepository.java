/*
 * Keeps the message in preferences through PrefUtils, so it outlasts the current screen.
 * getMessage is a one-time read that also clears what it returns.
 */
package lanlerel.momentum.app.domain.auth;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lanlerel.momentum.app.domain.MessageRepository;
import lanlerel.momentum.app.utils.prefs.PrefUtils;

public class LogoutMessageRepository implements MessageRepository {
    @NonNull
    private final Context context;

    public LogoutMessageRepository(@NonNull final Context context) {
        this.context = context;
    }

    @Override
    public void putMessage(@Nullable final String message) {
        PrefUtils.putLogoutMessage(context, message);
    }

    @Override
    public String getMessage() {
        // Reading consumes the message: it is cleared right after retrieval, so a second call gets
        // whatever PrefUtils returns when nothing is stored.
        final String message = PrefUtils.getLogoutMessage(context);
        PrefUtils.clearLogoutMessage(context);
        return message;
    }
}
