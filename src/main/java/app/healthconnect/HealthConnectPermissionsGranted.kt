package app.healthconnect

import androidx.health.connect.client.HealthConnectClient
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.exercise.search.HealthConnectViewModel
import app.permission.FilterSets

/**
 * Whether Health Connect is available and every permission the app asks for (FilterSets.permissions,
 * the set the Google Fit fragment's permission launcher requests) is granted, as ActivityListener
 * kind 2 observes it after connecting; false when the SDK is unavailable. Read once, from the
 * application context the view model's meal repository holds.
 */
fun HealthConnectViewModel.checkPermissionsGranted(): LiveData<Boolean> {
    val context = nutritionRepository.appContext
    return liveData {
        val granted = if (HealthConnectClient.getSdkStatus(context) == HealthConnectClient.SDK_AVAILABLE) {
            HealthConnectClient.getOrCreate(context).permissionController.getGrantedPermissions()
                .containsAll(FilterSets.permissions)
        } else {
            false
        }
        emit(granted)
    }
}
