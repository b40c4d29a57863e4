package app.location.permission

import app.format.PermissionChecker

/** Whether [checker]'s app may read the location ([PermissionChecker.hasLocationPermission]). */
fun hasLocationPermission(checker: PermissionChecker): Boolean = checker.hasLocationPermission()
