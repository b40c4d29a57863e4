/*
 * Shows a bottom sheet for entering, editing or deleting one day's body weight, with a switch for
 * syncing weight through Health Connect. WeightEditSheet shows or hides the sheet from a flag and
 * hosts WeightScreen. WeightScreen gets activity-scoped ProgressViewModel and MenuViewModel
 * instances and builds most of its UI from their state. Typing, focus loss, the switch, delete and
 * save all go to the view model, and its weightState flows back to rebuild the field text, labels,
 * button state and dialogs. Loading starts once when the screen enters composition, and the weight
 * state is cleared when the screen leaves it.
 */
package app.progress.coroutines

import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.animation.animateContentSize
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
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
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
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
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
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.dailyrecord2.ActionButton as PrimaryButton
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import dialogs.CustomAlertDialog
import modifiers.clickableIf
import health.HealthConnectManager
import kotlinx.coroutines.launch
import app.menu.coroutines.MenuViewModel
import androidx.health.connect.client.PermissionController.Companion.createRequestPermissionResultContract as createHealthPermissionContract
import app.progress.chart.ProgressViewModel
import app.ui.components.SheetDragHandle as SheetHandle
import switches.CustomSwitch
import app.meal.DataSource
import app.notifications4.capitalizeFirstLetter
import app.notifications4.noRippleClickable as clickableWithoutRipple
import app.util.normalizeNumber as normalizeDecimalInput
import java.util.Date
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Hosts WeightScreen in a modal sheet. It is composed only while openSheet is true, and the caller
 * must set openSheet to false in onDismiss for the sheet to leave composition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WeightEditSheet(
    date: Date,
    weight: WeightImmutable,
    openSheet: Boolean,
    onDismiss: () -> Unit
) {
    // skipPartiallyExpanded makes the sheet open straight to full height, with no half-open stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Keyed on openSheet, so each change of the flag restarts the effect and runs show() or hide()
    // for the new value.
    LaunchedEffect(openSheet) {
        if (openSheet) sheetState.show() else sheetState.hide()
    }
    // When closed, nothing below is composed, so WeightScreen leaves composition and its dispose
    // effect clears the view model's weight state.
    if (!openSheet) return

    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        modifier = Modifier.statusBarsPadding(),
        sheetState = sheetState,
        containerColor = colorResource(2131099957),
        dragHandle = null
    ) {
        WeightScreen(
            date = date,
            weight = weight,
            onDismiss = onDismiss
        )
    }
}

/**
 * Builds the editor UI. Every view model call is made through ?., so when the view has no
 * ComponentActivity context the screen still draws but no action does anything.
 */
@Composable
fun WeightScreen(
    date: Date,
    weight: WeightImmutable,
    onDismiss: () -> Unit
) {
    val view = LocalView.current
    // The view models are scoped to the activity, not to this composable, so their state outlives
    // the sheet. The dispose effect below clears it for that reason.
    val activity = view.context as? ComponentActivity
    var viewmodel: ProgressViewModel? = null
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    var menuViewModel: MenuViewModel? = null
    if (activity != null) {
        viewmodel = hiltViewModel<ProgressViewModel>(activity)
        menuViewModel = hiltViewModel<MenuViewModel>(activity)
    }
    val user = menuViewModel?.userState?.observeAsState()
    // Falls back to an empty unit string when no user has been observed yet. The same value is
    // passed to every view model call that needs a unit.
    val weightUnit = user?.value?.preferences?.metricPreferences?.fetchMassVolumeToShow() ?: ""
    val stateWeight = viewmodel?.weightState?.collectAsState()
    val isWeightEdited = remember { mutableStateOf(false) }
    val healthState = viewmodel?.healthConnectState?.collectAsStateWithLifecycle()

    // Re-checks whether the weight changed each time the edited text or the edited flag changes,
    // but only while an existing weight is being edited.
    if (stateWeight?.value?.isEditing == true) {
        LaunchedEffect(stateWeight.value?.weightText, isWeightEdited.value) {
            viewmodel?.checkWeightChanged(isWeightEdited.value)
        }
    }

    // Clears the weight state when the screen leaves composition. Without this, the next opening
    // would show the previous entry's text, errors or dialogs.
    DisposableEffect(Unit) {
        onDispose {
            viewmodel?.clearWeightState()
        }
    }
    // Runs once per entry into composition. It passes the user value observed at that moment,
    // which can still be null.
    LaunchedEffect(Unit) {
        viewmodel?.loadWeight(date, user?.value, weight, weightUnit)
    }

    val healthConnectManager = remember { mutableStateOf(HealthConnectManager(context)) }
    // Replaced below once the settings launcher exists
    var requestPermissions: () -> Unit = {}
    // An empty grant set opens the Health Connect settings through requestPermissions. Any granted
    // permission turns sync on.
    val permissionLauncher = rememberLauncherForActivityResult(createHealthPermissionContract()) { grantedPermissions ->
        if (grantedPermissions.isEmpty()) {
            // requestPermissions is a captured var, so this call uses the lambda assigned further
            // down, not the empty placeholder.
            requestPermissions()
        } else {
            viewmodel?.enableHealthConnectSync(context, weight, weightUnit)
        }
    }
    val settingsScope = rememberCoroutineScope()
    // The result code is ignored. After returning from settings, the view model always re-reads
    // the Health Connect state.
    val settingsLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
        settingsScope.launch {
            viewmodel?.refreshHealthConnect(weight, weightUnit)
        }
    }
    requestPermissions = {
        settingsLauncher.launch(healthConnectManager.value.settingsIntent(context))
    }

    // False when there is no view model, so the field is shown instead of the spinner.
    val progressWeigt = stateWeight?.value?.isLoading ?: false
    // Rebuilt whenever the state object changes. A HealthConnectNoData error puts that message in
    // the field instead of the weight, and the selection comes from the state, or the start of the
    // text if the state has none.
    val textFieldValue = remember(stateWeight?.value) {
        val messageError = if (stateWeight?.value?.error == Failure.HealthConnectNoData) context.getString(R.string.NotDataWeightHealthConnect) else stateWeight?.value?.weightText ?: ""
        mutableStateOf(TextFieldValue(messageError, stateWeight?.value?.selection ?: TextRange(0)))
    }
    val showSyncWarning = remember { mutableStateOf(false) }
    // The label next to the field shows the PrivacyPolicy2 string while sync is on and the save
    // string otherwise. It is recomputed only when the sync flag changes.
    val textCompletButtom = remember(stateWeight?.value?.isWeightSyncWithHealthConnect) {
        if (stateWeight?.value?.isWeightSyncWithHealthConnect == true) {
            mutableStateOf(context.getString(R.string.PrivacyPolicy2))
        } else {
            mutableStateOf(context.getString(R.string.save))
        }
    }
    // Decides whether the save button is enabled. While editing, it follows the view model's
    // isSaveEnabled. Otherwise it needs loading to be finished and the normalized text to be
    // non-empty: "" disables the button, and any text that normalizes to something enables it.
    val isMesageOrigin = remember(stateWeight?.value, textFieldValue.value) {
        if (stateWeight?.value?.isEditing == true) {
            // The value is non-null here because isEditing was just read from it as true.
            mutableStateOf(stateWeight.value!!.isSaveEnabled)
        } else {
            val text = textFieldValue.value.text.normalizeDecimalInput()
            mutableStateOf(!progressWeigt && text.isNotEmpty())
        }
    }
    // The allowed range is 30 to 200 kg, converted to pounds for users on imperial units. Both
    // bounds go to saveWeight.
    val maxWeight = if (user?.value?.isImperialMassVolume() == true) app.util.UnitConverter.kgToLb(200) else 200.0
    val minWeight = if (user?.value?.isImperialMassVolume() == true) app.util.UnitConverter.kgToLb(30) else 30.0
    val focusRequester = remember { FocusRequester() }

    Column(modifier = Modifier.fillMaxWidth()) {
        SheetHandle()
        Spacer(modifier = Modifier.height(25.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(20.dp))
            BasicText(
                text = stringResource(2132088705).capitalizeFirstLetter(),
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
                modifier = Modifier.clickableWithoutRipple { onDismiss() },
                colorFilter = ColorFilter.tint(colorResource(2131099993))
            )
            Spacer(modifier = Modifier.width(20.dp))
        }
        Spacer(modifier = Modifier.height(16.dp))
        // The click handler sits after the outer horizontal padding but before the border and
        // inner padding, so a tap anywhere inside the bordered box focuses the field.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 53.dp)
                .padding(horizontal = 20.dp)
                .clickableWithoutRipple { focusRequester.requestFocus() }
                .border(0.5.dp, colorResource(2131099960), RoundedCornerShape(16.dp))
                .padding(start = 16.dp, top = 7.dp, end = 16.dp, bottom = 7.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(contentAlignment = Alignment.CenterStart) {
                // While loading, a spinner replaces the field. This removes the else branch from
                // composition, along with everything it remembers.
                if (progressWeigt) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp).align(Alignment.CenterStart),
                        color = colorResource(2131100758),
                        strokeWidth = 1.5.dp,
                        trackColor = Color(0xFFE3B008)
                    )
                } else {
                    // originalText and lastText are captured when the field appears, so they are
                    // reset after every load. Comparing them on focus loss shows whether the user
                    // typed anything since then.
                    val originalText = remember { mutableStateOf(textFieldValue.value.text) }
                    val lastText = remember { mutableStateOf(textFieldValue.value.text) }
                    val isFocused = remember { mutableStateOf(false) }
                    Box(modifier = Modifier.wrapContentWidth()) {
                        val isNoData = stateWeight?.value?.error == Failure.HealthConnectNoData
                        BasicTextField(
                            value = textFieldValue.value,
                            onValueChange = { newValue ->
                                if (stateWeight?.value?.isWeightSyncWithHealthConnect == true) {
                                    showSyncWarning.value = true
                                } else if (isFocused.value) {
                                    isWeightEdited.value = true
                                    lastText.value = newValue.text
                                    viewmodel?.onWeightTextChanged(newValue, weightUnit)
                                }
                            },
                            modifier = Modifier
                                .wrapContentWidth()
                                .width(IntrinsicSize.Min)
                                .clickableWithoutRipple {
                                    // A tap on the field while sync is on only raises the warning
                                    // flag, since the text cannot be changed.
                                    if (stateWeight?.value?.isWeightSyncWithHealthConnect == true) {
                                        showSyncWarning.value = true
                                    }
                                }
                                .onFocusChanged { focusState ->
                                    isFocused.value = focusState.isFocused
                                    // When focus is lost after typing, the current value is sent
                                    // once more and the edit is marked. This lets the view model
                                    // react even if the last keystroke produced no further change.
                                    if (!focusState.isFocused && lastText.value != originalText.value) {
                                        isWeightEdited.value = true
                                        viewmodel?.onWeightTextChanged(textFieldValue.value, weightUnit)
                                    }
                                }
                                .focusRequester(focusRequester),
                            readOnly = isNoData,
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
            }
            // A pill-shaped label whose text is chosen by the sync flag above.
            BasicText(
                text = textCompletButtom.value,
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
            Spacer(modifier = Modifier.weight(1f))
            val canDeleteWeight = stateWeight?.value?.canDeleteWeight ?: false
            // The delete icon is hidden while loading and whenever the view model does not allow
            // deletion.
            if (stateWeight != null && canDeleteWeight && !stateWeight.value!!.isLoading) {
                Image(
                    painter = painterResource(2131232312),
                    contentDescription = "delete",
                    modifier = Modifier
                        .size(40.dp)
                        .padding(start = 12.dp, top = 12.dp, end = 8.dp, bottom = 12.dp)
                        .clickableWithoutRipple { viewmodel?.deleteWeight(weightUnit) },
                    colorFilter = ColorFilter.tint(colorResource(2131102661))
                )
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        // The row becomes clickable only while showSyncWarning is set, and tapping it clears the
        // flag.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .animateContentSize()
                .clickableIf(showSyncWarning.value) { showSyncWarning.value = false }
                .padding(horizontal = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val isWeightSyncWithHealthConnect = stateWeight?.value?.isWeightSyncWithHealthConnect ?: false
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // Both branches show the same string. With sync on, it fills the width with start
                // alignment. With sync off, a second line is added when Health Connect weight
                // access is enabled.
                if (isWeightSyncWithHealthConnect) {
                    BasicText(
                        text = stringResource(2132088089),
                        modifier = Modifier.fillMaxWidth(),
                        style = LocalTextStyle.current.copy(
                            color = colorResource(2131099993),
                            fontSize = 14.sp,
                            fontFamily = FontFamily(Font(2131296271)),
                            textAlign = TextAlign.Start
                        )
                    )
                } else {
                    BasicText(
                        text = stringResource(2132088089),
                        modifier = Modifier,
                        style = LocalTextStyle.current.copy(
                            color = colorResource(2131099993),
                            fontSize = 14.sp,
                            fontFamily = FontFamily(Font(2131296271))
                        )
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                    if (healthState?.value?.isWeightEnabled == true) {
                        BasicText(
                            text = stringResource(2132083891),
                            modifier = Modifier,
                            style = LocalTextStyle.current.copy(
                                color = colorResource(2131099968),
                                fontSize = 12.sp,
                                fontFamily = FontFamily(Font(2131296270)),
                                textAlign = TextAlign.Start
                            )
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.weight(1f))
            // The switch shows the view model's sync flag. A toggle runs the suspending change in
            // the screen's scope and does not flip any local state.
            CustomSwitch(
                modifier = Modifier,
                checked = stateWeight?.value?.isWeightSyncWithHealthConnect == true,
                onCheckedChange = { checked ->
                    scope.launch {
                        viewmodel?.onHealthConnectSyncChanged(checked, weightUnit)
                    }
                },
                color = colorResource(2131100718)
            )
        }
        Spacer(modifier = Modifier.height(25.dp))
        val keyboardController = LocalSoftwareKeyboardController.current
        val buttonFont = FontFamily(Font(2131296271))
        // The button label depends on whether an existing weight is being edited or a new one is
        // being entered.
        val buttonText = if (stateWeight?.value?.isEditing == true) {
            stringResource(2132088532)
        } else {
            stringResource(2132087352)
        }
        PrimaryButton(
            modifier = Modifier.padding(horizontal = 20.dp),
            isEnabled = isMesageOrigin.value,
            text = buttonText,
            fontFamily = buttonFont,
            onClick = {
                if (isMesageOrigin.value) {
                    keyboardController?.hide()
                    // The sheet closes only after saveWeight returns, so a save suspended in the
                    // view model finishes before the view model state is cleared on disposal.
                    // It stays open when the weight is out of range, so the range dialog shows.
                    scope.launch {
                        viewmodel?.saveWeight(date, user?.value, minWeight, maxWeight)
                        // Reads the view model's flow value directly, so it sees the state
                        // saveWeight left behind rather than waiting for the collected state to
                        // recompose.
                        if (viewmodel?.weightState?.value?.showWeightRangeError != true) {
                            onDismiss()
                        }
                    }
                }
            }
        )
        // Keeps the button above the navigation bar inset, with 15 dp to spare.
        Spacer(modifier = Modifier.height(WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 15.dp))
    }

    // Shown after saveWeight rejects an out-of-range value. Confirming clears the flag, and the
    // sheet stays open so the value can be corrected.
    if (stateWeight?.value?.showWeightRangeError == true) {
        // The range text is written as fixed strings for each unit system and is not built from
        // minWeight and maxWeight.
        val range = if (user?.value?.isImperialMassVolume() == true) "66.1 - 441 lbs" else "30 \u2013 200 kg"
        CustomAlertDialog(
            title = stringResource(2132083347),
            message = stringResource(2132083348, range),
            confirmText = stringResource(2132082756),
            onConfirm = { viewmodel?.hideWeightRangeError() }
        )
    }

    if (stateWeight?.value?.showErrorWeightFromAnotherSource != null) {
        // The property is read again with an elvis operator because a State value cannot be
        // smart-cast. A null ends the composable here.
        val sourceWeight = stateWeight.value!!.showErrorWeightFromAnotherSource ?: return
        val source = sourceWeight.source
        // Maps the stored source id to a data source for the message: Health Connect and HealthKit
        // ids map to themselves, and any other id maps to DRALETO.
        val sourcePair = if (source == DataSource.HEALTH_CONNECT.sourceId) {
            Pair(true, DataSource.HEALTH_CONNECT)
        } else if (source == DataSource.HEALTH_KIT.sourceId) {
            Pair(true, DataSource.HEALTH_KIT)
        } else {
            Pair(false, DataSource.DRALETO)
        }
        val (isExternal, dataSource) = sourcePair
        // Confirming replaces the entry with the source's weight, cancelling keeps the current
        // one, and dismissing only closes the dialog. All three go through the view model.
        CustomAlertDialog(
            title = stringResource(2132085903),
            message = stringResource(2132085902, dataSource.displayName),
            confirmText = stringResource(2132084832),
            cancelText = null,
            onConfirm = { viewmodel?.replaceWithSourceWeight() },
            onCancel = { viewmodel?.keepCurrentWeight() },
            onDismissRequest = { viewmodel?.dismissSourceWeight() }
        )
    }
}
