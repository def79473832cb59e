/*
 * Holds two strings, time and status, with data-class value equality and copy.
 */
package lanlerel.momentum.app.ui.delivery.model

data class TimeModel(val time: String, val status: String)
