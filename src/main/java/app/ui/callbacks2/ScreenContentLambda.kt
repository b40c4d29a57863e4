/*
 * Supplies a bottom sheet's body as a composable callback that renders the Health Connect settings
 * content from the current preferences state. Each user action is routed to a small callback
 * object built here, and the integer given to each one selects which branch that object runs. All
 * of these objects share the same ref box, state holder, context and back stack. The cache and
 * reset toggles go through ViewModelActionLambda kinds 0 and 1, which launch clearCache or reset
 * on the IO dispatcher unless a non-premium user is switching them on.
 */
package app.ui.callbacks2

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.permission.HealthConnectLauncher
import com.dalrivo.technologies.Draleto.refactor.data.dataStore.dataClass.HealthConnectPrefs
import kotlin.jvm.internal.Ref
import app.ui.binding.ListBottomSheet

class ScreenContentLambda(
    val prefsState: MutableState<HealthConnectPrefs?>,
    val repository: HealthConnectLauncher,
    val navigation: FeedViewModel,
    val ref: Ref.ObjectRef<Any?>,
    val stateHolder: MutableState<Any?>,
    val context: Context,
    val launcher: NavBackStack<NavKey>,
) : @Composable (ListBottomSheet) -> Unit {


    @Composable
    override fun invoke(it: ListBottomSheet) {
        // Reading the MutableState value during composition subscribes this call to it, so a
        // change to the prefs recomposes the settings content; a null value is passed through as
        // is.
        val state = prefsState.value
        // A fresh set of callback objects is built on every recomposition; each integer must match
        // a branch inside that callback's own class, so changing a number here or there without
        // the other rewires the control.
        HealthConnectSettingsContent(
            state = state,
            onHealthConnectToggle = HealthConnectActionLambda(repository = repository,navigation = navigation, ref = ref, stateHolder = stateHolder, context = context,0),
            onCacheToggle = ViewModelActionLambda(ref,stateHolder,0),
            onSync = HealthConnectActionLambda(repository = repository,navigation = navigation, ref = ref, stateHolder = stateHolder, context = context,5),
            onReset = ViewModelActionLambda(ref,stateHolder,1),
            onRequestPermission = HealthConnectActionLambda(repository = repository,navigation = navigation, ref = ref, stateHolder = stateHolder, context = context,6),
            onOpenHealthConnect = HealthConnectActionLambda(repository = repository,navigation = navigation, ref = ref, stateHolder = stateHolder, context = context,7),
            onOpenPlayStore = HealthConnectActionLambda(repository = repository,navigation = navigation, ref = ref, stateHolder = stateHolder, context = context,8),
            onCalorieSourceSelected = HealthConnectActionLambda(repository = repository,navigation = navigation, ref = ref, stateHolder = stateHolder, context = context,1),
            onStepSourceSelected = HealthConnectActionLambda(repository = repository,navigation = navigation, ref = ref, stateHolder = stateHolder, context = context,2),
            onCaloriesToggled = HealthConnectActionLambda(repository = repository,navigation = navigation, ref = ref, stateHolder = stateHolder, context = context,3),
            onMacrosToggled = HealthConnectActionLambda(repository = repository,navigation = navigation, ref = ref, stateHolder = stateHolder, context = context,4),
            manualStepSelected = SelectionMode(ref,0),
            onClose = BackstackCloseLambda(launcher,0),
        )
    }
}
