/*
 * Fetches the messages of one chat and maps them to ChatMessage objects, emitted through an RxJava
 * Single. The request sends chatId as tkid, and disposing the Single cancels the call. The reply
 * is unwrapped through body, response and state, where a missing level fails with
 * IllegalArgumentException and a non-ok status fails with HttpException. A missing chat or missing
 * row list gives an empty list rather than an error. Each converted message receives the three
 * repositories held here, so the message objects can send, create tickets and upload files on
 * their own.
 */
package lanlerel.momentum.app.data.chat;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import lanlerel.momentum.app.data.MomentumApi;
import lanlerel.momentum.app.data.networkmodels.ChatDto;
import lanlerel.momentum.app.data.networkmodels.ChatMessageDto;
import lanlerel.momentum.app.data.networkmodels.RequestChatGetMsg;
import lanlerel.momentum.app.data.networkmodels.ResponseChatGetMsg;
import lanlerel.momentum.app.data.networkmodels.State;
import lanlerel.momentum.app.domain.chat.ChatMessage;
import lanlerel.momentum.app.domain.chat.ImageUploadingRepository;
import lanlerel.momentum.app.domain.chat.MessagesRepository;
import lanlerel.momentum.app.domain.chat.SendMessageRepository;
import lanlerel.momentum.app.domain.support.CreateTicketRepository;
import lanlerel.momentum.app.utils.CallbackErrors;
import lanlerel.momentum.app.utils.Constants;
import lanlerel.momentum.app.utils.L;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiMessagesRepository implements MessagesRepository {

    /**
     * Remote API used only for the getMsg call.
     */
    private final MomentumApi api;
    /**
     * This field and the two below are never called directly here; they are handed to every
     * converted message.
     */
    private final SendMessageRepository sendMessageRepository;
    private final CreateTicketRepository createTicketRepository;
    private final ImageUploadingRepository imageUploadingRepository;

    public ApiMessagesRepository(@NonNull MomentumApi api, @NonNull SendMessageRepository sendMessageRepository, @NonNull CreateTicketRepository createTicketRepository, @NonNull ImageUploadingRepository imageUploadingRepository) {
        this.api = api;
        this.sendMessageRepository = sendMessageRepository;
        this.createTicketRepository = createTicketRepository;
        this.imageUploadingRepository = imageUploadingRepository;
    }

    @NonNull
    @Override
    public Single<List<ChatMessage>> getMessages(@NonNull String chatId) {
        return Single.create(emitter -> {
            RequestChatGetMsg request = new RequestChatGetMsg();
            // The chat id goes out in the tkid field.
            request.setTkid(chatId);

            Call<ResponseChatGetMsg> call = api.getMsg(request);
            emitter.setCancellable(call::cancel);

            call.enqueue(new Callback<ResponseChatGetMsg>() {
                @Override
                public void onResponse(@NonNull Call<ResponseChatGetMsg> call, @NonNull Response<ResponseChatGetMsg> response) {
                    if (emitter.isDisposed()) return;

                    ResponseChatGetMsg body = response.body();
                    if (body == null) {
                        emitter.onError(new IllegalArgumentException("body is null"));
                        return;
                    }

                    lanlerel.momentum.app.data.networkmodels.Response responseResponse = body.getResponse();
                    if (responseResponse == null) {
                        emitter.onError(new IllegalArgumentException("response is null"));
                        return;
                    }

                    State state = responseResponse.getState();
                    if (state == null) {
                        emitter.onError(new IllegalArgumentException("state is null"));
                        return;
                    }

                    String status = state.getStatus();
                    // Only status "ok" reaches conversion, and a null status counts as not ok.
                    if ("ok".equals(status)) {
                        ChatDto chat = state.getChat();
                        if (chat != null) {
                            List<ChatMessageDto> row = chat.getRow();
                            if (row != null) {
                                List<ChatMessage> chatMessages = new ArrayList<>();

                                for (ChatMessageDto chatMessageDto : row) {
                                    // A row is dropped only when its text is null or empty and it
                                    // has no file id. For example, msg "" with fileid "f1" is
                                    // kept, but msg "" with fileid null is dropped. The send
                                    // repository checks msg for null only, so it keeps that second
                                    // case.
                                    if (TextUtils.isEmpty(chatMessageDto.msg) && chatMessageDto.fileid == null) {
                                        // пропускаем сообщения без текста и файла
                                        continue;
                                    }

                                    // A message that fails to convert is logged and left out, so
                                    // one bad row does not fail the whole list.
                                    try {
                                        ChatMessage chatMessage = chatMessageDto.toChatMessage(
                                                sendMessageRepository,
                                                createTicketRepository,
                                                imageUploadingRepository);
                                        chatMessages.add(chatMessage);
                                    } catch (Throwable t) {
                                        L.e(Constants.LOG_TAG, t);
                                    }
                                }

                                // The messages keep the server's row order.
                                emitter.onSuccess(chatMessages);
                            } else {
                                // чат пустой, row нет

                                emitter.onSuccess(new ArrayList<>());
                            }
                        } else {
                            // чата нет, отдаем пустой список

                            emitter.onSuccess(new ArrayList<>());
                        }
                    } else {
                        // A null or empty server error becomes an empty message.
                        String errText = !TextUtils.isEmpty(state.getErr())
                                ? state.getErr()
                                : "";
                        emitter.onError(new CallbackErrors.HttpException(errText));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseChatGetMsg> call, @NonNull Throwable t) {
                    if (emitter.isDisposed()) return;
                    emitter.onError(t);
                }
            });
        });
    }
}
