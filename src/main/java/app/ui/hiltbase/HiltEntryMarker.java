/*
 * Empty interface with no members; it adds no behaviour of its own.
 */
package app.ui.hiltbase;

public interface HiltEntryMarker {}
