/*
 * Holds a message's id, title and optional text, with creationDate taken from dadd.
 */
package lanlerel.momentum.app.domain.notices

import java.util.Date

class Msg(val id: String, dadd: Date, val title: String, val text: String?) {
    val creationDate = dadd
}
