/*
 * Caches notices through PrefUtils helpers, using the Context given at construction. getNotices
 * reads the whole stored list, and putNotices writes a whole list at once.
 */
package lanlerel.momentum.app.data.notices;

import android.content.Context;

import lanlerel.momentum.app.domain.notices.Msg;
import lanlerel.momentum.app.domain.notices.NoticesCacheRepository;
import lanlerel.momentum.app.utils.prefs.PrefUtils;

import java.util.List;

public class PrefsNoticesCacheRepository implements NoticesCacheRepository {

    private final Context context;

    public PrefsNoticesCacheRepository(Context context) {
        this.context = context;
    }

    @Override
    public List<Msg> getNotices() {
        return PrefUtils.readMsgs(context);
    }

    @Override
    public void putNotices(List<Msg> notices) {
        // The stored messages are cleared before saving, so a put replaces the cached list instead
        // of being written over old entries.
        PrefUtils.clearMsgs(context);
        PrefUtils.saveMsgs(context, notices);
    }
}
