/*
 * Lists the known day colors; DayInfo uses NONE when a color string matches no entry.
 */
package lanlerel.momentum.app.domain.model

enum class DayInfoColor {
    GREEN,
    RED,
    GREY,
    YELLOW,
    BLACK,
    NONE
}
