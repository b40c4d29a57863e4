/*
 * Empty interface with no members, so implementing it requires nothing.
 */
package app.ui.hiltbase;

public interface HiltEntryMarkerAlt {}
