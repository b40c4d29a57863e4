/*
 * Location permission change, shown in state and then saved by permissionHandler.
 */
package social.onboarding

import app.location.LocationPermissionStatus

data class UpdateLocationPermissionStatus(
    val permission: LocationPermissionStatus
) : OnboardingAction
