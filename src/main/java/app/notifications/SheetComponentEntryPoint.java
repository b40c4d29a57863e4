/*
 * Marker type that HiltBottomSheetBase casts its generated component to while injecting.
 */
package app.notifications;

public interface SheetComponentEntryPoint {
}
