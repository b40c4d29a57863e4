/*
 * Builds a macro editing panel as a composable lambda for animated visibility content. Invoking it
 * draws an optional info banner, then a macro distribution selector bound to titleState, then a
 * card holding three macro sections and a footer row. Each section gets a triple of text-field
 * states plus the shared title, name and unit states: value, fasting and goal; then ratio, weight
 * and progress; then target, height and remaining. Each section also gets remembered handlers and
 * update actions built over those states. Every MutableState comes from the caller and is read
 * here during composition, so any write to one recomposes the panel.
 */
package app.lambdas

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.ContextLaunchAction
import app.diet.state.DietMacrosTypeUIState
import app.modifiers.cardModifier
import app.stateactions.StateUpdateAction
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.FloatState
import androidx.compose.foundation.ScrollState
import unnamed.AppTypography as TextStyles

/**
 * Fields are read only inside invoke. The MutableState fields are handed to the handlers created
 * there, so the panel and each handler see the same state object.
 */
class UserStatsPanel(
    val showBanner: Boolean,
    val context: Context,
    val listener: h.i_2,
    val titleState: MutableState<String>,
    val isEnabled: Boolean,
    val label: String,
    val nameState: MutableState<User>,
    val valueState: MutableState<TextFieldValue>,
    val ratioState: MutableState<TextFieldValue>,
    val targetState: MutableState<TextFieldValue>,
    val unitState: FloatState,
    val fastingState: MutableState<TextFieldValue>,
    val weightState: MutableState<TextFieldValue>,
    val heightState: MutableState<TextFieldValue>,
    val goalState: MutableState<TextFieldValue>,
    val progressState: MutableState<TextFieldValue>,
    val remainingState: MutableState<TextFieldValue>,
    val summaryState: MutableState<Boolean>,
    val uiState: DietMacrosTypeUIState,
    val user: User,
    val colors: ScrollState,
    val onAction: (Any) -> Unit,
    val textColor: Color,
    val i: Ref.IntRef,
    val percentColor: Color,
    val unitLabel: MutableState<String>
): @Composable (AnimatedVisibilityScope) -> Unit{
    @Composable
    override fun invoke(
        scope: AnimatedVisibilityScope
    ) {
        Column {

            // Info banner
            if (showBanner) {
                Spacer(modifier = Modifier.height(30.dp))
                // The launch action is not remembered, so it is built anew on every recomposition
                // from context, listener and the fixed code 8.
                ShowInfoBanner(ContextLaunchAction(context, listener, 8))
            }

            Spacer(modifier = Modifier.height(20.dp))
            // The selector receives titleState's current value as the selected distribution. Its
            // selection handler is not remembered, so a fresh one holding all sixteen listed
            // values is created on every recomposition.
            MacroDistributionSelector(
                macroDistributionSelected = titleState.value,
                selectionHandler = MacroDistributionSelectionHandler(
                    context, isEnabled, label, titleState, nameState, valueState, ratioState, targetState, unitState, fastingState, weightState, heightState, goalState, progressState, remainingState, summaryState
                )
            )

            Spacer(modifier = Modifier.height(20.dp))
            // The background and the half-dp border use the same 32.dp rounded shape, so the
            // outline follows the fill. Both colours are looked up from resources by id.
            Column(
                modifier = cardModifier()
                    .background(colorResource(2131100226), RoundedCornerShape(32.dp))
                    .border(0.5.dp, colorResource(2131100227), RoundedCornerShape(32.dp))
            ) {
                Spacer(modifier = Modifier.height(22.dp))

                //secciones de macros
                val macroUi = uiState
                // The sections receive uiState.isEnabled. The constructor's isEnabled only keys
                // and configures the handlers. The two flags are separate and can differ.
                val macroEnabled = macroUi.isEnabled
                // Reading these three values during composition subscribes the panel to
                // valueState, fastingState and goalState, which form the first section's triple.
                val carbsValue = valueState.value
                val carbsFasting = fastingState.value
                val carbsGoal = goalState.value
                // remember keyed on isEnabled and label reuses this handler across recompositions
                // and rebuilds it only when one of those keys changes. The state objects are
                // captured from the composition that built it. The trailing 0 is this section's
                // index; the other sections pass 1 and 2 and place their own state first.
                val carbsValueChange = remember(isEnabled, label) {
                    MacroValueChangeHandler(
                        isEnabled, label, titleState, nameState, valueState, ratioState, targetState, unitState,
                        fastingState, weightState, heightState, progressState, goalState, remainingState, 0
                    )
                }
                // With no keys, this action is built once for this slot and keeps targeting
                // valueState. Each section pairs its two update actions with its primary and
                // secondary states.
                val carbsValueUpdate = remember { StateUpdateAction(valueState, 15) }
                // The secondary handler takes the section's secondary, unit, primary and third
                // states in that order, which here means fasting, unit, value and goal.
                val carbsSecondaryChange = remember(isEnabled, label) {
                    MacroSecondaryChangeHandler(
                        isEnabled, label, titleState, nameState, fastingState, unitState, valueState, goalState, 0
                    )
                }
                val carbsSecondaryUpdate = remember { StateUpdateAction(fastingState, 16) }
                // The field edit handler leads with the section's third state and then its primary
                // one, goalState before valueState here, followed by the other shared states.
                val carbsFieldEdit = remember(label, isEnabled) {
                    MacroFieldEditHandler(
                        label, isEnabled, goalState, valueState, ratioState, targetState, unitState,
                        fastingState, weightState, heightState, progressState, remainingState, 0
                    )
                }
                // This handler is also keyed on user and onAction, so a new user object or
                // callback rebuilds it. Only the first section uses CarbsSectionUpdateHandler,
                // which takes no index.
                val carbsUserUpdate = remember(user, onAction, isEnabled, label) {
                    CarbsSectionUpdateHandler(
                        user, onAction, isEnabled, label, titleState, nameState, fastingState, unitState,
                        valueState, weightState, heightState, progressState, goalState
                    )
                }
                // ProteinMacroSection draws the first section from the value, fasting and goal
                // texts, the colors scroll state, four handlers, two update actions and uiState's
                // enabled flag.
                ProteinMacroSection(
                    user,
                    carbsValue,
                    carbsFasting,
                    carbsGoal,
                    label,
                    colors,
                    carbsValueChange,
                    carbsValueUpdate,
                    carbsSecondaryChange,
                    carbsSecondaryUpdate,
                    onAction,
                    carbsUserUpdate,
                    carbsFieldEdit,
                    macroEnabled
                )
                Spacer(modifier = Modifier.height(30.dp))

                // The second section also reads titleState.value, so a title change recomposes it
                // along with ratio, progress and weight.
                val secondValue = ratioState.value
                val secondProgress = progressState.value
                val secondWeight = weightState.value
                val secondTitle = titleState.value
                val secondValueChange = remember(isEnabled, label) {
                    MacroValueChangeHandler(
                        isEnabled, label, titleState, nameState, ratioState, valueState, targetState, unitState,
                        fastingState, weightState, heightState, goalState, progressState, remainingState, 1
                    )
                }
                val secondValueUpdate = remember { StateUpdateAction(ratioState, 17) }
                val secondFieldEdit = remember(label, isEnabled) {
                    MacroFieldEditHandler(
                        label, isEnabled, progressState, ratioState, valueState, targetState, unitState,
                        fastingState, weightState, heightState, goalState, remainingState, 1
                    )
                }
                val secondSecondaryChange = remember(isEnabled, label) {
                    MacroSecondaryChangeHandler(
                        isEnabled, label, titleState, nameState, weightState, unitState, ratioState, progressState, 1
                    )
                }
                val secondSecondaryUpdate = remember { StateUpdateAction(weightState, 18) }
                // The second and third sections use MacroSectionUpdateHandler, which takes a
                // trailing index; it is 1 for this section.
                val secondUserUpdate = remember(user, onAction, isEnabled, label) {
                    MacroSectionUpdateHandler(
                        user, onAction, isEnabled, label, titleState, nameState, weightState, unitState,
                        ratioState, fastingState, heightState, goalState, progressState, remainingState, 1
                    )
                }
                // SecondMacroSection's parameter order differs from the other two sections: the
                // enabled flag comes first and the user update handler comes last.
                SecondMacroSection(
                    uiState.isEnabled,
                    user,
                    colors,
                    secondValue,
                    secondProgress,
                    label,
                    secondWeight,
                    secondTitle,
                    secondValueChange,
                    secondValueUpdate,
                    secondFieldEdit,
                    secondSecondaryChange,
                    secondSecondaryUpdate,
                    onAction,
                    secondUserUpdate
                )
                Spacer(modifier = Modifier.height(30.dp))

                val thirdValue = targetState.value
                val thirdRemaining = remainingState.value
                val thirdHeight = heightState.value
                val thirdValueChange = remember(isEnabled, label) {
                    MacroValueChangeHandler(
                        isEnabled, label, titleState, nameState, targetState, valueState, ratioState, unitState,
                        fastingState, weightState, heightState, goalState, progressState, remainingState, 2
                    )
                }
                val thirdValueUpdate = remember { StateUpdateAction(targetState, 19) }
                val thirdFieldEdit = remember(label, isEnabled) {
                    MacroFieldEditHandler(
                        label, isEnabled, remainingState, targetState, valueState, ratioState, unitState,
                        fastingState, weightState, heightState, goalState, progressState, 2
                    )
                }
                // Following the same pattern, heightState is the secondary state here and
                // remainingState is the third.
                val thirdSecondaryChange = remember(isEnabled, label) {
                    MacroSecondaryChangeHandler(
                        isEnabled, label, titleState, nameState, heightState, unitState, targetState, remainingState, 2
                    )
                }
                val thirdSecondaryUpdate = remember { StateUpdateAction(heightState, 14) }
                val thirdUserUpdate = remember(user, onAction, isEnabled, label) {
                    MacroSectionUpdateHandler(
                        user, onAction, isEnabled, label, titleState, nameState, heightState, unitState,
                        targetState, fastingState, weightState, goalState, progressState, remainingState, 0
                    )
                }
                // ThirdMacroSection takes onAction before its handlers and takes the enabled flag
                // last.
                ThirdMacroSection(
                    user,
                    thirdValue,
                    thirdRemaining,
                    thirdHeight,
                    label,
                    colors,
                    onAction,
                    thirdValueChange,
                    thirdValueUpdate,
                    thirdSecondaryChange,
                    thirdSecondaryUpdate,
                    thirdUserUpdate,
                    thirdFieldEdit,
                    uiState.isEnabled
                )

                // The footer shows three auto-sized texts in one centred row inside 26.dp of side
                // padding.
                Spacer(modifier = Modifier.height(28.dp))
                Box(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 26.dp)
                ) {
                    Row(
                        modifier = Modifier.align(Alignment.Center)
                    ) {
                        // StepBased auto-size shrinks the text in steps from 15.sp down to no less
                        // than 5.sp when it does not fit. The style's 15.sp fontSize matches that
                        // upper bound.
                        Text(
                            text = stringResource(2132083882),
                            autoSize = TextAutoSize.StepBased(5.sp, 15.sp),
                            style = TextStyles.primary().copy(color = colorResource(2131100229), fontSize = 15.sp)
                        )
                        // The two weight(1f) spacers split any leftover row width equally between
                        // the gaps around the middle text.
                        Spacer(modifier = Modifier.weight(1f))
                        // Joins the unit label and the label with a space, so "120" and "g" give
                        // "120 g". Reading unitLabel.value here recomposes the panel on each
                        // change.
                        Text(
                            text = "${unitLabel.value} $label",
                            autoSize = TextAutoSize.StepBased(5.sp, 15.sp),
                            style = TextStyles.tertiary().copy(color = textColor, fontSize = 15.sp)
                        )
                        Spacer(modifier = Modifier.weight(1f))
                        Text(
                            text = "${i.element} %",
                            color = percentColor,
                            autoSize = TextAutoSize.StepBased(5.sp, 14.sp),
                            fontSize = 14.sp,
                            fontFamily = FontFamily(Font(2131296271))
                        )
                    }
                }
                Spacer(modifier = Modifier.height(22.dp))
            }
        }
    }

}
