/*
 * Shows a bottom sheet where the user records a body fat percentage for a chosen date, by typing
 * it, computing it by formula from body measures, or reading it from Health Connect.
 * ZalreTecScreen gets BodyMeasureViewmodel and healthDataSharedViewModel from the hosting activity
 * and reads their state. It passes every user action to the view model: typing, focus changes, the
 * two switches, save, delete and dialog answers. The view model's state then decides what is
 * drawn. Remembered local copies of some state fields are keyed on those fields, so they reset
 * whenever the view model changes them. updateFatPercentage handles the formula switch outside
 * composition by writing directly into the view model state.
 */
@file:JvmName("ZalreTecScreenKt")

package zalretec

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.PermissionController
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.dailyrecord2.ActionButton as PrimaryButton
import calculations.requiredMeasuresForFormula
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ZalreTecImmutable
import dialogs.ConfirmationDialog
import app.meal.DataSource
import app.meal.FatPercentageType
import extensions.findActivity
import formatting.formatDecimals
import healthconnect.rememberHealthConnectHelper
import healthdata.healthDataSharedViewModel
import healthdata.updateHealthConnect
import java.util.Date
import kotlinx.coroutines.launch
import modifiers.clearFocusOnKeyboardDismiss
import app.ui.components.SheetDragHandle as DragHandle
import switches.CustomSwitch
import app.notifications4.capitalizeFirst
import app.notifications4.noRippleClickable
import utils.numericPart
import viewmodels.BodyMeasureViewmodel

/**
 * Wraps ZalreTecScreen in a full-height modal sheet. The sheet is composed only while isMale is
 * true. With false the function returns before emitting anything, so no sheet appears at all.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ZalreTecBottomSheet(
    isMale: Boolean,
    zalreTec: ZalreTecImmutable?,
    selectedDate: Date,
    onDismiss: () -> Unit,
    onSaveAndBack: () -> Unit
) {
    // Skipping the partially expanded stage means the sheet is either hidden or fully open, never
    // half height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Keyed on isMale, so the show animation starts each time the flag turns true, including the
    // first composition.
    LaunchedEffect(isMale) {
        if (isMale) sheetState.show()
    }
    if (!isMale) return

    // A swipe down or a tap outside only forwards to onDismiss. Removing the sheet from
    // composition is left to the caller.
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = sheetState,
        containerColor = colorResource(2131099957)
    ) {
        ZalreTecScreen(selectedDate, onDismiss, zalreTec, isMale, onSaveAndBack)
    }
}

/**
 * Composes the sheet body: a header, the editable value row with its source tag and delete icon,
 * the Health Connect and formula switches, the save button and up to four dialogs. The content is
 * driven by BodyMeasureViewmodel state.
 */
@Composable
fun ZalreTecScreen(
    selectedDate: Date,
    onDismiss: () -> Unit,
    zalreTec: ZalreTecImmutable?,
    isMale: Boolean,
    onSaveAndBack: () -> Unit
) {
    // Both view models are scoped to the activity, so they share their instances with other
    // screens of the same activity. When no activity is found, both stay null, and every later use
    // goes through safe calls, so the screen draws with empty state.
    val activity = LocalView.current.context.findActivity()
    val context = LocalContext.current
    var zalreTecViewmodel: BodyMeasureViewmodel? = null
    var healthDataSharedViewModel: healthDataSharedViewModel? = null
    if (activity != null) {
        zalreTecViewmodel = hiltViewModel<BodyMeasureViewmodel>(activity)
        healthDataSharedViewModel = hiltViewModel<healthDataSharedViewModel>(activity)
    }

    val user = healthDataSharedViewModel?.userLiveData?.observeAsState()
    // The SDK status is read once, on the first composition, and is not refreshed while the screen
    // stays composed.
    val healthConnectSdkStatus = remember { mutableStateOf(HealthConnectClient.getSdkStatus(context)) }
    val coroutineScope = rememberCoroutineScope()
    val state = zalreTecViewmodel?.state?.collectAsState()
    val healthConnectHelper = rememberHealthConnectHelper()

    // Replaced on every composition; the permission result callback always runs the latest one.
    var onHealthConnectGranted: () -> Unit = {}

    // Holds a copy of the missing-measures result taken right after loading, so the measures
    // prompt can still show when the view model state no longer carries it. Only the prompt's
    // buttons clear it.
    val requiredMeasures = remember { mutableStateOf<RequiredMeasures?>(null) }
    val healthConnectPrefs = zalreTecViewmodel?.healthConnectPrefs?.collectAsStateWithLifecycle()

    // Runs once per entry into composition. The effect body runs after this composition finishes,
    // and by then the reassignment of onHealthConnectGranted further down has run. Calling it here
    // therefore starts the real Health Connect load, not the empty default.
    LaunchedEffect(Unit) {
        zalreTecViewmodel?.loadZalreTec(selectedDate, zalreTec, user?.value)
        // Read after loadZalreTec returns, so it picks up whatever that load put into the state.
        requiredMeasures.value = zalreTecViewmodel?.state?.value?.requiredMeasures
        // Reloads from Health Connect automatically, but only if the fat preference is on and the
        // permissions are still held. Otherwise the user must turn on the switch.
        if (healthConnectPrefs?.value?.isFatEnabled == true && healthConnectHelper.hasPermissions()) {
            onHealthConnectGranted()
        }
    }

    // True while the field counts as focused. clearFocusOnKeyboardDismiss uses it to drop focus
    // when the keyboard closes, and resets it to false.
    var isFocused by remember { mutableStateOf(false) }
    // Each of these three copies is rebuilt whenever the matching state field changes. Local
    // writes from the text field override it only until the view model next changes that field.
    val savedBodyFat = remember(state?.value?.savedBodyFat) {
        mutableStateOf(state?.value?.savedBodyFat)
    }
    val isHealthConnectSelected = remember(state?.value?.healthConnectSelected) {
        mutableStateOf(state?.value?.healthConnectSelected)
    }
    val isFormulaSelected = remember(state?.value?.formulaSelected) {
        mutableStateOf(state?.value?.formulaSelected)
    }
    // In edit mode, saving is allowed only after the view model reports a change. For a new entry
    // it needs no error and a bodyFat whose numeric part is not empty. Keying on the whole state
    // object recomputes this on every state update.
    val isSaveEnabled by remember(state?.value, state?.value?.requiredMeasures) {
        mutableStateOf(
            if (state?.value?.isEditMode == true) {
                state?.value?.hasChanged ?: false
            } else {
                state?.value?.error == null &&
                    state?.value?.bodyFat?.let { it.numericPart().length > 0 } == true
            }
        )
    }
    // A Health Connect no-data error replaces the number with a fixed message. Otherwise the field
    // shows bodyFat at the state's selection, or with the cursor at 0 when there is none.
    val bodyFatFieldValue = remember(state?.value?.error, state?.value?.bodyFat, state?.value?.selection) {
        val text = if (state?.value?.error is Failure.HealthConnectNoData) {
            context.getString(2132084911)
        } else {
            state?.value?.bodyFat ?: ""
        }
        mutableStateOf(TextFieldValue(text, state?.value?.selection ?: TextRange(0)))
    }
    // Becomes true on the first keystroke. It gates the edit-mode change check below, so merely
    // opening an existing entry does not mark it changed.
    val isBodyFatEdited = remember { mutableStateOf(false) }
    var showPermissionDialog by remember { mutableStateOf(false) }
    val saveScope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current

    // Loads the value from Health Connect, then refreshes the shared health data. State is read
    // only after both calls, so a no-data result from this load opens the dialog that sends the
    // user to Health Connect settings.
    onHealthConnectGranted = {
        coroutineScope.launch {
            zalreTecViewmodel?.loadFromHealthConnect(context)
            healthDataSharedViewModel?.updateHealthConnect()
            if (state?.value?.error is Failure.HealthConnectNoData) {
                showPermissionDialog = true
            }
        }
    }
    // The result is the set of permissions the user granted. The load continues only when
    // hasAllPermissions accepts that set. A partial grant leaves the switch unchanged.
    val permissionLauncher = rememberLauncherForActivityResult(
        PermissionController.createRequestPermissionResultContract()
    ) { granted ->
        if (healthConnectHelper.hasAllPermissions(granted)) {
            onHealthConnectGranted()
        }
    }
    // Lets a tap anywhere on the value row focus the text field, not only on the narrow field
    // itself.
    val focusRequester = remember { FocusRequester() }

    // Only in edit mode. The effect restarts whenever the text or the edited flag changes. It asks
    // the view model to compare the current text against the stored value, once the user has
    // touched it.
    if (state?.value?.isEditMode == true) {
        LaunchedEffect(state?.value?.bodyFat, isBodyFatEdited.value) {
            if (isBodyFatEdited.value) {
                zalreTecViewmodel?.checkBodyFatChanges(state?.value?.bodyFat)
            }
        }
    }

    // Offers to open Health Connect settings when a load returned no data. Only the dismiss button
    // clears the flag.
    if (showPermissionDialog) {
        ConfirmationDialog(
            title = context.getString(2132088893),
            message = context.getString(2132088305),
            confirmText = context.getString(2132084795),
            dismissText = context.getString(2132083256),
            onConfirm = { healthConnectHelper.openSettings() },
            onDismiss = { showPermissionDialog = false }
        )
    }

    // Keyed on isSaved, so the callback fires once each time that flag turns true after a save.
    LaunchedEffect(state?.value?.isSaved) {
        if (state?.value?.isSaved == true) {
            zalreTecViewmodel?.onBodyFatSaved(context, user?.value)
        }
    }

    Column(modifier = Modifier.fillMaxWidth()) {
        DragHandle()
        Spacer(Modifier.height(25.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(Modifier.width(20.dp))
            // A weight of 1 lets the title take the spare width, which pushes the close icon to
            // the end of the row.
            BasicText(
                text = stringResource(2132084368).capitalizeFirst(),
                modifier = Modifier.weight(1f),
                style = LocalTextStyle.current.copy(
                    color = colorResource(2131099993),
                    fontSize = 22.sp,
                    fontFamily = FontFamily(Font(2131296268))
                )
            )
            Image(
                painter = painterResource(2131232336),
                contentDescription = "Close",
                modifier = Modifier.noRippleClickable { onDismiss() },
                colorFilter = ColorFilter.tint(colorResource(2131099993))
            )
            Spacer(Modifier.width(20.dp))
        }

        Spacer(Modifier.height(16.dp))
        // The modifier order matters. The click and the rounded border apply to the outer padded
        // box. The last padding sets the inner space between the border and the content.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 55.dp)
                .padding(horizontal = 20.dp)
                .noRippleClickable { focusRequester.requestFocus() }
                .border(0.5.dp, colorResource(2131099960), RoundedCornerShape(16.dp))
                .clearFocusOnKeyboardDismiss(isFocused) { isFocused = false }
                .padding(start = 16.dp, top = 7.dp, end = 16.dp, bottom = 7.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(contentAlignment = Alignment.CenterStart) {
                // While loading, a small spinner takes the place of the text field, so the user
                // cannot edit during a load.
                if (state?.value?.isLoading == true) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(20.dp)
                            .align(Alignment.CenterStart),
                        color = colorResource(2131100758),
                        strokeWidth = 1.5.dp,
                        trackColor = Color(0xFFE3B008)
                    )
                } else {
                    // These three remembers have no keys, so they keep their first values until
                    // loading ends and this branch is composed again. editableText keeps only the
                    // text before the first space. For example, "18.5 %" becomes "18.5".
                    val editableText = remember {
                        mutableStateOf(bodyFatFieldValue.value.text.substringBefore(" ").trim())
                    }
                    // Holds the full text, unit included, so it can be put back when the field
                    // loses focus untouched.
                    val originalText = remember { mutableStateOf(bodyFatFieldValue.value.text) }
                    // Set on the first keystroke, not on focus. It tells the blur handler whether
                    // the user actually typed.
                    val hasFocused = remember { mutableStateOf(false) }

                    // Any keystroke makes this a manual entry. It clears the formula and Health
                    // Connect selections locally and then hands the raw value to the view model.
                    // The field redraws from bodyFat and selection once the view model updates
                    // them.
                    BasicTextField(
                        value = bodyFatFieldValue.value,
                        onValueChange = { newValue ->
                            hasFocused.value = true
                            originalText.value = newValue.text
                            isBodyFatEdited.value = true
                            isFocused = true
                            isFormulaSelected.value = false
                            savedBodyFat.value = newValue.text
                            isHealthConnectSelected.value = false
                            zalreTecViewmodel?.onBodyFatChanged(newValue)
                        },
                        modifier = Modifier
                            .width(IntrinsicSize.Min)
                            .noRippleClickable {
                                // Taps are ignored while a load is running.
                                if (state?.value?.isLoading != true) isFocused = true
                            }
                            .onFocusChanged { focusState ->
                                if (focusState.isFocused) {
                                    // On focus, the unit is dropped and the cursor goes to the
                                    // end. For example, "18.5 %" shows as "18.5" with the cursor
                                    // at 4.
                                    bodyFatFieldValue.value = TextFieldValue(
                                        editableText.value,
                                        TextRange(editableText.value.length)
                                    )
                                } else if (hasFocused.value) {
                                    isBodyFatEdited.value = true
                                    zalreTecViewmodel?.onBodyFatFocusLost(state?.value)
                                } else {
                                    // The field lost focus without any typing, so the text with
                                    // its unit is restored.
                                    bodyFatFieldValue.value = TextFieldValue(originalText.value)
                                }
                            }
                            .focusRequester(focusRequester),
                        enabled = state?.value?.error != Failure.HealthConnectNoData,
                        textStyle = TextStyle(
                            color = colorResource(2131099993),
                            fontSize = 16.sp,
                            fontFamily = FontFamily(Font(2131296270))
                        ),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                        cursorBrush = SolidColor(colorResource(2131100010))
                    )
                }
            }

            // Picks the tag in priority order: Health Connect first, then formula, then manual.
            val sourceLabel = if (isHealthConnectSelected.value == true) {
                stringResource(2132084899)
            } else if (isFormulaSelected.value == true) {
                stringResource(2132082925)
            } else {
                stringResource(2132083351)
            }
            BasicText(
                text = sourceLabel,
                modifier = Modifier
                    .padding(start = 14.dp)
                    .background(colorResource(2131099962), RoundedCornerShape(100.dp))
                    .padding(horizontal = 8.dp, vertical = 3.5.dp),
                style = LocalTextStyle.current.copy(
                    color = colorResource(2131099961),
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(2131296270))
                )
            )
            Spacer(Modifier.weight(1f))
            // The delete icon appears only when a stored value exists and no load is running. A
            // null loading flag also hides it.
            if (state?.value?.hasBodyFat == true && state?.value?.isLoading == false) {
                Image(
                    painter = painterResource(2131232312),
                    contentDescription = "delete",
                    modifier = Modifier
                        .size(40.dp)
                        .padding(12.dp)
                        .noRippleClickable { zalreTecViewmodel?.deleteBodyFat() },
                    colorFilter = ColorFilter.tint(colorResource(2131102661))
                )
            }
        }

        Spacer(Modifier.height(16.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With the fat preference on, the label gets a second hint line while the switch is
            // off. Without the preference, only the label shows, centred in a fixed 40 dp height.
            if (healthConnectPrefs?.value?.isFatEnabled == true) {
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Center
                ) {
                    BasicText(
                        text = stringResource(2132088089),
                        modifier = Modifier.fillMaxWidth(),
                        style = LocalTextStyle.current.copy(
                            color = colorResource(2131099993),
                            fontSize = 14.sp,
                            fontFamily = FontFamily(Font(2131296271))
                        )
                    )
                    if (isHealthConnectSelected.value == false) {
                        Spacer(Modifier.height(2.dp))
                        BasicText(
                            text = stringResource(2132083891),
                            style = LocalTextStyle.current.copy(
                                color = colorResource(2131099968),
                                fontSize = 12.sp,
                                fontFamily = FontFamily(Font(2131296271))
                            )
                        )
                    }
                }
            } else {
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .height(40.dp),
                    verticalArrangement = Arrangement.Center
                ) {
                    BasicText(
                        text = stringResource(2132088089),
                        modifier = Modifier
                            .weight(1f)
                            .wrapContentHeight(),
                        style = LocalTextStyle.current.copy(
                            color = colorResource(2131099993),
                            fontSize = 14.sp,
                            fontFamily = FontFamily(Font(2131296271)),
                            textAlign = TextAlign.Start
                        )
                    )
                }
            }
            Spacer(Modifier.width(5.dp))
            // Turning it on loads directly when the preference is already on. Otherwise it first
            // asks for permissions, and the launcher's result may then run the same load. Turning
            // it off goes to disableHealthConnect.
            CustomSwitch(
                checked = isHealthConnectSelected.value == true,
                onCheckedChange = { checked ->
                    if (checked) {
                        if (healthConnectPrefs?.value?.isFatEnabled == true) {
                            onHealthConnectGranted()
                        } else {
                            permissionLauncher.launch(healthConnectHelper.permissions)
                        }
                    } else {
                        zalreTecViewmodel?.disableHealthConnect(context)
                    }
                },
                checkedColor = colorResource(2131100718)
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            BasicText(
                text = stringResource(2132082925),
                style = LocalTextStyle.current.copy(
                    color = colorResource(2131099993),
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(2131296271))
                )
            )
            Spacer(Modifier.weight(1f))
            // Passes the switch value and the shared user to updateFatPercentage. The view model
            // state it writes then flows back into the switch through the keyed copy.
            CustomSwitch(
                checked = isFormulaSelected.value == true,
                onCheckedChange = { checked ->
                    updateFatPercentage(checked, zalreTec, user?.value, zalreTecViewmodel)
                },
                checkedColor = colorResource(2131100718)
            )
        }

        Spacer(Modifier.height(25.dp))
        val buttonFontFamily = FontFamily(Font(2131296271))
        // The label depends on edit mode. The click is checked against isSaveEnabled as well.
        PrimaryButton(
            modifier = Modifier.padding(horizontal = 20.dp),
            isEnabled = isSaveEnabled,
            text = if (state?.value?.isEditMode == true) {
                stringResource(2132088532)
            } else {
                stringResource(2132087352)
            },
            fontFamily = buttonFontFamily,
            onClick = {
                if (isSaveEnabled) {
                    // Focus is cleared before the save coroutine starts, so the field's focus-loss
                    // handling runs first.
                    focusManager.clearFocus()
                    saveScope.launch {
                        zalreTecViewmodel?.saveBodyFat(
                            state?.value,
                            zalreTec,
                            selectedDate,
                            user?.value,
                            isFormulaSelected.value,
                            isHealthConnectSelected.value
                        )
                        // The sheet closes only after saveBodyFat returns.
                        onDismiss()
                    }
                }
            }
        )

        if (state?.value?.showOutOfRangeDialog == true) {
            // The allowed range is shown in the user's unit system. The dialog stays up until the
            // view model clears its flag.
            val validRange = if (user?.value?.isImperialMassVolume() == true) {
                "66.1 - 441 lbs"
            } else {
                "30 \u2013 200 kg"
            }
            ConfirmationDialog(
                title = stringResource(2132082856),
                message = stringResource(2132083331, validRange),
                confirmText = stringResource(2132082756),
                onConfirm = { zalreTecViewmodel?.dismissOutOfRangeDialog() }
            )
        }

        Spacer(
            Modifier
                .windowInsetsPadding(WindowInsets.navigationBars)
                .height(15.dp)
        )
        println("waistNeckRequired " + requiredMeasures.value)

        // Shown when either the live state or the local copy lists missing measures. The live
        // state wins when both are set.
        if (state?.value?.requiredMeasures != null || requiredMeasures.value != null) {
            val missing = state?.value?.requiredMeasures ?: requiredMeasures.value
            // With all three missing, the general title is used. With two, a two-name template is
            // filled. With one, a single-name template is used. For example, neck and waist
            // missing but not hip picks the second branch.
            val title = when {
                missing != null && missing.requiresNeck && missing.requiresWaist && missing.requiresHip ->
                    stringResource(2132088643)

                missing != null && missing.requiresNeck && missing.requiresWaist ->
                    stringResource(2132088645, stringResource(2132085761), stringResource(2132088642))

                missing != null && missing.requiresWaist && missing.requiresHip ->
                    stringResource(2132088645, stringResource(2132088642), stringResource(2132084945))

                missing != null && missing.requiresNeck && missing.requiresHip ->
                    stringResource(2132088645, stringResource(2132085761), stringResource(2132084945))

                missing != null && missing.requiresWaist ->
                    stringResource(2132085584, stringResource(2132088642))

                missing != null && missing.requiresHip ->
                    stringResource(2132085584, stringResource(2132084945))

                missing != null && missing.requiresNeck ->
                    stringResource(2132085584, stringResource(2132085761))

                else -> stringResource(2132088643)
            }
            // Both buttons clear the local copy so the prompt closes. Confirm also hands the state
            // to clearRequiredMeasures and leaves through onSaveAndBack. Dismiss passes null
            // instead.
            ConfirmationDialog(
                title = title,
                message = stringResource(2132088644),
                confirmText = stringResource(2132088649),
                dismissText = stringResource(2132083256),
                onConfirm = {
                    requiredMeasures.value = null
                    zalreTecViewmodel?.clearRequiredMeasures(state?.value)
                    onSaveAndBack()
                },
                onDismiss = {
                    requiredMeasures.value = null
                    zalreTecViewmodel?.clearRequiredMeasures(null)
                }
            )
        }
    }

    // Shown when the view model has found an existing value from another source. Its
    // fatPercentageType selects which source name appears in the message.
    if (state?.value?.externalZalreTec != null) {
        // The return leaves the whole composable. It runs only if the value turns null between the
        // two reads.
        val externalZalreTec = state?.value?.externalZalreTec ?: return
        val fatPercentageType = externalZalreTec.fatPercentageType
        // Both Health Connect and the other device source count as device data. Any other type
        // maps to the app's own source.
        val (isFromDevice, dataSource) = if (fatPercentageType == FatPercentageType.HEALTH_CONNECT.id) {
            Pair(true, DataSource.HEALTH_CONNECT)
        } else if (fatPercentageType == FatPercentageType.HEALTH_KIT.id) {
            Pair(true, DataSource.HEALTH_KIT)
        } else {
            Pair(false, DataSource.DRALETO)
        }
        // There is no dismiss button. Confirm adopts the external value, the onDismiss callback
        // keeps the current one, and a tap outside only closes the dialog.
        ConfirmationDialog(
            title = stringResource(2132085903),
            message = stringResource(2132085902, dataSource.displayName),
            confirmText = stringResource(2132084832),
            dismissText = null,
            onConfirm = { zalreTecViewmodel?.useExternalZalreTec() },
            onDismiss = { zalreTecViewmodel?.keepCurrentZalreTec() },
            onDismissRequest = { zalreTecViewmodel?.dismissExternalZalreTec() }
        )
    }
}

/**
 * Handles the formula switch, with three outcomes. If the formula is on but measures are missing,
 * it stores the missing list, which opens the measures prompt. If the formula is on and all
 * measures are present, it writes the computed percentage and marks the formula as selected. If
 * the formula is off, it writes the "-- %" placeholder. A non-null user is required. Without a
 * view model, or when toZalreTec returns null, nothing is written.
 */
fun updateFatPercentage(
    isFormulaSelected: Boolean,
    zalreTec: ZalreTecImmutable?,
    user: User?,
    zalreTecViewmodel: BodyMeasureViewmodel?
) {
    val measure = zalreTec?.toZalreTec()
    val missingMeasures = requiredMeasuresForFormula(user!!, measure)
    if (isFormulaSelected && missingMeasures != null) {
        if (zalreTecViewmodel != null) {
            zalreTecViewmodel.updateState(
                zalreTecViewmodel.state?.value?.copy(requiredMeasures = missingMeasures)
            )
            return
        }
    } else if (isFormulaSelected) {
        if (zalreTec != null) {
            val formulaMeasure = zalreTec.toZalreTec()
            if (formulaMeasure != null) {
                // Two decimals are kept and " %" is appended. For example, a result formatted as
                // "18.46" becomes "18.46 %". A null from formatDecimals gives "0 %".
                val fatPercentage = formatDecimals(User.calculateFatPercentage(user, formulaMeasure), 2)
                val fatText = (fatPercentage ?: "0") + " %"
                if (zalreTecViewmodel != null) {
                    zalreTecViewmodel.updateState(
                        zalreTecViewmodel.state.value?.copy(
                            bodyFat = fatText,
                            savedBodyFat = fatText,
                            formulaSelected = true,
                            hasChangedBodyFat = true
                        )
                    )
                    return
                }
            }
        }
    } else if (zalreTecViewmodel != null) {
        // Only bodyFat and the changed flag are written here. formulaSelected in the state is left
        // as it was.
        zalreTecViewmodel.updateState(
            zalreTecViewmodel.state.value?.copy(
                bodyFat = "-- %",
                hasChangedBodyFat = true
            )
        )
    }
}
