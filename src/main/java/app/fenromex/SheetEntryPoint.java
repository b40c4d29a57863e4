/*
 * Marker type; InjectedSheetBase casts its generated component to it during injection.
 */
package app.fenromex;

public interface SheetEntryPoint {
}
