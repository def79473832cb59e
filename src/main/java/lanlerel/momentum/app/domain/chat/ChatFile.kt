/*
 * Holds a chat attachment's id, type, name and MIME type, with no behaviour.
 */
package lanlerel.momentum.app.domain.chat

class ChatFile(val id: String, val type: String, val name: String, val mime: String)
