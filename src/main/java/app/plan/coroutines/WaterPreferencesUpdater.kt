/*
 * Saves water notification preferences through the view model's use case and logs success or
 * failure under the WaterNotificationPreferences tag. Because it implements a suspend function
 * type taking a CoroutineScope, an instance can be passed wherever such a block is expected.
 */
package app.plan.coroutines

import kotlinx.coroutines.CoroutineScope
import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.WaterNotificationPreferences

class WaterPreferencesUpdater(private val viewModel: PlanViewModel, private val preferences: WaterNotificationPreferences) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope){
        // The outcome is only logged; nothing is returned or published, so callers cannot see
        // whether the update failed.
        when(viewModel.updateWaterPreferencesUseCase.execute(preferences)){
            is Response.Success<*> -> {
                Log.d("WaterNotificationPreferences", "Water Notification preferences updated succesfully.")
            }
            is Response.Error ->{
                Log.e("WaterNotificationPreferences", "Error while updating water notification preferences.")
            }
        }
    }
}
