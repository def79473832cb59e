/*
 * Renders a mixed chat list in a RecyclerView: user and support messages, with or without files,
 * feedback prompts, feedback results, status rows, widgets and trip widgets. getItemViewType sorts
 * each ChatItem into a view-type code. onCreateViewHolder turns that code into an inflated layout
 * and a matching holder. onBindViewHolder casts the holder back and fills it. All three read the
 * same messages list by position, so the list must only change through setMessages.
 */
package lanlerel.momentum.app.ui.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import lanlerel.momentum.app.R
import lanlerel.momentum.app.domain.chat.ChatMessage
import lanlerel.momentum.app.domain.chat.model.ChatItem
import lanlerel.momentum.app.domain.chat.model.ChatStatusItem
import lanlerel.momentum.app.domain.chat.model.FeedbackItem
import lanlerel.momentum.app.domain.chat.model.FeedbackResultItem

/**
 * The constructor callbacks are never called here; they are handed to holders. imageClickListener
 * goes to both image holders, retryClickListener to the user holders and the ride widget, like and
 * dislike to FeedbackHolder, and onClickWidget to both widget holders.
 */
class ChatAdapter(
    private val imageClickListener: (String) -> Unit,
    private val retryClickListener: (ChatMessage) -> Unit,
    private val onClickLike: (String) -> Unit,
    private val onClickDislike: (String) -> Unit,
    private val onClickWidget: (String) -> Unit,

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The caller's list is stored as is, not copied. Changing it without calling setMessages
     * leaves the item count and the positions out of step with what is on screen.
     */
    private var messages: List<ChatItem> = mutableListOf()

    /**
     * These codes only need to be distinct from one another. The same constants route creation in
     * onCreateViewHolder and binding in onBindViewHolder.
     */
    companion object {
        private const val VIEW_TYPE_MESSAGE_USER = 1
        private const val VIEW_TYPE_MESSAGE_ADMIN = 2
        private const val VIEW_TYPE_USER_FILE_AND_MESSAGE = 41
        private const val VIEW_TYPE_ADMIN_FILE_AND_MESSAGE = 42
        private const val VIEW_TYPE_FEEDBACK = 43
        private const val VIEW_TYPE_FEEDBACK_RESULT = 44
        private const val VIEW_TYPE_CHAT_STATUS = 45
        private const val VIEW_TYPE_WIDGET = 46
        private const val VIEW_RIDE_WIDGET = 47
    }

    fun setMessages(messages: List<ChatItem>) {
        this.messages = messages
        // Rebinds every visible row with no diffing, so updates are not animated.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    override fun getItemViewType(position: Int): Int {
        val viewType = when (val item = messages[position]) {
            is ChatMessage -> {
                // The order of the checks decides the type. A message of type "trip" becomes a
                // ride widget even if it also has a widget or a position. Any widget wins over
                // position. For example, a RIGHT message with no fileId but willHaveLocalFile()
                // true still gets the file layout.
                when {
                    item.type == "trip" -> {
                        VIEW_RIDE_WIDGET
                    }
                    item.widget != null -> {
                        VIEW_TYPE_WIDGET
                    }
                    item.position == ChatMessage.Position.RIGHT -> {
                        if (item.willHaveLocalFile() || item.fileId != null) {
                            VIEW_TYPE_USER_FILE_AND_MESSAGE
                        } else {
                            VIEW_TYPE_MESSAGE_USER
                        }
                    }
                    item.position == ChatMessage.Position.LEFT -> {
                        when {
                            // Left-side messages check only fileId; pending local files count only
                            // for the RIGHT side.
                            item.fileId != null -> {
                                VIEW_TYPE_ADMIN_FILE_AND_MESSAGE
                            }
                            else -> {
                                VIEW_TYPE_MESSAGE_ADMIN
                            }
                        }
                    }

                    else -> {
                        // A ChatMessage that is neither a trip, a widget, RIGHT nor LEFT has no
                        // layout and fails here.
                        throw IllegalStateException("Unknown item type")
                    }
                }
            }
            is FeedbackItem -> {
                VIEW_TYPE_FEEDBACK
            }
            is FeedbackResultItem -> {
                VIEW_TYPE_FEEDBACK_RESULT
            }
            is ChatStatusItem -> {
                VIEW_TYPE_CHAT_STATUS
            }
            else -> {
                // Any other ChatItem subtype fails here, before onBindViewHolder is ever reached
                // for it.
                throw IllegalStateException("Unknown item type")
            }
        }
        return viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_MESSAGE_ADMIN -> {
                val view: View = inflater.inflate(R.layout.list_item_chat_admin, parent, false)
                ReceivedMessageAdminHolder(view)
            }
            VIEW_TYPE_MESSAGE_USER -> {
                val view: View = inflater.inflate(R.layout.list_item_chat_user, parent, false)
                SentMessageUserHolder(view, retryClickListener)
            }
            VIEW_TYPE_USER_FILE_AND_MESSAGE -> {
                val view: View = inflater.inflate(R.layout.list_item_chat_user_img_msg, parent, false)
                // The holder's retry callback may yield null; null is dropped and only a real
                // message reaches retryClickListener.
                SentUserImgMsgHolder(view, imageClickListener) { it?.let(retryClickListener) }
            }
            VIEW_TYPE_ADMIN_FILE_AND_MESSAGE -> {
                val view: View = inflater.inflate(R.layout.list_item_chat_admin_img_msg, parent, false)
                ReceivedImgMessageAdminHolder(view, imageClickListener)
            }
            VIEW_TYPE_FEEDBACK -> {
                val view: View = inflater.inflate(R.layout.view_support_feedback, parent, false)
                // The dislike handler is passed before the like handler, in that argument order.
                FeedbackHolder(view, onClickDislike, onClickLike)
            }
            VIEW_TYPE_FEEDBACK_RESULT -> {
                val view: View = inflater.inflate(R.layout.view_support_feedback_result, parent, false)
                FeedbackResultHolder(view)
            }
            VIEW_TYPE_CHAT_STATUS -> {
                val view: View = inflater.inflate(R.layout.view_chat_status, parent, false)
                StatusChatHolder(view)
            }
            VIEW_TYPE_WIDGET -> {
                val view: View = inflater.inflate(R.layout.view_chat_widget, parent, false)
                WidgetHolder(view, onClickWidget)
            }
            VIEW_RIDE_WIDGET -> {
                // Shares view_chat_widget with the plain widget type but gets a holder that can
                // also retry.
                val view: View = inflater.inflate(R.layout.view_chat_widget, parent, false)
                RideWidgetHolder(view, onClickWidget, retryClickListener)
            }
            else -> {
                throw IllegalArgumentException("Unexpected view type: $viewType")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = messages[position]
        // prev is the row just above, and it is null at position 0. For example, at position 3
        // with a FeedbackItem at 2, the cast below gives the holder null.
        val prev = if (position > 0) messages[position - 1] else null

        when (model) {
            is ChatMessage -> {
                // Chat messages are always bound; prev is passed on only when it is a message
                run {
                    when {
                        // These checks follow the same order as getItemViewType so each cast
                        // matches the holder that was created. If the two orders drift apart, the
                        // cast throws ClassCastException. msg!! throws if a trip message has no
                        // msg.
                        model.type == "trip" -> {
                            (holder as RideWidgetHolder).bind(model.msg!!, model)
                        }
                        model.widget != null -> {
                            (holder as WidgetHolder).bind(model.widget!!)
                        }
                        else -> {
                            // Plain messages are routed by the holder's own view type instead of
                            // repeating the RIGHT and LEFT checks.
                            when (holder.itemViewType) {
                                VIEW_TYPE_MESSAGE_USER -> {
                                    (holder as SentMessageUserHolder).bind(model, prev as? ChatMessage)
                                }
                                VIEW_TYPE_USER_FILE_AND_MESSAGE -> {
                                    (holder as SentUserImgMsgHolder).bind(model, prev as? ChatMessage)
                                }
                                VIEW_TYPE_MESSAGE_ADMIN -> {
                                    (holder as ReceivedMessageAdminHolder).bind(model, prev as? ChatMessage)
                                }
                                VIEW_TYPE_ADMIN_FILE_AND_MESSAGE -> {
                                    (holder as ReceivedImgMessageAdminHolder).bind(model, prev as? ChatMessage)
                                }
                                else -> {
                                    // Only reachable if a plain message was given a holder created
                                    // for a non-message code.
                                    throw RuntimeException("Unexpected view type: ${holder.itemViewType}")
                                }
                            }
                        }
                    }
                }
            }
            is FeedbackItem -> {
                (holder as FeedbackHolder).bind(model.ticketId)
            }
            is FeedbackResultItem -> {
                (holder as FeedbackResultHolder).bind(model.status)
            }
            is ChatStatusItem -> {
                (holder as StatusChatHolder).bind(model.status)
            }
        }
    }
}
