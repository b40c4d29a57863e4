/*
 * Marker interface with no members, which BaseInjectableDialogFragment casts itself to when
 * injecting.
 */
package app.progress.checkin;

public interface InjectableFragment {}
