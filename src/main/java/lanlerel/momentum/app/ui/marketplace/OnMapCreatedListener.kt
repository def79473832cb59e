/*
 * Declared as a fun interface, so a Kotlin lambda can implement onCreated.
 */
package lanlerel.momentum.app.ui.marketplace

fun interface OnMapCreatedListener {
    fun onCreated()
}
