/*
 * Outermost JSON object, holding the Response under key response.
 */
package lanlerel.momentum.app.data.chat.model

import com.google.gson.annotations.SerializedName

class WrapperModel(
    @SerializedName("response")
    val response: Response,
)
