/*
 * Supplies the body of the water settings bottom sheet as a ColumnScope composable. Each
 * composition that is not skipped reads the current WaterUIState fields and remembers one close
 * callback in the composer's slot table. It then hands everything to WaterSizeSelector, together
 * with callback objects built from the shared constructor state: viewModel, uiState,
 * coroutineScope, sheetState, the preference objects and the mutable action holders. Because
 * uiState.value is read during composition, a change to that state makes Compose run this content
 * again.
 */
package app.water

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import android.content.Context
import androidx.fragment.app.FragmentManager
import app.groups.ui.StateSetter
import app.meal.ui2.PlannerActionLambda
import app.plan.coroutines.PlanViewModel
import app.swipe.SwitchLambda
import app.ui.callbacks2.WaterSheetCallback
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.WaterNotificationPreferences
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.WaterPreferences
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

class WaterBottomSheetContent(
    val isCustomWaterServingVisible: Boolean,
    val containerVolume: Double,
    val servingSize: Double,
    val uiState: State<WaterUIState>,
    val coroutineScope: CoroutineScope,
    val sheetState: SheetState,
    val viewModel: PlanViewModel,
    val waterPreferences: WaterPreferences,
    val notificationPreferences: WaterNotificationPreferences,
    val servingVolume: Double,
    val containerVolumeMl: Double,
    val totalVolume: Double,
    val onDismissRequest: MutableState<() -> Unit>,
    val onCloseAction: MutableState<Any?>,
    val context: Context,
    val fragmentManager: FragmentManager,
    val pendingAction: MutableState<() -> Unit>
) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(modalSheetScope: ColumnScope, composer: Composer, changed: Int) {
        (@Composable {
        // Nothing changed since the last composition: skip this group
        if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            // All seven fields come from uiState.value while composing, so this composition
            // depends on every one of them.
            val selectedContainerType = uiState.value.selectedContainerType
            val customServingSizeText = uiState.value.customServingSizeText
            val numberOfServingsText = uiState.value.numberOfServingsText
            val notificationsEnabled = uiState.value.notificationsEnabled
            val notificationIntervalText = uiState.value.notificationIntervalText
            val notificationStartTime = uiState.value.notificationStartTime
            val notificationEndTime = uiState.value.notificationEndTime

            // Remembered close callback, created only on the first composition
            val composerImpl = composer as Composer
            // The group key must stay the same from one composition to the next; a different key
            // would make the composer treat the slot as new and rebuild the callback.
            composerImpl.startReplaceGroup(-1191887826)
            var onCloseRequest = composerImpl.rememberedValue()
            // V() returns the stored slot value, and Composer.Empty marks an empty slot. The StateSetter is
            // therefore built once and reused by later compositions instead of being replaced on
            // each pass.
            if (onCloseRequest === Composer.Empty) {
                // The StateSetter wraps the shared onCloseAction holder, so later compositions
                // keep the same callback instance.
                onCloseRequest = StateSetter(onCloseAction, 21)
                composerImpl.updateRememberedValue(onCloseRequest)
            }
            // endReplaceGroup must pair with the startReplaceGroup above, or the composer's group
            // structure becomes unbalanced.
            composerImpl.endReplaceGroup()

            // The remembered slot value is cast to () -> Unit, which needs the stored StateSetter
            // to implement Function0, or the call fails with a ClassCastException. The two
            // AnimatedArcContent instances share viewModel, uiState and pendingAction and differ
            // only in their last argument. The composer and a change mask are passed explicitly to
            // WaterSizeSelector.
            @Suppress("UNCHECKED_CAST")
            WaterSizeSelector(
                isCustomWaterServingVisible,
                selectedContainerType,
                customServingSizeText,
                numberOfServingsText,
                notificationsEnabled,
                notificationIntervalText,
                notificationStartTime,
                notificationEndTime,
                containerVolume,
                servingSize,
                WaterSheetCallback(
                    coroutineScope,
                    sheetState,
                    viewModel,
                    waterPreferences,
                    isCustomWaterServingVisible,
                    notificationPreferences,
                    uiState
                ),
                AxisLabelFunction(
                    isCustomWaterServingVisible,
                    servingVolume,
                    containerVolumeMl,
                    viewModel,
                    uiState
                ),
                BannerAdapter(
                    totalVolume,
                    servingVolume,
                    viewModel,
                    onDismissRequest,
                    uiState,
                    1
                ),
                null,
                onCloseRequest as () -> Unit,
                SwitchLambda(7, context, viewModel, fragmentManager, uiState),
                PlannerActionLambda(viewModel, uiState, 9),
                AnimatedArcContent(viewModel, uiState, pendingAction, 0),
                AnimatedArcContent(viewModel, uiState, pendingAction, 1),
                FallbackState(
                    viewModel,
                    coroutineScope,
                    waterPreferences,
                    isCustomWaterServingVisible,
                    notificationPreferences,
                    uiState,
                    1
                ),
                composer,
                18874368
            )
        }
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
