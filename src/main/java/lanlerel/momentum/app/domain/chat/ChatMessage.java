/*
 * A chat message that can also send itself, either into an existing chat or as the first message
 * of a new support ticket, optionally with an image. Its status starts as FROM_SERVER or NOT_SENT.
 * Each send method runs only from NOT_SENT, moves to CREATING_TICKET or SENDING_MESSAGE, and ends
 * in SENT or FAILED. Results go to one-shot subjects holding the ticket id or the returned message
 * list, and failures go to the error stream with retry enabled. Image sends upload first and
 * delete the local file after success, and retry replays the last call using the stored ticket
 * type, chat id and file.
 */
package lanlerel.momentum.app.domain.chat;

import android.os.Environment;

import lanlerel.momentum.app.MyApp;
import lanlerel.momentum.app.domain.chat.model.ChatItem;
import lanlerel.momentum.app.domain.support.CreateTicketRepository;
import lanlerel.momentum.app.utils.Constants;
import lanlerel.momentum.app.utils.L;
import lanlerel.momentum.app.utils.Optional;
import lanlerel.momentum.app.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.SingleSubject;
import io.reactivex.subjects.Subject;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.List;

public class ChatMessage implements ChatItem {
  /**
   * A SingleSubject emits at most one value and replays it to later subscribers, so the first
   * successful send fixes the ticket id.
   */
  private final SingleSubject<String> ticketIdSubject = SingleSubject.create();
  private final SingleSubject<List<ChatMessage>> messagesSubject = SingleSubject.create();
  private final Subject<Throwable> errorSubject = PublishSubject.create();
  /**
   * Starts false and becomes true only on failures where a retry has everything it needs.
   */
  private final BehaviorSubject<Boolean> isRetryAvailable = BehaviorSubject.createDefault(false);
  /**
   * Holds the local image being sent, so the UI can show it before the upload finishes.
   */
  private final BehaviorSubject<Optional<File>> localFileSubject = BehaviorSubject.createDefault(Optional.empty());

  private final SendMessageRepository sendMessageRepository;
  private final CreateTicketRepository createTicketRepository;
  private final ImageUploadingRepository imageUploadingRepository;

  private final String id;
  private final Date creationDate;
  private final String msg;
  private final WidgetMessage widget;
  private final String username;
  private final Position position;
  private final String type;
  private final String fileId;
  private final boolean willHaveLocalFile;

  /**
   * Messages loaded from the server start at FROM_SERVER, which blocks every send method because
   * each one requires NOT_SENT.
   */
  private final BehaviorSubject<Status> statusSubject;

  /**
   * The last send's file, chat id and ticket type are kept here so retry can replay that send.
   */
  private File file;
  private String chatId;
  private String ticketTypeId;

  public ChatMessage(final SendMessageRepository sendMessageRepository,
                     final CreateTicketRepository createTicketRepository,
                     final ImageUploadingRepository imageUploadingRepository,
                     final boolean isFromServer,
                     final String id,
                     final Date creationDate,
                     final String msg,
                     final WidgetMessage widget,
                     final String username,
                     final Position position,
                     final String type,
                     final String fileId, final boolean willHaveLocalFile) {
    this.sendMessageRepository = sendMessageRepository;
    this.createTicketRepository = createTicketRepository;
    this.imageUploadingRepository = imageUploadingRepository;
    this.id = id;
    this.creationDate = creationDate;
    this.msg = msg;
    this.widget = widget;
    this.username = username;
    this.position = position;
    this.type = type;
    this.fileId = fileId;
    this.willHaveLocalFile = willHaveLocalFile;
    this.statusSubject = BehaviorSubject.createDefault(isFromServer ? Status.FROM_SERVER : Status.NOT_SENT);
  }

  public String getId() {
    return id;
  }

  public Date getCreationDate() {
    return creationDate;
  }

  public String getMsg() {
    return msg;
  }

  public WidgetMessage getWidget() {
    return widget;
  }

  public String getUsername() {
    return username;
  }

  public Position getPosition() {
    return position;
  }

  public String getType() {
    return type;
  }

  public String getFileId() {
    return fileId;
  }

  public Observable<Optional<File>> localFile() {
    return localFileSubject;
  }

  public boolean willHaveLocalFile() {
    return willHaveLocalFile;
  }

  public Status getStatus() {
    return statusSubject.getValue();
  }

  public Observable<Status> status() {
    return statusSubject;
  }

  public Single<List<ChatMessage>> messages() {
    return messagesSubject;
  }

  public Single<String> ticketId() {
    return ticketIdSubject;
  }

  public Observable<Throwable> error() {
    return errorSubject;
  }

  public Observable<Boolean> isRetryAvailable() {
    return isRetryAvailable;
  }

  public void createTicketAndSend(final String ticketTypeId) {
    // The ticket type is stored before the status check, so even an ignored call replaces the
    // value retry will use.
    this.ticketTypeId = ticketTypeId;
    if (statusSubject.getValue() != Status.NOT_SENT) return;

    statusSubject.onNext(Status.CREATING_TICKET);
    isRetryAvailable.onNext(false);

    // The null argument means no uploaded file id. The Disposable passed to onSubscribe is not
    // kept, so the request runs until it ends.
    createTicketRepository.createTicket(ticketTypeId, msg, null, type).subscribe(
        new SingleObserver<String>() {
          @Override
          public void onSubscribe(final Disposable d) {
          }

          @Override
          public void onSuccess(final String ticketId) {
            statusSubject.onNext(Status.SENT);
            ticketIdSubject.onSuccess(ticketId);
            isRetryAvailable.onNext(false);
          }

          @Override
          public void onError(final Throwable e) {
            errorSubject.onNext(e);
            // The error is emitted before the status changes, so error observers fire while the
            // status still reads CREATING_TICKET.
            statusSubject.onNext(Status.FAILED);
            isRetryAvailable.onNext(true);
          }
        }
    );
  }

  public void createTicketAndSend(final String ticketTypeId, final File file) {
    this.ticketTypeId = ticketTypeId;
    this.file = file;
    if (statusSubject.getValue() != Status.NOT_SENT) return;

    statusSubject.onNext(Status.CREATING_TICKET);
    isRetryAvailable.onNext(false);
    // The file is published before the upload so the image can be shown right away.
    localFileSubject.onNext(Optional.create(file));

    // The file is uploaded first, and its id is then used to create the ticket, so a failed upload
    // means no ticket is created.
    imageUploadingRepository.uploadFile(file)
        .flatMap(uploadedFile -> createTicketRepository.createTicket(ticketTypeId, msg, uploadedFile.getId(), type))
        .observeOn(Schedulers.io())
        .doOnSuccess(s -> {
          // This runs on the io scheduler after the ticket exists. A failed delete is only logged
          // and does not fail the send.
          boolean delete = file.delete();
          if (!delete) {
            L.e(Constants.LOG_TAG, "Error deleting " + file.getAbsolutePath());
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new SingleObserver<String>() {
              @Override
              public void onSubscribe(final Disposable d) {
              }

              @Override
              public void onSuccess(final String ticketId) {
                // Callbacks run on the Android main thread because of the observeOn just above.
                statusSubject.onNext(Status.SENT);
                ticketIdSubject.onSuccess(ticketId);
                isRetryAvailable.onNext(false);
              }

              @Override
              public void onError(final Throwable e) {
                errorSubject.onNext(e);
                statusSubject.onNext(Status.FAILED);
                isRetryAvailable.onNext(true);
              }
            }
        );
  }

  public void createTicketAndSend(final String ticketTypeId, final InputStream inputStream) {
    this.ticketTypeId = ticketTypeId;
    // The file field is not set here; it is set only once the stream copy succeeds.
    if (statusSubject.getValue() != Status.NOT_SENT) return;

    statusSubject.onNext(Status.CREATING_TICKET);
    isRetryAvailable.onNext(false);

    // The copy runs on io because of subscribeOn, and the result moves to the main thread before
    // the flatMap, so the field and subject updates there happen on main.
    copyFileFromStream(inputStream)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap(copiedFile -> {
          // The copy is stored so a retry resends it through the File overload instead of the
          // stream.
          this.file = copiedFile;
          localFileSubject.onNext(Optional.create(copiedFile));
          return imageUploadingRepository.uploadFile(copiedFile);
        })
        .flatMap(uploadedFile -> createTicketRepository.createTicket(ticketTypeId, msg, uploadedFile.getId(), type))
        .observeOn(Schedulers.io())
        .doOnSuccess(s -> {
          // This deletes whatever localFileSubject holds, which in this path is the copy published
          // above.
          Optional<File> fileOptional = localFileSubject.getValue();
          if (!fileOptional.isEmpty()) {
            File fileToDelete = fileOptional.get();
            boolean delete = fileToDelete.delete();
            if (!delete) {
              L.e(Constants.LOG_TAG, "Error deleting " + fileToDelete.getAbsolutePath());
            }
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new SingleObserver<String>() {
              @Override
              public void onSubscribe(final Disposable d) {
              }

              @Override
              public void onSuccess(final String ticketId) {
                statusSubject.onNext(Status.SENT);
                ticketIdSubject.onSuccess(ticketId);
                isRetryAvailable.onNext(false);
              }

              @Override
              public void onError(final Throwable e) {
                errorSubject.onNext(e);
                statusSubject.onNext(Status.FAILED);
                // Retry is offered only if the copy finished, because retry always resends from a
                // file and never from the stream.
                isRetryAvailable.onNext(file != null);
              }
            }
        );
  }

  public void send(final String chatId) {
    // Unlike createTicketAndSend, the guard comes first here, so an ignored call leaves chatId
    // unchanged.
    if (statusSubject.getValue() != Status.NOT_SENT) return;
    this.chatId = chatId;

    isRetryAvailable.onNext(false);
    statusSubject.onNext(Status.SENDING_MESSAGE);

    // The message itself is passed to the repository, and the null argument means no uploaded file
    // id.
    sendMessageRepository.sendMessage(chatId, this, null).subscribe(
        new SingleObserver<List<ChatMessage>>() {

          @Override
          public void onSubscribe(final Disposable d) {

          }

          @Override
          public void onSuccess(final List<ChatMessage> messages) {
            statusSubject.onNext(Status.SENT);
            messagesSubject.onSuccess(messages);
            isRetryAvailable.onNext(false);
          }

          @Override
          public void onError(final Throwable e) {
            // Send failures are wrapped in SendMessageError, whereas ticket-creation errors are
            // emitted as they are.
            errorSubject.onNext(new SendMessageError(e));
            statusSubject.onNext(Status.FAILED);
            isRetryAvailable.onNext(true);
          }
        });
  }

  public void send(final String chatId, final InputStream inputStream) {
    if (statusSubject.getValue() != Status.NOT_SENT) return;
    this.chatId = chatId;

    isRetryAvailable.onNext(false);
    statusSubject.onNext(Status.SENDING_MESSAGE);

    copyFileFromStream(inputStream)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap(copiedFile -> {
          // The copy is stored for retry, as in the stream-based ticket path.
          this.file = copiedFile;
          localFileSubject.onNext(Optional.create(copiedFile));
          return imageUploadingRepository.uploadFile(copiedFile);
        })
        .flatMap(uploadedFile -> sendMessageRepository.sendMessage(chatId, this, uploadedFile.getId()))
        .observeOn(Schedulers.io())
        .doOnSuccess(list -> {
          Optional<File> fileOptional = localFileSubject.getValue();
          if (!fileOptional.isEmpty()) {
            File fileToDelete = fileOptional.get();
            boolean delete = fileToDelete.delete();
            if (!delete) {
              L.e(Constants.LOG_TAG, "Error deleting " + fileToDelete.getAbsolutePath());
            }
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new SingleObserver<List<ChatMessage>>() {
              @Override
              public void onSubscribe(final Disposable d) {

              }

              @Override
              public void onSuccess(final List<ChatMessage> messages) {
                statusSubject.onNext(Status.SENT);
                messagesSubject.onSuccess(messages);
                isRetryAvailable.onNext(false);
              }

              @Override
              public void onError(final Throwable e) {
                errorSubject.onNext(new SendMessageError(e));
                statusSubject.onNext(Status.FAILED);
                // As in the stream-based ticket path, retry is possible only once a copied file
                // exists.
                isRetryAvailable.onNext(file != null);
              }
            }
        );
  }

  public void send(final String chatId, final File file) {
    if (statusSubject.getValue() != Status.NOT_SENT) return;
    this.chatId = chatId;
    this.file = file;

    isRetryAvailable.onNext(false);
    statusSubject.onNext(Status.SENDING_MESSAGE);
    // Unlike the stream paths, the file is the caller's own, and it is deleted below after a
    // successful send.
    localFileSubject.onNext(Optional.create(file));

    imageUploadingRepository.uploadFile(file)
        .flatMap(uploadedFile -> sendMessageRepository.sendMessage(chatId, this, uploadedFile.getId()))
        .observeOn(Schedulers.io())
        .doOnSuccess(list -> {
          boolean delete = file.delete();
          if (!delete) {
            L.e(Constants.LOG_TAG, "Error deleting " + file.getAbsolutePath());
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new SingleObserver<List<ChatMessage>>() {
              @Override
              public void onSubscribe(final Disposable d) {

              }

              @Override
              public void onSuccess(final List<ChatMessage> messages) {
                statusSubject.onNext(Status.SENT);
                messagesSubject.onSuccess(messages);
                isRetryAvailable.onNext(false);
              }

              @Override
              public void onError(final Throwable e) {
                errorSubject.onNext(new SendMessageError(e));
                statusSubject.onNext(Status.FAILED);
                isRetryAvailable.onNext(true);
              }
            }
        );
  }

  public void retry() {
    // Acts only from FAILED with retry enabled, so a second call while the resend is running does
    // nothing.
    if (statusSubject.getValue() != Status.FAILED || !isRetryAvailable.getValue()) return;

    // The ticket type is checked first and is never cleared here, so once any createTicketAndSend
    // call has stored it, retry takes the ticket route.
    if (ticketTypeId != null) {
      isRetryAvailable.onNext(false);
      // Status is reset to NOT_SENT so the send method's guard lets the call run again.
      statusSubject.onNext(Status.NOT_SENT);
      // Stream-based sends stored their copied file, so their retries come through the File
      // overloads.
      if (file != null) {
        createTicketAndSend(ticketTypeId, file);
      } else {
        createTicketAndSend(ticketTypeId);
      }
    } else if (chatId != null) {
      isRetryAvailable.onNext(false);
      statusSubject.onNext(Status.NOT_SENT);
      if (file != null) {
        send(chatId, file);
      } else {
        send(chatId);
      }
    }
  }

  /**
   * Nothing here moves a message out of SENT or FROM_SERVER. FAILED goes back to NOT_SENT only
   * through retry.
   */
  public enum Status {
    NOT_SENT, SENT, FROM_SERVER, CREATING_TICKET, SENDING_MESSAGE, FAILED
  }

  private Single<File> copyFileFromStream(final InputStream inputStream) {
    return Single.create(emitter -> {
      // The stream is copied in chunks of 100 * 1024 = 102,400 bytes.
      byte[] buffer = new byte[100 * 1024];
      int read;
      // The temp file gets a date-based prefix and a .jpg suffix, and is created in the app's
      // external Pictures directory.
      File tempFile = File.createTempFile("momentum_src_" + Utils.getDateForFileName(), ".jpg",
          MyApp.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES));
      OutputStream out = new BufferedOutputStream(new FileOutputStream(tempFile));

      // read returns -1 at the end of the stream; a read of zero bytes writes nothing and the loop
      // continues.
      while ((read = inputStream.read(buffer)) >= 0) {
        if (read > 0) {
          out.write(buffer, 0, read);
        }
      }
      // An IOException thrown anywhere in this lambda reaches subscribers as onError through
      // Single.create.
      out.close();
      inputStream.close();
      // The file is emitted only if the subscriber has not already disposed.
      if (!emitter.isDisposed()) {
        emitter.onSuccess(tempFile);
      }
    });
  }

  public enum Position {
    LEFT, RIGHT;
  }
}
