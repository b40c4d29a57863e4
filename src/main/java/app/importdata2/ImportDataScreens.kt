/*
 * A modal bottom sheet for picking the weight unit of imported data. ImportDataScreen shows it
 * only while shouldNavigate is true, expanding it through ConditionalFlowEffect, with
 * WeightUnitPicker as its content. The picker seeds its own selection from the view model's state
 * and renders three UnitOptionRow entries. Done reports the chosen unit key, hides the sheet, then
 * calls onNextClick; dismissing the sheet hides it and calls onNextClick with no unit reported.
 */
package app.importdata2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.importdata.ImportDataViewModel
import app.ui.components.OnboardingButton
import app.ui.compose2.resolveColor
import app.notifications4.capitalizeFirstLetter
import app.notifications4.onClickModifier as clickableItem
import app.ui.theme.headingTextStyle
import unnamed.labelTextStyle
import com.dalrivo.technologies.Draleto.R
import kotlinx.coroutines.launch

/**
 * Shared horizontal inset for the heading, option rows and Done button, so their edges line up.
 */
val spacing = 20.dp

/**
 * Bottom sheet for choosing the weight unit of the imported data
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ImportDataScreen(
    viewModel: ImportDataViewModel = hiltViewModel(),
    shouldNavigate: Boolean,
    onNextClick: () -> Unit,
    onUnitSelected: (String) -> Unit,
) {
    // Skipping the partially expanded stop means the sheet opens straight to full height and
    // hide() goes straight to hidden.
    val flow = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Needed because the sheet callbacks are plain lambdas but hide() suspends; its jobs are
    // cancelled when this screen leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // Restarts on each change of shouldNavigate; only a change to true calls show().
    LaunchedEffect(shouldNavigate) {
        ConditionalFlowEffect(shouldShow = shouldNavigate, flow = flow)()
    }

    // Turning the flag false removes the sheet from composition at once, without a hide animation.
    if (shouldNavigate) {
        // No drag handle is drawn, and window insets are zeroed here so the picker pads the
        // navigation bar itself.
        ModalBottomSheet(
            onDismissRequest = {
                coroutineScope.launch {
                    // Dismissal ends here: the sheet hides, then onNextClick runs, and
                    // onUnitSelected is never called on this path.
                    SuspendThenInvokeEffect(flow = flow, onDone = onNextClick)()
                }
            },
            modifier = Modifier,
            sheetState = flow,
            containerColor = resolveColor(R.color.sheet_background),
            contentColor = resolveColor(R.color.sheet_background),
            dragHandle = {},
            contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
        ) {
            WeightUnitPicker(
                viewModel = viewModel,
                onComplete = { unit ->
                    coroutineScope.launch {
                        // The unit is reported before hiding starts, so it is delivered even if
                        // this coroutine is cancelled mid-hide, which would skip onNextClick.
                        InvokeSuspendThenCallbackEffect(
                            onItem = onUnitSelected,
                            item = unit,
                            flow = flow,
                            onDone = onNextClick,
                        )()
                    }
                },
            )
        }
    }
}

/**
 * Tapping the row passes the opposite of isSelected; the checkbox passes its own new checked
 * value.
 */
@Composable
fun UnitOptionRow(
    unit: String,
    isSelected: Boolean,
    onSelected: (Boolean) -> Unit,
) {
    // Padding before the background insets the rounded white card from the screen edges; the later
    // padding spaces the content inside the card.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = spacing)
            .background(resolveColor(R.color.white), RoundedCornerShape(16.dp))
            .padding(horizontal = 20.dp, vertical = 18.5.dp)
            .clickableItem(onClick = { onSelected(!isSelected) }),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BasicText(
            text = unit,
            style = labelTextStyle().copy(
                color = resolveColor(R.color.black),
                fontSize = 16.sp,
            ),
        )

        Spacer(modifier = Modifier.weight(1f))

        SelectionCheckbox(
            checked = isSelected,
            onCheckedChange = { onSelected(it) },
            shape = CircleShape,
            checkedColor = resolveColor(R.color.black),
            borderColor = resolveColor(R.color.green),
        )
    }
}

/**
 * Weight unit picker section
 */
@Composable
fun WeightUnitPicker(
    viewModel: ImportDataViewModel?,
    onComplete: (String) -> Unit,
) {
    // With a null view model nothing is preselected and Done stays disabled until a row is tapped.
    val uiState = viewModel?.uiStateFlow?.collectAsState()
    // appNameRes is a string resource id; when it or the state is missing, the heading is
    // formatted without an app name.
    val appName = uiState?.value?.uiData?.appNameRes?.let { stringResource(id = it) } ?: ""
    val selectedWeightUnit = uiState?.value?.uiData?.selectedWeightUnit

    // Seeded from the view model and reset whenever that value changes; taps change only this
    // local state until Done is pressed.
    var selectedWeightUnitState by remember(selectedWeightUnit) { mutableStateOf(selectedWeightUnit) }

    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // Heading
        BasicText(
            text = stringResource(id = R.string.import_data_units_heading, appName),
            modifier = Modifier.padding(horizontal = spacing),
            style = headingTextStyle().copy(
                color = resolveColor(R.color.black),
                fontSize = 22.sp,
                textAlign = TextAlign.Center,
            ),
        )

        // Each row below ignores the Boolean it receives and sets its own fixed key, so tapping
        // the selected row keeps it selected.
        Spacer(modifier = Modifier.height(40.dp))

        // Weight unit options
        UnitOptionRow(
            unit = stringResource(id = R.string.import_data_units_kilograms),
            isSelected = selectedWeightUnitState == "kilograms",
            onSelected = { selectedWeightUnitState = "kilograms" },
        )
        Spacer(modifier = Modifier.height(14.dp))
        UnitOptionRow(
            unit = stringResource(id = R.string.import_data_units_pounds).capitalizeFirstLetter(),
            isSelected = selectedWeightUnitState == "pounds",
            onSelected = { selectedWeightUnitState = "pounds" },
        )
        Spacer(modifier = Modifier.height(14.dp))
        UnitOptionRow(
            unit = stringResource(id = R.string.import_data_units_stones),
            isSelected = selectedWeightUnitState == "stones",
            onSelected = { selectedWeightUnitState = "stones" },
        )

        Spacer(modifier = Modifier.height(40.dp))

        // The button's click repeats the null check, so onComplete never receives null.
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Done button, enabled once a unit is selected
            OnboardingButton(
                modifier = Modifier.padding(horizontal = spacing),
                enabled = selectedWeightUnitState != null,
                text = stringResource(id = R.string.done),
                fontFamily = FontFamily(Font(R.font.button_font)),
                height = 50.dp,
                onClick = { selectedWeightUnitState?.let(onComplete) },
            )

            Spacer(modifier = Modifier.height(26.dp))
        }

        // Replaces the zeroed sheet insets, keeping the button above the navigation bar.
        Spacer(
            modifier = Modifier.height(
                WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding(),
            ),
        )
    }
}
