/*
 * Action that sets the given location permission status and saves it.
 */
package app.search.location

import app.location.LocationPermissionStatus

data class UpdateLocationPermissionStatus(val permission: LocationPermissionStatus) : LocationAction
