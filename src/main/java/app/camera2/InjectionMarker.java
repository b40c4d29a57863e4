/*
 * Empty marker interface that the check-image fragment's inject casts its generated component to.
 */
package app.camera2;

public interface InjectionMarker {
}
