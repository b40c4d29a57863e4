package app.healthconnect

import androidx.health.connect.client.HealthConnectClient
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.exercise.search.HealthConnectViewModel

/**
 * The Health Connect SDK status (HealthConnectClient.SDK_AVAILABLE, SDK_UNAVAILABLE or
 * SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED) as GoogleFitClickListener observes it: DispatchingObserver
 * kind 3 opens the settings intent when it is available and the Play Store page when the provider
 * needs an update. Read once, from the application context the view model's meal repository holds.
 */
fun HealthConnectViewModel.checkSdkStatus(): LiveData<Int> =
    MutableLiveData(HealthConnectClient.getSdkStatus(nutritionRepository.appContext))
