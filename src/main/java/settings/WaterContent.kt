package settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import app.plan.coroutines.PlanViewModel
import app.water.WaterSettingsScreen
import extensions.findActivity

/**
 * The content of the water notification settings (SettingsNotificationWaterFragment): the water
 * settings screen on the host activity's PlanViewModel, the instance the fragment shares; the
 * default owner's when no activity is found in the context chain.
 */
@Composable
fun WaterContent() {
    val activity = LocalContext.current.findActivity()
    val planViewModel = if (activity != null) {
        hiltViewModel<PlanViewModel>(viewModelStoreOwner = activity)
    } else {
        hiltViewModel<PlanViewModel>()
    }
    WaterSettingsScreen(planViewModel)
}
