/*
 * A contract for storing, and later reading back, one Long date and one Int status.
 */
package lanlerel.momentum.app.domain.withdraw

/**
 * Persists a dialog's last shown date and an integer status.
 */
interface SbpDialogRepository {

    fun getDate(): Long

    fun getStatus(): Int

    fun putDate(date: Long)

    fun putStatus(value: Int)
}
