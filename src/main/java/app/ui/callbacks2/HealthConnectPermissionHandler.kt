/*
 * Reacts to a toggle, where caseId picks which health setting it drives and every case follows the
 * same two paths. Turning the toggle on first checks the user held in valueState and opens the
 * paywall for a non-premium user. Otherwise it asks permissionManager for a case-specific
 * permission set, handing over a callback that resultMapper builds from a PhosphorusProperty.
 * Turning it off skips the premium check and tells the HealthConnectViewModel in viewModelHolder,
 * in all but one case by launching a case-specific block on its viewModelScope with
 * Dispatchers.IO.
 */
package app.ui.callbacks2

import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.MutableState
import app.exercise.search.HealthConnectViewModel
import app.exercise.search.ObserveFlowLambda
import app.exercise.search.HealthSettingFirstLambda
import app.exercise.search.StartLambda
import app.exercise.search.ValidateLambda
import app.exercise.search.HealthSettingThirdLambda
import app.exercise.search.HealthSettingFourthLambda
import app.exercise.search.SyncLambda
import app.exercise.search.RefreshLambda
import app.permission.FilterSets
import app.permission.HealthConnectLauncher
import app.permission.PayWallLauncher
import app.ui.DispatchLambda
import kotlin.jvm.internal.Ref
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

// Non-premium users are sent to the paywall; otherwise permissions are requested or the setting is turned off.
class HealthConnectPermissionHandler(
    val permissionManager: HealthConnectLauncher,
    /** Guess: wraps the permission-result callback ([PhosphorusProperty]) into the (Any) -> Unit the launcher is handed. */
    val resultMapper: (Any) -> Any,
    val viewModelHolder: Ref.ObjectRef<*>,
    val valueState: MutableState<User?>,
    val context: Context,
    val caseId: Int,
) : (Boolean) -> Unit {

    /**
     * On the enable path, viewModelHolder is only passed on inside PhosphorusProperty and is not
     * cast here. The disable path casts its element and throws if that element is not a
     * HealthConnectViewModel.
     */
    override fun invoke(enable: Boolean) {
        when (caseId) {
            0 -> {
                // A null user makes the left side null, and null == false is false. So only a
                // loaded user whose isPremium is false is sent to the paywall, and the early
                // return keeps that user from reaching the permission request.
                if (enable && valueState.value?.isPremium == false) {
                    PayWallLauncher.openPayWall(context, "HEALTH_SYNC"); return
                }
                // The int given to PhosphorusProperty differs per case: 8 here, then 7, 0, 6, 5,
                // 3, 4, 2, and 1 in the else case. resultMapper must return a one-argument
                // function, or the cast throws. Only cases 0 and 5 pass a DispatchLambda as the
                // last argument; the others pass null.
                if (enable) permissionManager.requestPermissions(FilterSets.refreshPermissions, resultMapper.invoke(PhosphorusProperty(viewModelHolder, enable, 8)) as (Any) -> Unit, DispatchLambda(20))
                else ((viewModelHolder.element as HealthConnectViewModel).viewModelScope).launch(Dispatchers.IO, block = RefreshLambda(viewModelHolder.element as HealthConnectViewModel, enable))
            }

            1 -> {
                if (enable && valueState.value?.isPremium == false) {
                    PayWallLauncher.openPayWall(context, "HEALTH_SYNC"); return
                }
                // Uses the same permission set as the else case but a different disable block;
                // cases 0 and 5 likewise share refreshPermissions.
                if (enable) permissionManager.requestPermissions(FilterSets.syncPermissions, resultMapper.invoke(PhosphorusProperty(viewModelHolder, enable, 7)) as (Any) -> Unit, null)
                else ((viewModelHolder.element as HealthConnectViewModel).viewModelScope).launch(Dispatchers.IO, block = ObserveFlowLambda(viewModelHolder.element as HealthConnectViewModel, enable))
            }

            2 -> {
                if (enable && valueState.value?.isPremium == false) {
                    PayWallLauncher.openPayWall(context, "HEALTH_SYNC"); return
                }
                // On the disable path enable is always false, so each launched block receives
                // false. launch returns at once, and the view model work runs later on the IO
                // dispatcher.
                if (enable) permissionManager.requestPermissions(FilterSets.firstSettingPermissions, resultMapper.invoke(PhosphorusProperty(viewModelHolder, enable, 0)) as (Any) -> Unit, null)
                else ((viewModelHolder.element as HealthConnectViewModel).viewModelScope).launch(Dispatchers.IO, block = HealthSettingFirstLambda(viewModelHolder.element as HealthConnectViewModel, enable))
            }

            3 -> {
                if (enable && valueState.value?.isPremium == false) {
                    PayWallLauncher.openPayWall(context, "HEALTH_SYNC"); return
                }
                if (enable) permissionManager.requestPermissions(FilterSets.startPermissions, resultMapper.invoke(PhosphorusProperty(viewModelHolder, enable, 6)) as (Any) -> Unit, null)
                else ((viewModelHolder.element as HealthConnectViewModel).viewModelScope).launch(Dispatchers.IO, block = StartLambda(viewModelHolder.element as HealthConnectViewModel, enable))
            }

            4 -> {
                if (enable && valueState.value?.isPremium == false) {
                    PayWallLauncher.openPayWall(context, "HEALTH_SYNC"); return
                }
                if (enable) permissionManager.requestPermissions(FilterSets.thirdSettingPermissions, resultMapper.invoke(PhosphorusProperty(viewModelHolder, enable, 5)) as (Any) -> Unit, null)
                else ((viewModelHolder.element as HealthConnectViewModel).viewModelScope).launch(Dispatchers.IO, block = HealthSettingThirdLambda(viewModelHolder.element as HealthConnectViewModel, enable))
            }

            5 -> {
                if (enable && valueState.value?.isPremium == false) {
                    PayWallLauncher.openPayWall(context, "HEALTH_SYNC"); return
                }
                if (enable) permissionManager.requestPermissions(FilterSets.refreshPermissions, resultMapper.invoke(PhosphorusProperty(viewModelHolder, enable, 3)) as (Any) -> Unit, DispatchLambda(19))
                else ((viewModelHolder.element as HealthConnectViewModel).viewModelScope).launch(Dispatchers.IO, block = ValidateLambda(viewModelHolder.element as HealthConnectViewModel, enable))
            }

            6 -> {
                if (enable && valueState.value?.isPremium == false) {
                    PayWallLauncher.openPayWall(context, "HEALTH_SYNC"); return
                }
                // Unlike the other cases, disabling here calls setHealthConnectEnabled directly on
                // the calling thread instead of launching a coroutine.
                if (enable) permissionManager.requestPermissions(FilterSets.healthConnectPermissions, resultMapper.invoke(PhosphorusProperty(viewModelHolder, enable, 4)) as (Any) -> Unit, null)
                else (viewModelHolder.element as HealthConnectViewModel).setHealthConnectEnabled(enable)
            }

            7 -> {
                if (enable && valueState.value?.isPremium == false) {
                    PayWallLauncher.openPayWall(context, "HEALTH_SYNC"); return
                }
                if (enable) permissionManager.requestPermissions(FilterSets.fourthSettingPermissions, resultMapper.invoke(PhosphorusProperty(viewModelHolder, enable, 2)) as (Any) -> Unit, null)
                else ((viewModelHolder.element as HealthConnectViewModel).viewModelScope).launch(Dispatchers.IO, block = HealthSettingFourthLambda(viewModelHolder.element as HealthConnectViewModel, enable))
            }

            else -> {
                // Any caseId other than 0 to 7, negatives included, lands here.
                if (enable && valueState.value?.isPremium == false) {
                    PayWallLauncher.openPayWall(context, "HEALTH_SYNC"); return
                }
                if (enable) permissionManager.requestPermissions(FilterSets.syncPermissions, resultMapper.invoke(PhosphorusProperty(viewModelHolder, enable, 1)) as (Any) -> Unit, null)
                else ((viewModelHolder.element as HealthConnectViewModel).viewModelScope).launch(Dispatchers.IO, block = SyncLambda(viewModelHolder.element as HealthConnectViewModel, enable))
            }
        }
    }
}
