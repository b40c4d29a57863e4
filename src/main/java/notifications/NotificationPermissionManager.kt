package notifications

/** The notification permission manager that screens keep in Compose state is [app.permission.NotificationPermissionController]. */
internal typealias NotificationPermissionManager = app.permission.NotificationPermissionController
