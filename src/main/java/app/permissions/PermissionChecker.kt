package app.permissions

/**
 * The app's runtime-permission checks on a context (notifications, alarms, audio ...), as the share-location
 * consent reads it: [app.format.PermissionChecker].
 */
typealias PermissionChecker = app.format.PermissionChecker
