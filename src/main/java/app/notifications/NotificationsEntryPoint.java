/*
 * Marker type that NotificationsSheetBase casts its generated component to before injecting.
 */
package app.notifications;

public interface NotificationsEntryPoint {
}
