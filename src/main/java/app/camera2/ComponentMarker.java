/*
 * Empty marker interface; the camera fragment's inject casts its generated component to this type.
 */
package app.camera2;

public interface ComponentMarker {
}
