/*
 * Shows a modal bottom sheet for choosing a daily step goal, either by typing a value or by
 * tapping one of three preset chips. StepsGoalSheet finds the hosting activity, reads the
 * steps-goal state from an activity-scoped ProgressViewModel and passes it to StepsGoalContent,
 * which draws the header, the text field, the chips and the save button. The typed text is kept in
 * a local state that is reset whenever the view model's field value changes. Save and dismiss
 * first animate the sheet closed and only then call the caller's callbacks.
 */
package app.progress.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.dailyrecord2.ActionButton as PrimaryButton
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.StepsGoalUIState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.TypesSteps
import app.ui.components.SheetDragHandle as SheetHandle
import extensions.findActivity
import kotlinx.coroutines.launch
import app.notifications4.onClickModifier as appClickable
import app.progress.chart.ProgressViewModel
import unnamed.bodyTextStyle
import unnamed.labelTextStyle
import theme.optionTextStyle
import unnamed.titleTextStyle

/**
 * Sheet principal que muestra la lista de opciones para seleccionar la meta de pasos.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StepsGoalSheet(
    visible: Boolean,
    onSave: (String) -> Unit = {},
    onDismiss: () -> Unit
) {
    // The view model is looked up against the activity, so the sheet shares the instance owned by
    // that activity; with no activity found it stays null, the state below is null and the sheet
    // opens with an empty field and no chip selected.
    val activity = LocalView.current.context.findActivity()
    var viewModel: ProgressViewModel? = null
    if (activity != null) {
        viewModel = hiltViewModel<ProgressViewModel>(activity)
    }
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()

    // Keyed on visible, so the effect restarts on every change and drives the sheet state to show
    // or hide.
    LaunchedEffect(visible) {
        if (visible) sheetState.show() else sheetState.hide()
    }

    // When hidden, nothing below is composed, so the state flow is not collected and the
    // ModalBottomSheet leaves the composition.
    if (!visible) return

    // Calling collectAsState without an initial value works because stepsGoal is a StateFlow; each
    // new emission recomposes the content.
    val stepsState = viewModel?.stepsGoal?.collectAsState()

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.imePadding(),
        sheetState = sheetState,
        containerColor = colorResource(2131099957),
        dragHandle = null,
    ) {
        // The onSelect passed here does nothing, so text edits and chip taps are not forwarded
        // from this sheet; only save and dismiss reach the caller.
        StepsGoalContent(
            state = stepsState?.value,
            onSelect = {},
            onSave = { newValue ->
                scope.launch { sheetState.hide() }.invokeOnCompletion { onSave(newValue) }
            },
            onDismiss = {
                scope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() }
            }
        )
    }
}

/**
 * Componente individual que representa un botón de opción seleccionable.
 */
@Composable
fun StepsOptionItem(label: String, selected: Boolean, onClick: () -> Unit) {
    // Selected and unselected swap roles: the selected chip is filled with the color that
    // unselected chips use for their text.
    val textColor = if (selected) colorResource(2131102751) else colorResource(2131099869)
    // RoundedCornerShape(50) is a percentage, so the corners make a pill whatever the chip's size.
    Box(
        modifier = Modifier
            .background(
                if (selected) colorResource(2131099869) else colorResource(2131102514),
                RoundedCornerShape(50)
            )
            .appClickable { onClick() }
            .padding(horizontal = 30.dp, vertical = 10.dp)
    )
    {
        // The label starts at 14sp and shrinks in 0.25sp steps down to 8sp until it fits on one
        // line; if it still does not fit at 8sp it is cut off with an ellipsis.
        BasicText(
            text = label,
            style = optionTextStyle.copy(color = textColor, fontSize = 14.sp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            autoSize = TextAutoSize.StepBased(minFontSize = 8.sp, maxFontSize = 14.sp, stepSize = 0.25.sp)
        )
    }
}

/**
 * Contenido interno del sheet que organiza las opciones y el título.
 */
@Composable
fun StepsGoalContent(
    state: StepsGoalUIState?,
    onSave: (String) -> Unit,
    onSelect: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // The local copy is remembered per field value from the state, so typing edits only this copy
    // until the state emits a different value, which replaces what was typed.
    val stepsText = remember(state?.stepTextFieldState) { mutableStateOf(state?.stepTextFieldState) }
    val focusRequester = remember { FocusRequester() }

    Column(Modifier.fillMaxWidth()) {
        SheetHandle()
        Spacer(Modifier.height(15.dp))
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            Image(painterResource(2131233669), "", Modifier.size(26.dp))
            Spacer(Modifier.width(10.dp))
            BasicText(
                text = stringResource(2132087949),
                style = titleTextStyle.copy(color = colorResource(2131099869))
            )
            // The weighted spacer takes all remaining width and pushes the close icon to the far
            // end of the header row.
            Spacer(Modifier.weight(1f))
            Image(
                painter = painterResource(2131232336),
                contentDescription = "",
                modifier = Modifier.appClickable { onDismiss() },
                colorFilter = ColorFilter.tint(colorResource(2131099869))
            )
        }
        Spacer(Modifier.height(28.dp))
        BasicText(
            text = stringResource(2132087948),
            modifier = Modifier.fillMaxWidth(),
            style = bodyTextStyle.copy(
                color = colorResource(2131100175),
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
        )
        Spacer(Modifier.height(12.dp))
        // The column, the box and the inner wrappers all request focus on tap, so a tap anywhere
        // in the input area focuses the text field that holds this requester.
        Column(
            modifier = Modifier.fillMaxWidth().appClickable { focusRequester.requestFocus() },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Modifier order matters here: the 60dp outer padding comes before the background, so
            // the rounded fill is inset from the sheet edges, and the inner padding applied later
            // sits inside the fill and border.
            var inputModifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 60.dp)
                .background(colorResource(2131102512), RoundedCornerShape(24.dp))
            // The border is only drawn in light theme
            if (!isSystemInDarkTheme()) {
                inputModifier = inputModifier.then(
                    Modifier.border(0.5.dp, colorResource(2131102513), RoundedCornerShape(24.dp))
                )
            }
            Box(
                modifier = inputModifier
                    .padding(horizontal = 10.dp, vertical = 16.dp)
                    .appClickable { focusRequester.requestFocus() },
                contentAlignment = Alignment.Center
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth().appClickable { focusRequester.requestFocus() },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(
                        modifier = Modifier.fillMaxWidth().appClickable { focusRequester.requestFocus() },
                        contentAlignment = Alignment.Center
                    ) {
                        CompositionLocalProvider(
                            LocalTextSelectionColors provides TextSelectionColors(
                                handleColor = colorResource(2131100010),
                                backgroundColor = colorResource(2131100010).copy(alpha = 0.4f)
                            )
                        ) {
                            // A null local value falls back to an empty TextFieldValue; each edit
                            // updates the local copy before passing its plain text to onSelect.
                            BasicTextField(
                                value = stepsText.value ?: TextFieldValue(),
                                onValueChange = {
                                    stepsText.value = it
                                    onSelect(it.text)
                                },
                                modifier = Modifier.focusRequester(focusRequester)
                            )
                        }
                        // The icon is aligned to the end of the same box as the field and drawn
                        // over it, 30dp in from the right edge.
                        Image(
                            painterResource(2131233668),
                            "",
                            Modifier.align(Alignment.CenterEnd).padding(end = 30.dp)
                        )
                    }
                    BasicText(
                        text = stringResource(2132087946),
                        style = labelTextStyle.copy(color = colorResource(2131099993))
                    )
                }
            }
        }
        Spacer(Modifier.height(24.dp))
        Row(Modifier.fillMaxWidth().padding(horizontal = 20.dp)) {
            // A chip is selected only when the state's numberSteps equals its TypesSteps entry, so
            // with a null state none is selected; tapping sends that entry's stringValue to
            // onSelect.
            val threeThousand = TypesSteps.THREE_THOUSAND_STEPS.stringValue
            StepsOptionItem(
                label = threeThousand,
                selected = state?.numberSteps == TypesSteps.THREE_THOUSAND_STEPS,
                onClick = { onSelect(threeThousand) }
            )
            // The two weighted spacers split the leftover width equally, so the three chips sit at
            // the start, middle and end of the row.
            Spacer(Modifier.weight(1f))

            val sixThousand = TypesSteps.SIX_THOUSAND_STEPS.stringValue
            StepsOptionItem(
                label = sixThousand,
                selected = state?.numberSteps == TypesSteps.SIX_THOUSAND_STEPS,
                onClick = { onSelect(sixThousand) }
            )
            Spacer(Modifier.weight(1f))
            val tenThousand = TypesSteps.TEN_THOUSAND_STEPS.stringValue
            StepsOptionItem(
                label = tenThousand,
                selected = state?.numberSteps == TypesSteps.TEN_THOUSAND_STEPS,
                onClick = { onSelect(tenThousand) }
            )
        }
        Spacer(Modifier.height(10.dp))
        BasicText(
            text = stringResource(2132087094),
            modifier = Modifier.fillMaxWidth(),
            style = bodyTextStyle.copy(
                color = colorResource(2131102516),
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
        )

        Spacer(Modifier.height(32.dp))
        // Saves whatever text is in the local field, or an empty string if it is null; no number
        // check is done here, so non-numeric input reaches onSave as typed.
        PrimaryButton(
            modifier = Modifier.padding(horizontal = 20.dp),
            text = stringResource(2132087352),
            cornerRadius = 100.dp,
            onClick = { onSave(stepsText.value?.text.orEmpty()) }
        )
        Spacer(Modifier.height(10.dp))
        // Reserves the navigation bar's height under the button so it stays above the system
        // navigation bar.
        Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
    }
}
