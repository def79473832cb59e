/*
 * Contract for reading and replacing the locally cached list of notices.
 */
package lanlerel.momentum.app.domain.notices;

import java.util.List;

public interface NoticesCacheRepository {
    List<Msg> getNotices();
    void putNotices(List<Msg> notices);
}
