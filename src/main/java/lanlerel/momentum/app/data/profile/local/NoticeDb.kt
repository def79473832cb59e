/*
 * Room table of notices, one row per msgid as primary key.
 */
package lanlerel.momentum.app.data.profile.local

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class NoticeDb(
    @PrimaryKey val msgid: String,
    val dadd: Long,
    val title: String,
    val text: String,
)
