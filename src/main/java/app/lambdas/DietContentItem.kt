/*
 * Composes one lazy-list item for the diet plan screen. It shows, in order, the showPremiumBadge
 * section, a goal-weight field, an estimated-days card unless the goal equals "Mantener Peso", a
 * calories editor, a unit toggle, a full-width button and up to two modal bottom sheets. Every
 * section reads and writes the MutableState and FloatState holders passed to the constructor, so a
 * callback fired in one section changes what another section shows on the next recomposition.
 * Callbacks that touch only one flag are created once and remembered. When viewModel's response
 * flow yields a non-null value, that value is cleared and reported through onEvent.
 */
package app.lambdas

import app.calories.ConfigurePlanViewModel
import app.compose.actions.TextChangeCallback
import app.groups.ui.StateSetter
import app.meal.WeightGoal
import app.meal.ui.ComposeSlotRenderer
import app.permission.DarkColors
import app.permission.ThemeColors
import app.permission.backgroundColor
import app.plan2.PlannerStateSetter
import app.progress.actions.ComposeCallback
import app.progress.coroutines.ProgressCoroutine
import app.eltelix.ScreenLambda
import app.ui.actions.DispatchingCallback
import app.ui.callbacks2.ScreenCallback
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import android.content.Context
import android.content.res.Configuration
import androidx.compose.ui.platform.LocalConfiguration
import kotlin.Pair
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.alpha
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.foundation.lazy.LazyItemScope

/**
 * Each state holder is typed Any? and cast where it is used. userState must hold a User and
 * isDietSelected a Pair. isMetricState, isSectionExpanded, isInfoShown and isDialogShown must hold
 * Booleans, or invoke throws ClassCastException. The LazyItemScope argument is received but never
 * read.
 */
class DietContentItem(
    val showTutorial: Boolean,
    val params: ComposeParams,
    val dailyRecord: DailyRecord,
    val viewModel: ConfigurePlanViewModel,
    val themeColors: ThemeColors,
    val onEvent: (Any?) -> Unit,
    val userState: MutableState<Any?>,
    val isMetricState: MutableState<Any?>,
    val context: Context,
    val sliderValue: FloatState,
    val fatsSliderValue: FloatState,
    val isSectionExpanded: MutableState<Any?>,
    val isInfoShown: MutableState<Any?>,
    val isDietSelected: MutableState<Any?>,
    val weightValue: FloatState,
    val isChallengeShown: MutableState<Any?>,
    val isDialogShown: MutableState<Any?>,
) : (LazyItemScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        // The body is skipped through skipToGroupEnd only when the masked change bits equal 16 and
        // the composer reports that it may skip. Any other combination composes every section, top
        // to bottom.
        if (changed and 81 != 16 || !(composer as Composer).skipping) {
            // ComposeCallback receives most of the screen's state holders, including the sliders
            // and flags that later sections read.
            showPremiumBadge(
                userState.value as User,
                isMetricState.value as Boolean,
                showTutorial,
                ComposeCallback(
                    dailyRecord,
                    context,
                    themeColors,
                    userState,
                    sliderValue,
                    fatsSliderValue,
                    isSectionExpanded,
                    isInfoShown,
                    isMetricState,
                    isDietSelected
                ),
                composer,
                0
            )
            (@Composable { Spacer(Modifier.height(20.dp)) } as (Composer, Int) -> Unit)(composer, 0)
            // Reading floatValue during composition subscribes this item to weightValue, so a
            // change to the weight recomposes the whole item.
            val weight = weightValue.floatValue.toDouble()
            val goalUser = userState.value as User
            val composerImpl = composer as Composer
            // The fixed-key replace group brackets one remembered slot. On first composition the
            // slot holds Composer.Empty, so the callback is built and stored; later compositions
            // reuse that same instance.
            composerImpl.startReplaceGroup(-1521782831)
            var goalWeightCallback = composerImpl.rememberedValue()
            val emptyMarker = Composer.Empty
            if (goalWeightCallback == emptyMarker) {
                // This callback is bound to isChallengeShown, the same flag that opens the second
                // bottom sheet further down.
                goalWeightCallback = StateSetter(isChallengeShown, 29)
                composerImpl.updateRememberedValue(goalWeightCallback)
            }
            composerImpl.endReplaceGroup()
            showGoalWeightField(
                weight,
                goalUser,
                params,
                goalWeightCallback as () -> Unit,
                composer,
                3584
            )
            // This group wraps the optional card, so the slots that follow line up whether or not
            // the card is composed.
            composerImpl.startReplaceGroup(-1521778813)
            val goal = (userState.value as User).diet.goal
            @Suppress("UNUSED_VARIABLE")
            val goalConfig = WeightGoal.config
            // Example: if diet.goal is "Mantener Peso", the card is left out. Any other goal
            // composes it with the slider value widened to Double.
            if (goal != "Mantener Peso") {
                showEstimatedDaysCard(
                    userState.value as User,
                    sliderValue.floatValue.toDouble(),
                    isDietSelected.value as Pair<*, *>,
                    dailyRecord,
                    params,
                    TextChangeCallback(
                        themeColors,
                        context,
                        dailyRecord,
                        userState,
                        sliderValue,
                        isDietSelected,
                        fatsSliderValue,
                        isMetricState
                    ),
                    composer,
                    32768
                )
            }
            composerImpl.endReplaceGroup()
            val editorUser = userState.value as User
            val sectionExpanded = isSectionExpanded.value as Boolean
            val fatsSlider = fatsSliderValue.floatValue.toDouble()
            // This uses the same remember-once pattern. The editor's callback is bound to
            // isDialogShown, the flag that shows the first bottom sheet below.
            composerImpl.startReplaceGroup(-1521724637)
            var dialogCallback = composerImpl.rememberedValue()
            if (dialogCallback == emptyMarker) {
                dialogCallback = PlannerStateSetter(isDialogShown, 20)
                composerImpl.updateRememberedValue(dialogCallback)
            }
            composerImpl.endReplaceGroup()
            showCaloriesEditor(
               editorUser,
               sectionExpanded,
               fatsSlider,
               params,
               dialogCallback as (Any?) -> Unit,
               composer,
               28672
           )
            // ScreenCallback receives isInfoShown, the same flag passed as the toggle's first
            // argument, together with isMetricState.
            showUnitToggle(
                isInfoShown.value as Boolean,
                userState.value as User,
                params,
                ScreenCallback(
                    params,
                    dailyRecord,
                    context,
                    userState,
                    isInfoShown,
                    isMetricState,
                    16
                ),
                composer,
                512
            )
            (@Composable { Spacer(Modifier.height(40.dp)) } as (Composer, Int) -> Unit)(composer, 0)
            // Two remembered states back the button: the enabled flag starts at true and the alpha
            // starts at 1.0f. Both keep their values across recompositions and are handed to
            // DispatchingCallback.
            composerImpl.startReplaceGroup(-1521703436)
            var rememberedEnabled = composerImpl.rememberedValue()
            if (rememberedEnabled == emptyMarker) {
                rememberedEnabled = mutableStateOf(true)
                composerImpl.updateRememberedValue(rememberedEnabled)
            }
            val confirmButtonEnabled = rememberedEnabled as MutableState<Any?>
            // This closes the enabled-state group before opening the alpha group, so each
            // remembered value keeps its own keyed slot.
            val rememberedAlpha = composerImpl.run { endReplaceGroup(); startReplaceGroup(-1521701545); rememberedValue() }
            val buttonAlpha = (if (rememberedAlpha == emptyMarker) mutableFloatStateOf(1.0f).also { composerImpl.updateRememberedValue(it) } else rememberedAlpha) as MutableFloatState
            composerImpl.endReplaceGroup()
            // Observed here, read only after the sheets below are composed
            val responseState = rc.c_2.U(viewModel.responseFlow, composer)
            // The flag is read during composition, so the button's enabled argument follows
            // confirmButtonEnabled on the next recomposition after it changes.
            val isEnabledOfEditor = confirmButtonEnabled.value as Boolean
            @Suppress("UNUSED_VARIABLE")
            val contentPadding = ButtonDefaults.ContentPadding
            val buttonColors = (@Composable { ButtonDefaults.buttonColors(containerColor = DarkColors.buttonContainer) } as (Composer, Int) -> ButtonColors)(composer, 0)
            val buttonShape = RectangleShape
            // The order of modifiers matters. Opacity from buttonAlpha is applied first, then an
            // 8.dp rounded clip. That clip rounds the corners even though the shape passed to the
            // button is RectangleShape.
            val buttonModifier = ((Modifier.fillMaxWidth(1.0f).height(51.dp)).alpha(buttonAlpha.floatValue)).clip(RoundedCornerShape(8.dp))
            // The button's content is a ComposeSlotRenderer that also receives context and
            // confirmButtonEnabled.
            app.ui.button(
                DispatchingCallback(
                    viewModel,
                    confirmButtonEnabled,
                    buttonAlpha,
                    userState,
                    18
                ),
                buttonModifier,
                isEnabledOfEditor,
                buttonShape,
                buttonColors,
                null,
                null,
                null,
                composableLambda(composer, -2078847925, true, ComposeSlotRenderer(context, confirmButtonEnabled, 3)),
                composer,
                805309440,
                480
            )
            // This outer group spans both sheet blocks and is closed only after the second one.
            composerImpl.startReplaceGroup(-1521657883)
            // The first sheet exists only while isDialogShown is true. When the flag turns false,
            // the sheet and everything remembered inside this block leave the composition.
            if (isDialogShown.value as Boolean) {
                // skipPartiallyExpanded = true makes the sheet open straight to its full height.
                // The state is created inside the conditional, so it lives only while the sheet is
                // shown.
                val sheetState = (@Composable { rememberModalBottomSheetState(skipPartiallyExpanded = true) } as (Composer, Int) -> SheetState)(composer, 0)
                val contentColor = themeColors.backgroundColor()
                composerImpl.startReplaceGroup(-1521653643)
                var rememberedDismiss: Any? = composerImpl.rememberedValue()
                if (rememberedDismiss == emptyMarker) {
                    // Kind 0 sets isDialogShown to false. Dismissing the sheet therefore removes
                    // this block on the next recomposition.
                    rememberedDismiss = StateResetLambda(isDialogShown, 0)
                    composerImpl.updateRememberedValue(rememberedDismiss)
                }
                val onDismiss = rememberedDismiss as () -> Unit
                composerImpl.endReplaceGroup()
                (@Composable { ModalBottomSheet(onDismissRequest = onDismiss as () -> Unit, sheetState = sheetState, containerColor = contentColor, dragHandle = null, content = (composableLambda(composer, 753574411, true, ProgressCoroutine(
                            themeColors,
                            params,
                            userState,
                            context,
                            sliderValue,
                            isDietSelected,
                            fatsSliderValue,
                            isDialogShown,
                            isSectionExpanded,
                            2
                        ))) as @Composable ColumnScope.() -> Unit) } as (Composer, Int) -> Unit)(composer, 0)
            }
            if (k0.E0_2.k(composerImpl, false, -1521590628, isChallengeShown) as Boolean) {
                @Suppress("UNUSED_VARIABLE")
                val screenHeightDp = (composerImpl.consume(LocalConfiguration) as Configuration).screenHeightDp
                val sheetState = (@Composable { rememberModalBottomSheetState(skipPartiallyExpanded = true) } as (Composer, Int) -> SheetState)(composer, 0)
                val contentColor = themeColors.backgroundColor()
                composerImpl.startReplaceGroup(-1521580650)
                var rememberedDismiss: Any? = composerImpl.rememberedValue()
                if (rememberedDismiss == emptyMarker) {
                    // Kind 1 sets isChallengeShown to false, closing this second sheet the same
                    // way.
                    rememberedDismiss = StateResetLambda(isChallengeShown, 1)
                    composerImpl.updateRememberedValue(rememberedDismiss)
                }
                val onDismiss = rememberedDismiss as () -> Unit
                composerImpl.endReplaceGroup()
                (@Composable { ModalBottomSheet(onDismissRequest = onDismiss as () -> Unit, modifier = Modifier, sheetState = sheetState, containerColor = contentColor, content = (composableLambda(composer, 985242922, true, ScreenLambda(themeColors, params, userState, isChallengeShown, weightValue, 17))) as @Composable ColumnScope.() -> Unit) } as (Composer, Int) -> Unit)(composer, 0)
            }
            composerImpl.endReplaceGroup()
            (@Composable { Spacer(Modifier.height(50.dp)) } as (Composer, Int) -> Unit)(composer, 0)
            // This check runs after every other section is composed. postValue hands null to
            // responseLiveData asynchronously rather than at once, and onEvent(true) is called
            // during this same pass.
            if ((responseState.value as Response<*>?) != null) {
                viewModel.responseLiveData.postValue(null)
                onEvent(true)
            }
        } else {
            (composer as Composer).skipToGroupEnd()
        }
    }
}
