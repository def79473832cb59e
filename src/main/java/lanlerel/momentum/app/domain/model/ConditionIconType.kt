/*
 * Icon kinds for conditions, with NONE as the fallback.
 */
package lanlerel.momentum.app.domain.model

enum class ConditionIconType {
    ALERT,DOC, CLOCK, NONE
}
