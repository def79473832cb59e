/*
 * Device kinds a session can report; only Android is defined.
 */
package lanlerel.momentum.app.domain.sessions

enum class DeviceType {

    ANDROID

}
