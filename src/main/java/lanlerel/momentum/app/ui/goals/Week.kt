/*
 * Holds a week's day, month and year numbers and date strings as four separate lists.
 */
package lanlerel.momentum.app.ui.goals

data class Week(
    val days: List<Int>,
    val months: List<Int>,
    val years: List<Int>,
    val dates: List<String>
)
