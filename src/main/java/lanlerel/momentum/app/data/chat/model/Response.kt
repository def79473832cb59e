/*
 * Middle layer of the nesting WrapperModel to Response to State.
 */
package lanlerel.momentum.app.data.chat.model

import com.google.gson.annotations.SerializedName

class Response(
    @SerializedName("state")
    val state: State?,
)
