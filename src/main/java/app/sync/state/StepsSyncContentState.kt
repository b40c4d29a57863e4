/*
 * Immutable steps-sync state: a state value, daily record id, synced StepsData, editable text and
 * loading flag.
 */
package app.sync.state

import com.facebook.appevents.g_2
import com.dalrivo.technologies.Draleto.refactor.data.local.models.StepsData

data class StepsSyncContentState(
    val state: g_2,
    val dailyRecordId: String,
    val stepsData: StepsData,
    val stepsText: String,
    val isLoading: Boolean = false
)
