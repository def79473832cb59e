/*
 * Sends one message, with an optional file id, to a chat. The server's reply, which holds chat
 * rows, is emitted as a list of ChatMessage through an RxJava Single. The request is enqueued per
 * subscription and cancelled on dispose. The reply is unwrapped through body, response and state,
 * where a missing level fails with IllegalArgumentException and a non-ok status fails with
 * HttpException carrying the server's error text. A missing chat or row list yields an empty list.
 * Converted messages get this instance as their send repository, together with the ticket and
 * upload repositories held here.
 */
package lanlerel.momentum.app.data.chat;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lanlerel.momentum.app.data.MomentumApi;
import lanlerel.momentum.app.data.networkmodels.ChatDto;
import lanlerel.momentum.app.data.networkmodels.ChatMessageDto;
import lanlerel.momentum.app.data.networkmodels.RequestChatSendMsg;
import lanlerel.momentum.app.data.networkmodels.ResponseChatSendMsg;
import lanlerel.momentum.app.data.networkmodels.State;
import lanlerel.momentum.app.domain.chat.ChatMessage;
import lanlerel.momentum.app.domain.chat.ImageUploadingRepository;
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

public class ApiSendMessageRepository implements SendMessageRepository {

    private final MomentumApi api;
    /**
     * This field and the next are not called here; they are passed to each converted message.
     */
    private final CreateTicketRepository createTicketRepository;
    private final ImageUploadingRepository imageUploadingRepository;

    public ApiSendMessageRepository(@NonNull MomentumApi api, @NonNull CreateTicketRepository createTicketRepository, @NonNull ImageUploadingRepository imageUploadingRepository) {
        this.api = api;
        this.createTicketRepository = createTicketRepository;
        this.imageUploadingRepository = imageUploadingRepository;
    }

    @NonNull
    @Override
    public Single<List<ChatMessage>> sendMessage(@NonNull String chatId, @NonNull ChatMessage message, @Nullable String fileId) {
        return Single.create(emitter -> {
            RequestChatSendMsg request = new RequestChatSendMsg();
            // Only the text and type are taken from the message. The file id comes from the
            // separate argument and may be null.
            request.setTkid(chatId);
            request.setMsg(message.getMsg());
            request.setFileid(fileId);
            request.setType(message.getType());

            Call<ResponseChatSendMsg> call = api.sendMsg(request);
            emitter.setCancellable(call::cancel);

            call.enqueue(new Callback<ResponseChatSendMsg>() {
                @Override
                public void onResponse(@NonNull Call<ResponseChatSendMsg> call, @NonNull Response<ResponseChatSendMsg> response) {
                    if (emitter.isDisposed()) return;

                    ResponseChatSendMsg body = response.body();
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
                    // A null status is treated as failure.
                    if ("ok".equals(status)) {
                        ChatDto chat = state.getChat();
                        if (chat != null) {
                            List<ChatMessageDto> row = chat.getRow();
                            if (row != null) {
                                List<ChatMessage> chatMessages = new ArrayList<>();

                                for (ChatMessageDto chatMessageDto : row) {
                                    // Only null is checked here, so a message with empty text ""
                                    // and no file is kept. getMessages drops that same row because
                                    // it uses TextUtils.isEmpty.
                                    if (chatMessageDto.msg == null && chatMessageDto.fileid == null) {
                                        // пропускаем сообщения без текста и файла
                                        continue;
                                    }

                                    try {
                                        // Passing this instance means messages built from the
                                        // reply send through the same repository.
                                        ChatMessage chatMessage = chatMessageDto.toChatMessage(
                                                ApiSendMessageRepository.this,
                                                createTicketRepository,
                                                imageUploadingRepository);
                                        chatMessages.add(chatMessage);
                                    } catch (Throwable t) {
                                        L.e(Constants.LOG_TAG, t);
                                    }
                                }

                                // Success emits the rows from the server's reply in their original
                                // order, not just the message that was sent.
                                emitter.onSuccess(chatMessages);
                            } else {
                                // row нет, отдаем пустой список

                                emitter.onSuccess(new ArrayList<>());
                            }
                        } else {
                            // чата нет, отдаем пустой список

                            emitter.onSuccess(new ArrayList<>());
                        }
                    } else {
                        // A missing or empty error text becomes an empty string.
                        String errText = !TextUtils.isEmpty(state.getErr())
                                ? state.getErr()
                                : "";
                        emitter.onError(new CallbackErrors.HttpException(errText));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseChatSendMsg> call, @NonNull Throwable t) {
                    // Once the subscriber has disposed, the failure is dropped.
                    if (emitter.isDisposed()) return;
                    emitter.onError(t);
                }
            });
        });
    }
}
