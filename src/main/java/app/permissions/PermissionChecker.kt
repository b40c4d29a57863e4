package app.permissions

/** The runtime-permission checks that the share-location dialog reads are [app.format.PermissionChecker]'s. */
typealias PermissionChecker = app.format.PermissionChecker
