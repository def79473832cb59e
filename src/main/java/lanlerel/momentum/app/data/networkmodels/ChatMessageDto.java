/*
 * Carries one chat message as read from JSON and converts it into a domain ChatMessage via
 * toChatMessage. That method also receives the three repositories the message object needs and
 * passes them on.
 */
package lanlerel.momentum.app.data.networkmodels;

import com.google.gson.annotations.SerializedName;

import lanlerel.momentum.app.MyApp;
import lanlerel.momentum.app.domain.chat.ChatMessage;
import lanlerel.momentum.app.domain.chat.ImageUploadingRepository;
import lanlerel.momentum.app.domain.chat.SendMessageRepository;
import lanlerel.momentum.app.domain.chat.WidgetMessage;
import lanlerel.momentum.app.domain.support.CreateTicketRepository;
import lanlerel.momentum.app.utils.Utils;

import java.util.Date;

public class ChatMessageDto {

    @SerializedName("id")
    public String id;
    @SerializedName("dadd")
    public Date dadd;
    @SerializedName("msg")
    public String msg;
    @SerializedName("username")
    public String username;
    @SerializedName("position")
    public String position;
    @SerializedName("type")
    public String type;
    @SerializedName("fileid")
    public String fileid;

    /**
     * Only when type is "widget" is msg decoded a second time, as JSON, into a WidgetMessage
     * through MyApp.gson; for any other type that argument is null. Arguments are evaluated left
     * to right, so id and dadd are checked before type is read, and a null type throws at the
     * equals call before its own checkNotNull runs. The position string is converted through
     * Utils.toPosition.
     */
    public ChatMessage toChatMessage(SendMessageRepository sendMessageUseCase,
                                     CreateTicketRepository createTicketUseCase,
                                     ImageUploadingRepository imageUploadingUseCase) {
        return new ChatMessage(sendMessageUseCase, createTicketUseCase, imageUploadingUseCase,
                true,
                Utils.checkNotNull(id),
                Utils.checkNotNull(dadd),
                msg,
                type.equals("widget") ? MyApp.gson.fromJson(msg, WidgetMessage.class) : null,
                Utils.checkNotNull(username),
                Utils.toPosition(Utils.checkNotNull(position)),
                Utils.checkNotNull(type),
                fileid,
                false);
    }

}
