/*
 * Empty marker interface with no methods; it carries no behavior of its own.
 */
package app.camera2;

public interface CameraMarker {
}
