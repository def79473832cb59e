/*
 * Binds a sent image message into a chat row. It mirrors the message's send status and retry
 * availability onto an error icon, a progress bar and a retry button. It loads the picture with
 * Glide into one shared bitmap target, from the server crop endpoint when the message has a file
 * id and also from the first local file the message emits. Each bind clears the previous
 * subscriptions and Glide target, so a recycled row stops tracking its former message.
 */
package lanlerel.momentum.app.ui.chat

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

import lanlerel.momentum.app.MomentumApp
import lanlerel.momentum.app.MyApp
import lanlerel.momentum.app.R
import lanlerel.momentum.app.data.auth.PrefsTokenCacheRepository
import lanlerel.momentum.app.domain.chat.ChatMessage
import lanlerel.momentum.app.utils.Constants
import lanlerel.momentum.app.utils.L
import lanlerel.momentum.app.utils.Optional
import lanlerel.momentum.app.utils.Utils

import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.io.File

/**
 * A click on the whole row passes the bound message's file id to imageClickListener. The retry
 * view passes the bound message itself, which is still null before the first bind.
 */
class SentUserImgMsgHolder(
    itemView: View,
    imageClickListener: (fileId: String) -> Unit,
    retryClickListener: (msg: ChatMessage?) -> Unit
) : SentMessageUserHolder(itemView, retryClickListener) {

    /**
     * Holds the status, retry and local-file subscriptions of the current bind. It is cleared at
     * the start of every bind.
     */
    private val subscriptions = CompositeDisposable()
    /**
     * Kept across binds so the next bind can clear this target's pending Glide request before it
     * creates a new target.
     */
    private var currentGlideTarget: SimpleTarget<Bitmap>? = null
    /**
     * Both bitmaps are decoded once per holder in init and reused on every bind.
     */
    private val placeholder: Bitmap
    val errorImage: Bitmap
    private val tokenCacheRepository: PrefsTokenCacheRepository =
        PrefsTokenCacheRepository(
            MyApp.context
        )
    /**
     * Set by bind and read by the click listeners at click time, so clicks always act on the
     * message bound last. The image click does nothing while the message or its fileId is null.
     */
    private var message: ChatMessage? = null

    init {
        placeholder =
            BitmapFactory.decodeResource(MyApp.context.resources, R.drawable.placeholder)
        errorImage =
            BitmapFactory.decodeResource(MyApp.context.resources, R.drawable.ic_error_24dp)

        // Exceptions thrown by either callback are logged instead of escaping the view's click
        // handling.
        itemView.setOnClickListener {
            try {
                message?.fileId?.let { fileId ->
                    imageClickListener.invoke(
                        fileId
                    )
                }
            } catch (ex: Exception) {
                L.e(Constants.LOG_TAG, ex)
            }
        }

        // The retry view is optional in the layout; if it is missing, no retry listener is set.
        itemView.findViewById<View>(R.id.img_retry_button)?.setOnClickListener {
            try {
                retryClickListener.invoke(message)
            } catch (ex: Exception) {
                L.e(Constants.LOG_TAG, ex)
            }
        }
    }

    override fun bind(message: ChatMessage, prevMessage: ChatMessage?) {
        super.bind(message, prevMessage)

        message.also {
            val context = itemView.context
            val fileId = it.fileId
            this.message = it
            // Disposes the former message's subscriptions before new ones are added, so old status
            // events cannot change this row.
            subscriptions.clear()

            // Any of these three views may be null if the layout lacks it, which is why every use
            // below is null-safe.
            val (imageErrorIcon, progressBarSend, retryButton) = listOf(
                itemView.findViewById<View>(R.id.img_error_icon),
                itemView.findViewById<View>(R.id.send_img_progress_bar),
                itemView.findViewById<View>(R.id.img_retry_button)
            )

            subscriptions.add(it.status().subscribe { status ->
                run {
                    when (status) {
                        ChatMessage.Status.FAILED -> {
                            imageErrorIcon?.visibility = View.VISIBLE
                            progressBarSend?.visibility = View.GONE
                            retryButton?.visibility = View.VISIBLE
                        }

                        // These states hide both indicators but leave the retry button to the
                        // isRetryAvailable subscription.
                        ChatMessage.Status.NOT_SENT, ChatMessage.Status.SENT, ChatMessage.Status.FROM_SERVER -> {
                            imageErrorIcon?.visibility = View.GONE
                            progressBarSend?.visibility = View.GONE
                        }

                        ChatMessage.Status.CREATING_TICKET, ChatMessage.Status.SENDING_MESSAGE -> {
                            imageErrorIcon?.visibility = View.GONE
                            progressBarSend?.visibility = View.VISIBLE
                        }

                        else -> {}
                    }
                }
            })

            // This stream also writes the retry button, so whichever of the two streams emits last
            // decides its visibility.
            subscriptions.add(it.isRetryAvailable().subscribe { available ->
                if (available)
                    retryButton?.visibility = View.VISIBLE
                else
                    retryButton?.visibility = View.GONE
            })

            val imgView = itemView.findViewById<ImageView>(R.id.img_chat_message_user)
            val imgViewLandscape = itemView.findViewById<ImageView>(R.id.img_chat_message_user_landscape)
            val fileProgressBar = itemView.findViewById<View>(R.id.file_progress_bar)
            // Resets the row to the portrait view with a spinner until the target reports a bitmap
            // or a failure.
            imgView?.visibility = View.VISIBLE
            imgViewLandscape?.visibility = View.GONE
            fileProgressBar?.visibility = View.VISIBLE

            val glide = Glide.with(context)

            if (currentGlideTarget != null) {
                glide.clear(currentGlideTarget)
            }

            // Shows the placeholder immediately, so a recycled row never shows the previous
            // message's picture.
            imgView?.setImageBitmap(placeholder)

            val dm = itemView.resources.displayMetrics
            val sizeX: Int
            val sizeY: Int
            // The request size is a square of half the larger screen side. For example, 1920x1080
            // gives 960x960, and 1080x1920 gives 960x960 too.
            if (dm.widthPixels > dm.heightPixels) {
                sizeX = dm.widthPixels / 2
                sizeY = sizeX
            } else {
                sizeY = dm.heightPixels / 2
                sizeX = sizeY
            }

            currentGlideTarget = object : SimpleTarget<Bitmap>(sizeX, sizeY) {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    imgView?.setImageBitmap(errorImage)
                    fileProgressBar?.visibility = View.GONE
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // Wider-than-tall bitmaps go to the landscape view; for example, 800x600 is
                    // shown there, while 600x800 and square images use the portrait view.
                    if (resource.width > resource.height) {
                        imgView?.visibility = View.GONE
                        imgViewLandscape?.visibility = View.VISIBLE
                        imgViewLandscape?.setImageBitmap(resource)
                    } else {
                        imgView?.visibility = View.VISIBLE
                        imgViewLandscape?.visibility = View.GONE
                        imgView?.setImageBitmap(resource)
                    }
                    fileProgressBar?.visibility = View.GONE
                }
            }

            // Without a fileId there is no network load, and only a local file can fill the
            // target.
            fileId?.also { fileIdVal ->
                val glideUrl = GlideUrl(
                    "${MomentumApp.baseUrl(context)}apifiles/mobile/getcrop?id=$fileIdVal",
                    LazyHeaders.Builder().addHeader("tnx", tokenCacheRepository.getToken())
                        .build()
                )
                // The request goes to the crop endpoint with the cached token in the tnx header.
                // The local-file load below uses the same target, and starting a new Glide request
                // into a target replaces the earlier one.
                Glide.with(context)
                    .asBitmap()
                    .load(glideUrl)
                    .into(currentGlideTarget!!)
            }

            // This subscription is added to subscriptions so the next bind ends it; it disposes
            // itself after the first non-empty file, so only the first local file is loaded.
            message.localFile().subscribe(object : Observer<Optional<File>> {
                private lateinit var disposable: Disposable

                override fun onComplete() {
                    //nothing
                }

                override fun onSubscribe(d: Disposable) {
                    this.disposable = d
                    subscriptions.add(d)
                }

                override fun onNext(opt: Optional<File>) {
                    // An empty Optional is skipped and the subscription stays open, waiting for a
                    // real file.
                    if (opt.isEmpty) return
                    val file = opt.get()
                    Glide.with(context)
                        .asBitmap()
                        .load(file)
                        .into(currentGlideTarget!!)
                    disposable.dispose()
                }

                // Errors from the local-file stream are swallowed, leaving whatever the network
                // load produced.
                override fun onError(e: Throwable) {
                }
            })

            // Skipped silently when the layout has no time view.
            itemView.findViewById<TextView>(R.id.text_chat_time_user_img)?.text =
                Utils.formatTime(it.creationDate)
        }
    }
}
