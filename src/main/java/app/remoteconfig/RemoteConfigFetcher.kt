package app.remoteconfig

import app.diet.sync.HealthConnectSync
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.HealthConnectDataResponse
import javax.inject.Inject

/**
 * What the graph hands to the menu view model in this place: the menu's remote data step
 * (HealthConnectSyncLambda calls it as remoteConfig), which brings the Health Connect data in
 * through [healthConnectSync].
 */
class RemoteConfigFetcher @Inject constructor(private val healthConnectSync: HealthConnectSync) {

    /** Runs one Health Connect sync; its response (weight and calorie changes) or the failure. */
    suspend fun syncHealthConnectData(): Response<HealthConnectDataResponse> = healthConnectSync()
}
