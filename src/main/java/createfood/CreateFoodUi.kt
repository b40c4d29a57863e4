/*
 * Builds the bottom sheet for creating a food entry, along with the form pieces it uses:
 * floating-label input fields with numeric filtering, a field with a dropdown button, collapsible
 * cards with an auto-fill chip, and a speech-bubble hint. CreateFoodScreen waits until the
 * create-food view model reports ready. It then opens the sheet, tells the view model it was
 * opened, and forwards scan-key changes and estimate responses to it. ScanOptionsSection reads the
 * UI state flags to decide between scan buttons and the estimate banner, and starts
 * ScanFoodWithPhotoActivity through activity-result launchers whose results come back through its
 * callbacks. The plain functions at the end convert, parse, compare and format the values these
 * fields hold.
 */
package createfood

import actions.ButtonAction
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.window.PopupProperties
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.NutrientCloudModel
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.scanFoodWithLabel.ScanFoodWithPhotoActivity
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ui.compose.DropDownItem
import app.feed2.bringIntoViewOnFocus
import modifiers.clearFocusOnKeyboardDismiss
import uiutils.pxToDp
import modifiers.thenIf
import dialogs.ConfirmDialog
import effects.softShadow
import extensions.findActivity
import formatting.toPrettyStr
import launchers.ScopedLauncher
import app.belravo.BelraVoViewModel
import shared.SharedViewModel
import transformations.SuffixVisualTransformation
import typography.bubbleText
import typography.chipLabel
import typography.fieldText
import typography.sectionTitle
import app.notifications4.noRippleClickable
import mathutil.StringUtils.normalizeDecimalSeparator
import viewmodel.CreateFoodViewModel
import java.util.Locale

/**
 * Draws a rounded bubble with a small tip image under its lower left edge. It lifts itself up by
 * its own measured height, so it appears above the point where it is placed rather than covering
 * it.
 */
@Composable
fun BubbleTipWithText(text: String, modifier: Modifier = Modifier) {
    // Starts at 0, so the bubble is not shifted on the first frame. Once onSizeChanged reports,
    // say, 96 px, the offset lambda moves the whole box 96 px up. The lambda form of offset reads
    // this state when the box is placed.
    var bubbleHeight by remember { mutableIntStateOf(0) }
    Box(
        modifier = modifier
            .onSizeChanged { bubbleHeight = it.height }
            .offset { IntOffset(0, -bubbleHeight) }
    ) {
        // The 12 dp bottom padding sits outside the background, which leaves room below the bubble
        // for the tip image aligned to the outer box's bottom start.
        Box(
            modifier = Modifier
                .padding(bottom = 12.dp)
                .background(colorResource(2131100121), RoundedCornerShape(24.dp))
                .padding(horizontal = 12.dp, vertical = 10.dp)
        ) {
            Text(
                text = text,
                color = colorResource(2131099868),
                textAlign = TextAlign.Center,
                style = TextStyle.bubbleText
            )
        }
        // Tinted with the same colour resource as the bubble background, so tip and bubble read as
        // one shape. It sits 41 dp in from the start edge.
        Image(
            painter = painterResource(id = R.drawable.tip_icon_no_color),
            contentDescription = "Bubble Bottom",
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(start = 41.dp)
                .size(16.5.dp),
            colorFilter = ColorFilter.tint(colorResource(2131100121))
        )
    }
}

/**
 * Rounded button with fixed inner padding. The enabled flag only switches the label between bold
 * and normal weight; the Button itself is never disabled, so onClick always fires.
 */
@Composable
fun ActionButton(modifier: Modifier, text: String, onClick: () -> Unit, enabled: Boolean, color: Color) {
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(20.dp),
        colors = ButtonDefaults.buttonColors(containerColor = color),
        contentPadding = PaddingValues(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 10.dp)
    ) {
        Text(text = text, fontWeight = if (enabled) FontWeight.Bold else FontWeight.Normal)
    }
}

/**
 * Tappable row styled like an input field. It shows value, or label when value is empty, and puts
 * trailingContent centred in a fixed 48 dp slot at the end.
 */
@Composable
fun LabeledActionRow(
    modifier: Modifier = Modifier,
    value: String,
    label: String,
    trailingContent: @Composable () -> Unit,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(62.dp)
            .background(colorResource(2131099735), RoundedCornerShape(20.dp))
            .border(0.5.dp, colorResource(2131100122), RoundedCornerShape(20.dp))
            .noRippleClickable { onClick() },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // ifEmpty and isBlank differ here. A value of only spaces is shown as those spaces but in
        // the placeholder colour, while an empty value shows the label.
        Text(
            text = value.ifEmpty { label },
            modifier = Modifier.padding(start = 16.dp),
            color = colorResource(if (value.isBlank()) 2131100128 else 2131099869),
            style = TextStyle.fieldText
        )
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(48.dp),
            contentAlignment = Alignment.Center
        ) {
            trailingContent()
        }
    }
}

/**
 * Floating-label text field next to a button that toggles a list built from dropdownOptions.
 * Picking an option calls onSelect and closes the list. The field stays editable, so the value can
 * be typed or picked.
 */
@Composable
fun DropdownField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    onFocusChange: (Boolean) -> Unit,
    label: String,
    placeholder: String?,
    supportingText: String? = null,
    enabled: Boolean = true,
    isError: Boolean = true,
    keyboardOptions: KeyboardOptions,
    errorText: String,
    dropdownOptions: List<String>,
    onSelect: (String) -> Unit
) {
    val buttonColor = colorResource(2131100124)
    // expanded drives whether the list shows. buttonWidth keeps the button's measured width in
    // pixels so the list can be given the same width.
    var expanded by remember { mutableStateOf(false) }
    var buttonWidth by remember { mutableIntStateOf(0) }
    var isFocused by remember { mutableStateOf(false) }
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // The label animates from 16 sp down to 12 sp over 200 ms once the field has focus or holds
    // text, and grows back when the field is empty and unfocused.
    val labelFontSize by animateFloatAsState(
        if (!isFocused && value.isEmpty()) 16f else 12f,
        tween(200)
    )
    val labelStyle = TextStyle(fontSize = labelFontSize.sp)
    // Only the Number and Decimal keyboard types turn on the parse check in onValueChange; any
    // other keyboard type accepts free text.
    val isNumeric = keyboardOptions.keyboardType == KeyboardType.Number ||
        keyboardOptions.keyboardType == KeyboardType.Decimal

    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(62.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        BasicTextField(
            value = value,
            onValueChange = { newValue ->
                if (!isNumeric || newValue.isEmpty() || parseFloatOrNull(newValue) != null) {
                    // An edit that would leave a numeric field unparseable is dropped, so the
                    // field keeps its previous text; clearing the field to empty is always let
                    // through. The callback is also skipped when the text is the same as the
                    // current value.
                    if (newValue != value) onValueChange(newValue)
                }
            },
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
                .clearFocusOnKeyboardDismiss()
                .bringIntoViewOnFocus()
                .onFocusChanged {
                    // This local focus flag drives the label size, the border colour, the suffix
                    // transformation and whether the inner text is drawn. The caller receives the
                    // same value through onFocusChange.
                    isFocused = it.isFocused
                    onFocusChange(it.isFocused)
                }
                .background(colorResource(2131099735), RoundedCornerShape(20.dp))
                .border(
                    0.5.dp,
                    colorResource(if (isFocused) 2131100123 else 2131100122),
                    RoundedCornerShape(20.dp)
                ),
            textStyle = TextStyle.fieldText.copy(color = colorResource(2131099869)),
            keyboardOptions = keyboardOptions,
            keyboardActions = KeyboardActions(
                onDone = { focusManager.clearFocus() },
                onNext = { focusManager.moveFocus(FocusDirection.Down) }
            ),
            singleLine = true,
            visualTransformation = if (!isFocused && value.isEmpty() || placeholder == null) {
                // The condition groups as (unfocused and empty) or no placeholder. So
                // SuffixVisualTransformation with the placeholder applies only when a placeholder
                // exists and the field is focused or holds text.
                VisualTransformation.None
            } else {
                SuffixVisualTransformation(placeholder, false)
            },
            cursorBrush = SolidColor(colorResource(2131099869)),
            decorationBox = { innerTextField ->
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Center
                ) {
                    // The label colour follows isError, which defaults to true for this field.
                    Text(text = label, style = labelStyle, color = colorResource(if (isError) 2131100127 else 2131099868))
                    // An empty, unfocused field draws only the large label; the inner text and
                    // cursor appear once it is focused or filled.
                    if (isFocused || value.isNotEmpty()) innerTextField()
                    // supportingText is drawn under the label only while the field is enabled and
                    // empty.
                    if (enabled && supportingText != null && value.isEmpty()) {
                        Text(text = supportingText, style = TextStyle.fieldText)
                    }
                }
            }
        )
        Box {
            // The button's label is errorText. Each tap flips expanded, so a second tap closes the
            // list again.
            ActionButton(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(vertical = 2.dp)
                    .onSizeChanged { buttonWidth = it.width },
                text = errorText,
                onClick = { expanded = !expanded },
                enabled = true,
                color = buttonColor
            )
            // Items are rebuilt on each composition from dropdownOptions. Each item passes the
            // option as both of its first two arguments, and its click reports the option and then
            // sets expanded to false.
            val items = dropdownOptions.map { option ->
                DropDownItem(
                    option,
                    option,
                    onClick = {
                        onSelect(option)
                        expanded = false
                    }
                )
            }
            // Gets the button width converted from pixels to dp, the expanded flag and the items.
            // Its final lambda sets expanded to false, which closes the list without a selection.
            com.facebook.appevents.g_2.f(
                Modifier.width(pxToDp(buttonWidth)),
                expanded,
                items,
                false,
                DpOffset(0.dp, 0.dp),
                buttonColor,
                PopupProperties(),
                { }
            ) { expanded = false }
        }
    }
}

/**
 * Floating-label input for a nutrient value, with an optional suffix, an optional action button
 * beside it, and a hint bubble above the field. The bubble shows while the field has focus and
 * errorText is not blank.
 */
@Composable
fun NutrientInputField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    onFocusChange: (Boolean) -> Unit,
    enabled: Boolean = false,
    label: String,
    placeholder: String? = null,
    suffix: String? = null,
    isError: Boolean = true,
    isFocused: Boolean = true,
    keyboardOptions: KeyboardOptions,
    onClick: (() -> Unit)? = null,
    errorText: String = "",
    supportingText: String = "",
    action: ButtonAction? = null,
    containerColor: Color = colorResource(2131100124),
    singleLine: Boolean = false
) {
    // hasFocus tracks this field's own focus and is separate from the isFocused parameter. Passing
    // isFocused as false forces the inner text to be drawn even when the field is empty and
    // unfocused.
    var hasFocus by remember { mutableStateOf(false) }
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    val labelFontSize by animateFloatAsState(
        if (!hasFocus && value.isEmpty()) 16f else 12f,
        tween(200)
    )
    val labelStyle = TextStyle(fontSize = labelFontSize.sp)
    val isNumeric = keyboardOptions.keyboardType == KeyboardType.Number ||
        keyboardOptions.keyboardType == KeyboardType.Decimal

    Box {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(62.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The border colour checks enabled first, so an enabled field keeps that colour even
            // while focused. Otherwise focus picks between the other two colours.
            BasicTextField(
                value = value,
                onValueChange = { newValue ->
                    if (!isNumeric || newValue.isEmpty() || parseFloatOrNull(newValue) != null) {
                        // Same filter as DropdownField: for numeric keyboards the text must be
                        // empty or parse through parseFloatOrNull, and unchanged text is not
                        // reported.
                        if (newValue != value) onValueChange(newValue)
                    }
                },
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .clearFocusOnKeyboardDismiss()
                    .bringIntoViewOnFocus()
                    .onFocusChanged {
                        // Drives the label animation, border, suffix, inner text and bubble
                        // visibility. The caller gets the same value through onFocusChange.
                        hasFocus = it.isFocused
                        onFocusChange(it.isFocused)
                    }
                    .background(colorResource(2131099735), RoundedCornerShape(20.dp))
                    .thenIf(enabled) { this }
                    .border(
                        0.5.dp,
                        colorResource(
                            if (enabled) 2131100127 else if (hasFocus) 2131100123 else 2131100122
                        ),
                        RoundedCornerShape(20.dp)
                    ),
                textStyle = TextStyle.fieldText.copy(color = colorResource(2131099869)),
                keyboardOptions = keyboardOptions,
                keyboardActions = KeyboardActions(
                    onDone = { focusManager.clearFocus() },
                    onNext = { focusManager.moveFocus(FocusDirection.Down) }
                ),
                singleLine = true,
                visualTransformation = if (!hasFocus && value.isEmpty() || placeholder == null) {
                    // Groups as (unfocused and empty) or no placeholder, so the placeholder suffix
                    // transformation is used only when a placeholder is given and the field is
                    // focused or filled.
                    VisualTransformation.None
                } else {
                    SuffixVisualTransformation(placeholder, false)
                },
                cursorBrush = SolidColor(colorResource(2131099869)),
                decorationBox = { innerTextField ->
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .thenIf(onClick != null) { noRippleClickable { onClick?.invoke() } },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The label column takes the remaining width, which keeps the optional
                        // suffix text pinned to the end of the row.
                        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Center) {
                            // The label uses the error colour only when isError and enabled are
                            // both true. With singleLine it is cut to one line; otherwise it may
                            // wrap freely.
                            Text(
                                text = label,
                                style = labelStyle,
                                color = colorResource(if (isError && enabled) 2131100127 else 2131099868),
                                maxLines = if (singleLine) 1 else Int.MAX_VALUE
                            )
                            // Shown when focused or filled, or always when the isFocused parameter
                            // is false. With the defaults, an empty unfocused field draws just the
                            // label.
                            if (hasFocus || value.isNotEmpty() || !isFocused) innerTextField()
                        }
                        // The suffix text follows focus and content only, so it ignores the
                        // isFocused parameter.
                        if (suffix != null && (hasFocus || value.isNotEmpty())) {
                            Text(text = suffix, style = TextStyle.fieldText)
                        }
                    }
                }
            )
            // The button appears only when supportingText has visible characters and an action is
            // given. Passing enabled as false draws its label in normal weight; it still responds
            // to taps.
            if (!supportingText.isBlank() && action != null) {
                ActionButton(
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(vertical = 2.dp),
                    text = supportingText,
                    onClick = action,
                    enabled = false,
                    color = containerColor
                )
            }
        }
        // Placed in the outer Box after the Row, so it draws over the row. BubbleTipWithText then
        // moves itself above the top edge of the box.
        AnimatedVisibility(
            visible = hasFocus && !errorText.isBlank(),
            label = "BubbleAnimation"
        ) {
            BubbleTipWithText(errorText)
        }
    }
}

/**
 * Hosts the create-food flow in a full-height modal bottom sheet. It also owns two dialogs: one
 * that confirms discarding changes, and a confirmation dialog that the sheet content can open.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CreateFoodScreen(
    onBack: () -> Unit,
    onCreate: (String) -> Unit
) {
    val context = LocalContext.current
    val activity: ComponentActivity? = context.findActivity()
    // Default-scoped view models are created first. When an activity is found, the shared and
    // create-food ones are replaced by activity-scoped instances, while scanViewModel always keeps
    // the default scope.
    var sharedViewModel: SharedViewModel = hiltViewModel()
    var createFoodViewModel: CreateFoodViewModel = hiltViewModel()
    val scanViewModel: BelraVoViewModel = hiltViewModel()
    // Prefer the activity-scoped instances so state survives across screens
    if (activity != null) {
        sharedViewModel = hiltViewModel(activity)
        createFoodViewModel = hiltViewModel(activity)
    }
    val sharedState = sharedViewModel.userData.observeAsState()
    val uiState = createFoodViewModel.uiState.collectAsState()
    val scope = rememberCoroutineScope()
    val secondaryScope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scrollState = rememberScrollState()
    // Remembered without keys, so one ScopedLauncher bound to scope lives as long as this
    // composable stays in composition.
    val eventHandler = remember { ScopedLauncher(scope) }
    var showDiscardDialog by remember { mutableStateOf(false) }
    var showConfirmationDialog by remember { mutableStateOf(false) }

    // The early return comes after every remember call, so their positions stay stable across
    // recompositions. Nothing below runs, including showing the sheet and calling onOpened, until
    // the view model reports isReady.
    if (!uiState.value.isReady) return

    val estimateResponse = scanViewModel.estimateResponse.collectAsState()

    // Keyed on Unit, so the sheet is shown once when this part first enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        sheetState.show()
    }
    LaunchedEffect(Unit) {
        createFoodViewModel.onOpened()
    }
    // Runs once on entry and again whenever either scan key changes, letting the view model react
    // to a new label or front scan.
    LaunchedEffect(uiState.value.labelScanKey, uiState.value.frontScanKey) {
        createFoodViewModel.onScanTriggered()
    }
    // Restarts for each new estimate value; a null value is ignored.
    LaunchedEffect(estimateResponse.value) {
        estimateResponse.value?.let { createFoodViewModel.onEstimateReceived(it) }
    }

    // Captured once without keys, so every recomposition reuses the first object read from the
    // view model.
    val nutrientFormState = remember { createFoodViewModel.nutrientFormState }

    // Sheet gestures are off, so the sheet cannot be swiped closed; dismissal goes to the view
    // model through onDismissRequest. In light theme the status and navigation bars get dark
    // icons.
    ModalBottomSheet(
        onDismissRequest = { createFoodViewModel.onDismiss() },
        sheetState = sheetState,
        sheetGesturesEnabled = false,
        containerColor = colorResource(2131099733),
        dragHandle = null,
        properties = ModalBottomSheetProperties(
            isAppearanceLightStatusBars = !isSystemInDarkTheme(),
            isAppearanceLightNavigationBars = !isSystemInDarkTheme()
        )
    ) {
        // Arguments are passed by position, so their order must match CreateFoodSheetContent's
        // parameter list. The two lambdas open the discard and confirmation dialogs by setting the
        // flags above.
        CreateFoodSheetContent(
            scrollState,
            eventHandler,
            createFoodViewModel,
            onCreate,
            uiState.value,
            scope,
            sheetState,
            sharedState.value,
            { showDiscardDialog = true },
            sharedViewModel,
            scanViewModel,
            nutrientFormState,
            { showConfirmationDialog = true },
            secondaryScope,
            context
        )
    }

    // Dismissing only hides the dialog. Confirming hides it and then calls discardChanges on the
    // view model.
    ConfirmDialog(showDiscardDialog, { showDiscardDialog = false }) {
        showDiscardDialog = false
        createFoodViewModel.discardChanges()
    }
    // Visible while showConfirmationDialog is true; its callback only sets the flag back to false.
    ConfirmationDialog(showConfirmationDialog) {
        showConfirmationDialog = false
    }
}

/**
 * Divides a nutrient value by a quantity-based divisor chosen by comparing unit with localized
 * string resources, so matching depends on the app's current language. A null value gives null.
 */
fun convertNutrientValue(value: Float?, context: Context, quantity: Double, unit: String, useUpperLimit: Boolean): Double? {
    if (value == null) return null
    // -1 marks a value that was never entered
    if (value != -1.0f) {
        // Example for the first string: value 20 and quantity 100 give 0.2, passed to g0 with 3.
        // For the second string the divisor is quantity/0.035274, so 20/(100/0.035274) is about
        // 0.00705. In the four named cases a quantity of 0 passes the value through undivided.
        return when (unit) {
            context.getString(2132084700) ->
                if (quantity == 0.0) com.bumptech.glide.g0(value.toDouble(), 3)
                else com.bumptech.glide.g0(value / quantity, 3)
            context.getString(2132086305) ->
                if (quantity == 0.0) com.bumptech.glide.g0(value.toDouble(), 3)
                else com.bumptech.glide.g0(value / (quantity / 0.035274), 3)
            context.getString(2132084522) ->
                if (quantity == 0.0) com.bumptech.glide.g0(value.toDouble(), 3)
                else com.bumptech.glide.g0(value / com.bumptech.glide.E(quantity), 3)
            context.getString(2132085637) ->
                if (quantity == 0.0) com.bumptech.glide.g0(value.toDouble(), 3)
                else com.bumptech.glide.g0(value / quantity, 3)
            else -> com.bumptech.glide.g0(value / quantity, 3)
        }
    }
    // Reached only for the -1 marker: useUpperLimit returns 99999.0, otherwise 0.0.
    return if (useUpperLimit) 99999.0 else 0.0
}

/**
 * Lays out the create-food form as three collapsible cards for basic info, nutrients and extras.
 * Above them it shows either the scan buttons or the estimate banner, chosen from the UI state
 * flags.
 */
@Composable
fun ScanOptionsSection(
    state: UiState,
    isExpanded: Boolean,
    onToggle: (Boolean) -> Unit,
    onScanLabel: () -> Unit,
    onScanFront: (Boolean) -> Unit,
    onScanBarcode: (Boolean) -> Unit,
    onManual: (Int, Boolean) -> Unit,
    onEstimate: () -> Unit,
    onRetry: (String) -> Unit,
    onSkip: (Boolean) -> Unit,
    onDone: () -> Unit
) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    val scope = rememberCoroutineScope()
    // Each launcher starts an activity for a result. A scan reports onEstimate only on RESULT_OK,
    // and the basic-info and nutrients launchers call onToggle(true) only on RESULT_OK. The
    // content launcher always calls onScanBarcode, passing whether the result was OK.
    val scanLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) onEstimate()
    }
    val basicInfoLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) onToggle(true)
    }
    val contentLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onScanBarcode(result.resultCode == Activity.RESULT_OK)
    }
    val nutrientsLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) onToggle(true)
    }

    // True only when both halves were filled automatically, neither was edited by hand, no
    // estimate error is being shown, and the required fields are present.
    val canEstimate = state.nutrientsAutoFilled && state.basicInfoAutoFilled && !state.basicInfoEdited &&
        !state.nutrientsEdited && (state.estimateError == null || !state.showEstimateError) &&
        state.hasRequiredFields()

    // Reports canEstimate through onSkip once on entry and again each time the value changes.
    LaunchedEffect(canEstimate) {
        onSkip(canEstimate)
    }

    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.padding(start = 18.dp, top = 24.dp, end = 18.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(modifier = Modifier.fillMaxWidth()) {
                Column(modifier = Modifier.fillMaxWidth()) {
                    // && binds tighter than ||. The scan buttons show either when nothing has been
                    // auto-filled, edited or switched to manual entry, or when both halves were
                    // auto-filled but required fields are still missing.
                    val showScanOptions = !state.nutrientsAutoFilled && !state.basicInfoAutoFilled &&
                        !state.isManualEntry && !state.nutrientsEdited && !state.basicInfoEdited ||
                        state.nutrientsAutoFilled && state.basicInfoAutoFilled && !state.hasRequiredFields()
                    // With no enter or exit transitions, the buttons appear and vanish instantly.
                    AnimatedVisibility(
                        visible = showScanOptions,
                        enter = EnterTransition.None,
                        exit = ExitTransition.None
                    ) {
                        ScanButtons(state, onToggle, context, scanLauncher)
                    }
                }
                // Both columns sit in the same Box and overlap. The banner shows only while
                // canEstimate is true, and it is drawn on top of the scan buttons column.
                Column(modifier = Modifier.fillMaxWidth()) {
                    AnimatedVisibility(
                        visible = canEstimate,
                        enter = EnterTransition.None,
                        exit = ExitTransition.None
                    ) {
                        EstimateBanner(isExpanded, context, onDone)
                    }
                }
            }
            // zIndex 1 draws this card above its later siblings. Its header toggle calls onManual
            // with index 0 and the inverted expanded flag; the other cards use 1 and 2.
            CollapsibleSection(
                modifier = Modifier.zIndex(1f),
                title = stringResource(2132083625),
                onClick = { LaunchNameAndBrandStep(context, basicInfoLauncher) },
                autoFilled = state.basicInfoAutoFilled || state.basicInfoEdited,
                expanded = state.isBasicInfoExpanded,
                onToggle = { onManual(0, !state.isBasicInfoExpanded) }
            ) {
                BasicInfoFields(state, onScanLabel, onToggle, focusManager, context, contentLauncher, scope)
            }
            // The chip starts the nutritional-label step through nutrientsLauncher, so an OK
            // result calls onToggle(true).
            CollapsibleSection(
                title = stringResource(2132083626),
                onClick = { LaunchNutritionalLabelStep(context, nutrientsLauncher) },
                autoFilled = state.nutrientsAutoFilled || state.nutrientsEdited,
                expanded = state.isNutrientsExpanded,
                onToggle = { onManual(1, !state.isNutrientsExpanded) }
            ) {
                NutrientFields(state, onScanFront, onToggle, context)
            }
            // This card's chip starts the barcode scan, but it shares nutrientsLauncher and the
            // nutrient auto-fill flags with the card above. An OK result therefore also calls
            // onToggle(true).
            CollapsibleSection(
                title = stringResource(2132083628),
                onClick = { launchBarcodeScan(context, nutrientsLauncher) },
                autoFilled = state.nutrientsAutoFilled || state.nutrientsEdited,
                expanded = state.isExtraExpanded,
                onToggle = { onManual(2, !state.isExtraExpanded) }
            ) {
                ExtraFields(state, onToggle)
            }
        }
    }
}

/**
 * Starts ScanFoodWithPhotoActivity at the name-and-brand step. The result goes to the launcher's
 * own callback, and no launch options are passed.
 */
fun LaunchNameAndBrandStep(context: Context, laucher: ManagedActivityResultLauncher<Intent, ActivityResult>) {
    val intent = Intent(
        context,
        ScanFoodWithPhotoActivity::class.java
    ).apply {
        putExtra("CUSTOM_STEP", "STEP_TAKE_NAME_AND_BRAND")
        putExtra("CREATE_FOOD_SOURCE", "CreateFoodBottomSheet")
        putExtra("CREATE_FOOD_COME_FROM", "createButton")
    }
    laucher.launch(intent, null)
}

/**
 * Same as LaunchNameAndBrandStep but opens the nutritional-label step; the source and origin
 * extras are identical.
 */
fun LaunchNutritionalLabelStep(context: Context, launcher: ManagedActivityResultLauncher<Intent, ActivityResult>) {
    val intent = Intent(
        context,
        ScanFoodWithPhotoActivity::class.java
    ).apply {
        putExtra("CUSTOM_STEP", "STEP_NUTRITIONAL_LABEL")
        putExtra("CREATE_FOOD_SOURCE", "CreateFoodBottomSheet")
        putExtra("CREATE_FOOD_COME_FROM", "createButton")
    }
    launcher.launch(intent, null)
}

/**
 * Rounded card whose header row toggles the content. The auto-fill chip inside the header has its
 * own click handler, and its colour and text switch on autoFilled.
 */
@Composable
fun CollapsibleSection(
    modifier: Modifier = Modifier,
    title: String,
    onClick: () -> Unit,
    autoFilled: Boolean,
    expanded: Boolean,
    onToggle: () -> Unit,
    content: @Composable () -> Unit
) {
    val baseModifier = modifier.fillMaxWidth()
    // The soft shadow is added only in light theme; in dark theme the card relies on its
    // background colour alone.
    val shadowedModifier = if (!isSystemInDarkTheme()) {
        baseModifier.then(Modifier.softShadow(RoundedCornerShape(32.dp)))
    } else {
        baseModifier
    }
    Column(
        modifier = shadowedModifier
            .background(colorResource(2131099735), RoundedCornerShape(32.dp))
            .padding(20.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .noRippleClickable { onToggle() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Auto-sizing steps the title between 15 sp and 12 sp to fit one line, and it is
                // ellipsized if it still does not fit.
                Text(
                    text = title,
                    modifier = Modifier.weight(1f, fill = false),
                    color = colorResource(2131099869),
                    autoSize = TextAutoSize.StepBased(12.sp, 15.sp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle.sectionTitle
                )
                Box(
                    modifier = Modifier
                        .background(
                            colorResource(if (!autoFilled) 2131100120 else 2131099734),
                            RoundedCornerShape(50.dp)
                        )
                        .padding(horizontal = 10.dp, vertical = 6.dp)
                        .noRippleClickable { onClick() }
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(2131232303),
                            contentDescription = "Auto-Fill",
                            modifier = Modifier.size(16.dp),
                            tint = colorResource(2131100132)
                        )
                        Text(
                            text = stringResource(if (!autoFilled) 2132083620 else 2132083621),
                            color = colorResource(2131099869),
                            autoSize = TextAutoSize.StepBased(6.sp, 14.sp),
                            maxLines = 1,
                            style = TextStyle.chipLabel
                        )
                    }
                }
            }
            // The same arrow image is rotated 90 degrees when collapsed and 270 degrees when
            // expanded.
            Image(
                painter = painterResource(2131230970),
                contentDescription = if (expanded) "Colapsar" else "Expandir",
                modifier = Modifier.rotate(if (expanded) 270f else 90f),
                colorFilter = ColorFilter.tint(colorResource(2131100133))
            )
        }
        // The content fades and resizes vertically over 500 ms in both directions.
        AnimatedVisibility(
            visible = expanded,
            enter = fadeIn(tween(500)) + expandVertically(tween(500)),
            exit = fadeOut(tween(500)) + shrinkVertically(tween(500))
        ) {
            content()
        }
    }
}

/**
 * Opens ScanFoodWithPhotoActivity in barcode-scanning mode, with the same source and origin extras
 * as the step launchers.
 */
fun launchBarcodeScan(context: Context, laucher: ManagedActivityResultLauncher<Intent, ActivityResult>) {
    val intent = Intent(context, ScanFoodWithPhotoActivity::class.java)
        .apply {
            putExtra("HAVE_TO_SCAN_BARCODE", true)
            putExtra("CREATE_FOOD_SOURCE", "CreateFoodBottomSheet")
            putExtra("CREATE_FOOD_COME_FROM", "createButton")
        }
    // The analytics event is logged with an empty bundle before the activity is launched.
    FirebaseAnalytics.getInstance(context).logEvent("createWithPhotoTap", Bundle())
    laucher.launch(intent, null)
}

/**
 * Empty text returns null without normalizing. Otherwise the text is normalized and parsed with
 * toFloatOrNull, which yields null for text such as "abc". The input filters above depend on this.
 */
fun parseFloatOrNull(text: String): Float? {
    if (text.isEmpty()) return null
    return normalizeDecimalSeparator(text).toFloatOrNull()
}

/** The receiver form of parseFloatOrNull, for the create food form's field texts. */
fun String.parseFloatOrNull(): Float? = parseFloatOrNull(this)

/**
 * A null model returns false without a call. The two strings are joined with no separator, so
 * scanned "12" and value "5" are checked as "125".
 */
fun matchesScannedValue(model: NutrientCloudModel?, scanned: String, value: String): Boolean {
    val text = scanned + value
    return model != null && model.validateIfIsEqualToScannedValue(text)
}

/**
 * Null counts as empty, and both sides are trimmed and lowercased with Locale.ROOT so casing does
 * not vary with the device locale. null against "  " is not different, " Apple" against "apple" is
 * not different, and "Apple" against "Apples" is.
 */
fun isDifferentIgnoreCase(a: String?, b: String?): Boolean {
    val left = a?.trim().orEmpty().lowercase(Locale.ROOT)
    val right = b?.trim().orEmpty().lowercase(Locale.ROOT)
    return left != right
}

/**
 * Zero becomes empty text so the field shows its label instead of 0. Since -0.0 == 0.0 for Double,
 * negative zero is also empty.
 */
fun formatDoubleOrEmpty(value: Double): String {
    return if (value == 0.0) "" else value.toPrettyStr(15, false)
}

fun NutrientInput.toNutrientCloudModel(): NutrientCloudModel? {
    val double = value.toDoubleOrNull() ?: return null
    return NutrientCloudModel(
        double,
        key.id,
        unit?.type ?: ""
    )
}
