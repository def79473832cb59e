/*
 * Declares a stored boolean flag for whether the support help overlay has been shown, which
 * callers read and write directly.
 */
package lanlerel.momentum.app.domain.mainscreen;

public interface SupportHelpOverlayRepository {

    boolean isShown();

    void setShown(boolean shown);
}
