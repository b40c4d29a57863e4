/*
 * Action carrying a new location permission status, to be shown and persisted.
 */
package app.editgroup

import app.location.LocationPermissionStatus

data class UpdateLocationPermissionStatus(val permission: LocationPermissionStatus) : NutritionScoreAction
