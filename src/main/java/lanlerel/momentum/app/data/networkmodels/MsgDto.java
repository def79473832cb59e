/*
 * Holds one notice message and converts it with toMsg, which passes msgid, dadd and title through
 * Utils.checkNotNull and lets text stay null.
 */
package lanlerel.momentum.app.data.networkmodels;

import lanlerel.momentum.app.domain.notices.Msg;
import lanlerel.momentum.app.utils.Utils;

import java.util.Date;

public class MsgDto {

    public String msgid;
    public Date dadd;
    public String title;
    public String text;

    public Msg toMsg() {
        return new Msg(Utils.checkNotNull(msgid),
                Utils.checkNotNull(dadd),
                Utils.checkNotNull(title),
                text);
    }
}
