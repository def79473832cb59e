/*
 * Contract for reading and storing one cached map camera position.
 */
package lanlerel.momentum.app.domain.marketplace;

public interface MapCameraPositionCacheRepository {
    CameraPosition getCameraPosition();
    void putCameraPosition(CameraPosition cameraPosition);
}
