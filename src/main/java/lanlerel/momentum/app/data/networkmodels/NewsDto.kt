/*
 * Holds one news item as Gson fills it, with every field nullable, and converts it into a domain
 * News.
 */
package lanlerel.momentum.app.data.networkmodels

import com.google.gson.annotations.SerializedName

import lanlerel.momentum.app.domain.news.News
import lanlerel.momentum.app.utils.Utils

class NewsDto {
    @JvmField
    @SerializedName("id")
    var id: String? = null
    @JvmField
    @SerializedName("text")
    var text: String? = null
    @JvmField
    @SerializedName("dadd")
    var dadd: String? = null
    @JvmField
    @SerializedName("title")
    var title: String? = null

    fun toNews(): News {
        // dadd goes through Utils.checkNotNull once, and the result serves both as the raw date
        // and as the input that Utils.getNewsDateTime turns into dataWeek.
        val checkedDadd: String = Utils.checkNotNull(dadd)
        return News(
            id = Utils.checkNotNull(id),
            title = Utils.checkNotNull(title),
            text = Utils.checkNotNull(text),
            dadd = checkedDadd,
            dataWeek = Utils.getNewsDateTime(checkedDadd)
        )
    }

}
