/*
 * Shows a received admin chat message that carries an image, on top of the date, text, name and
 * time that the parent holder binds. Each bind resets the views to a placeholder with a progress
 * bar and cancels the Glide load left over from the previous bind of this recycled holder. It then
 * loads a cropped bitmap from the server, sending the cached token as a header. The result goes
 * into the portrait or the landscape image view depending on its shape, and a failure shows an
 * error icon instead. A tap passes the bound message's fileId to the click listener.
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
import lanlerel.momentum.app.utils.Utils

class ReceivedImgMessageAdminHolder(itemView: View, imageClickListener: (String) -> Unit) :
    ReceivedMessageAdminHolder(itemView) {
    /**
     * Kept between binds so the next bind can clear it before starting a new load, which stops a
     * late result for the old message from landing in the reused views.
     */
    private var currentGlideTarget: SimpleTarget<Bitmap>? = null

    private var message: ChatMessage? = null
    /**
     * Decoded once per holder and reused on every bind, and also as the fallback while no load has
     * finished.
     */
    private val placeholder = BitmapFactory.decodeResource(MyApp.context.resources, R.drawable.placeholder)
    val errorImage = BitmapFactory.decodeResource(MyApp.context.resources, R.drawable.ic_error_24dp)

    private val tokenCacheRepository = PrefsTokenCacheRepository(MyApp.context)

    init {
        // The listener reads the message stored by the latest bind. Taps before any bind, or on a
        // message without a fileId, do nothing, and exceptions from the listener are logged
        // instead of propagated.
        itemView.setOnClickListener {
            if (message?.fileId != null) {
                try {
                    imageClickListener.invoke(message!!.fileId!!)
                } catch (e: Exception) {
                    L.e(Constants.LOG_TAG, e)
                }
            }
        }
    }

    override fun bind(message: ChatMessage, prevMessage: ChatMessage?) {
        super.bind(message, prevMessage)

        val rootLayout = itemView
        this.message = message
        val fileId = message.fileId
        val context = itemView.context
        // Resets the views to portrait, because a recycled holder may still be showing the
        // landscape view from an earlier message.
        rootLayout.findViewById<View>(R.id.img_chat_message_admin)?.visibility = View.VISIBLE
        rootLayout.findViewById<View>(R.id.img_chat_message_admin_landscape)?.visibility = View.GONE
        rootLayout.findViewById<View>(R.id.progressBarLoadFile).visibility = View.VISIBLE

        val glide = Glide.with(context)
        currentGlideTarget?.let {
            glide.clear(it)
        }
        rootLayout.findViewById<ImageView>(R.id.img_chat_message_admin)?.setImageBitmap(placeholder)

        // Target size is half of the larger screen dimension
        val metrics = itemView.resources.displayMetrics
        val width = metrics.widthPixels
        val height = metrics.heightPixels
        // For example, 1080x2340 and 2340x1080 both give 1170, so the square target size does not
        // depend on the device's orientation.
        val size = if (width > height) width / 2 else height / 2
        currentGlideTarget = object : SimpleTarget<Bitmap>(size, size) {
            override fun onLoadFailed(errorDrawable: Drawable?) {
                rootLayout.findViewById<ImageView>(R.id.img_chat_message_admin)?.setImageBitmap(errorImage)
                rootLayout.findViewById<View>(R.id.progressBarLoadFile)?.visibility = View.GONE
            }

            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val imgPort = rootLayout.findViewById<ImageView>(R.id.img_chat_message_admin)
                val imgLand = rootLayout.findViewById<ImageView>(R.id.img_chat_message_admin_landscape)
                // Only strictly wider bitmaps go to the landscape view, so a square image is shown
                // in the portrait view.
                if (resource.width > resource.height) {
                    imgPort?.visibility = View.GONE
                    imgLand?.visibility = View.VISIBLE
                    imgLand?.setImageBitmap(resource)
                } else {
                    imgPort?.visibility = View.VISIBLE
                    imgLand?.visibility = View.GONE
                    imgPort?.setImageBitmap(resource)
                }
                rootLayout.findViewById<View>(R.id.progressBarLoadFile)?.visibility = View.GONE
            }
        }
        // Without a fileId no load starts, so the placeholder and the progress bar stay visible.
        if (fileId != null) {
            // The request URL is the base URL, then the crop path, then the id. The token goes in
            // the "tnx" header and is read at this point, during bind.
            val glideUrl = GlideUrl(MomentumApp.baseUrl(context) + "apifiles/mobile/getcrop?id=" + fileId
                    ,
                    LazyHeaders.Builder()
                    .addHeader("tnx",tokenCacheRepository.getToken())
                    .build())
            Glide.with(context).asBitmap().load(glideUrl)
                    .into(currentGlideTarget!!)
        }
        // Fills the time view of the image layout, which is separate from the text time view set
        // by the parent.
        rootLayout.findViewById<TextView>(R.id.text_chat_time_admin_img)?.text = Utils.formatTime(message.creationDate)
    }
}
