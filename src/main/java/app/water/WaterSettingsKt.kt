/*
 * Builds the water settings bottom sheet: a form for serving size, number of servings and
 * reminders, which edits the water UI state held in PlanViewModel. Each edit replaces that state
 * through setWaterUiState with a copy, and nothing is persisted until updateWaterState runs. That
 * happens on close, on save or when the sheet is dismissed, and it clears the visibility flags,
 * then launches saveWaterSettings with the latest state. WaterSizeSelector only renders the values
 * it is given and forwards events, with WaterOptionCard and TimeSettingRow as its building blocks.
 * Container and serving changes are checked against a ceiling of 10000 ml or 338 fl oz before they
 * are accepted, and reminders are switched on only once areWaterNotificationsEnabled reports that
 * the needed permissions are granted.
 */
@file:JvmName("WaterSettingsKt")

package app.water

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.WaterNotificationPreferences
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.WaterPreferences
import java.util.Calendar
import java.util.Date
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.meal.ContainerType as WaterContainerType
import permissions.hasExactAlarmPermission
import helpers.hasPostNotificationPermission as hasPostPermission
import app.plan.coroutines.PlanViewModel
import app.ui.callbacks2.ButtonIcon
import app.ui.buttons.ButtonLegacy
import app.ui.callbacks2.ButtonStyle
import app.dailyrecord2.ActionButton as PrimaryButton
import dialogs.ConfirmationDialog
import app.ui.inputs.OutlinedInputField
import app.ui.inputs.ToggleSwitch
import app.ui.pickers.TimeWheelPickerDialog
import unnamed.TextStyles
import bundles.BundleUtils
import app.water.dialogs.CustomWaterSizeDialog
import androidx.compose.ui.unit.sp

/**
 * Drives the sheet from two flows of PlanViewModel: the water UI state holds the form's edits and
 * flags, and the plan state supplies the user's saved preferences and unit system. The sheet and
 * its dialogs are composed only while the edit flag is set and both preference objects are
 * present. Dialog flags that never leave this screen live in local remembered state rather than in
 * the view model.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WaterSettingsScreen(
    planViewModel: PlanViewModel
) {
    val context = LocalContext.current
    // Remembered per context, so the wrapper chain is walked again only if the context changes; a
    // null result means the permission request further down is skipped.
    val fragmentManager = remember(context) { findFragmentManager(context) }

    val scope = rememberCoroutineScope()

    // Kept as a State object rather than a delegated value, so it can be handed to
    // updateWaterState and read there when the save coroutine runs.
    val waterUiState = planViewModel.waterUiState.collectAsStateWithLifecycle()

    val uiState by planViewModel.planUiState.collectAsStateWithLifecycle()

    // Both values are null until the user and their preferences have loaded; the sheet is not
    // shown in that case.
    val waterPreferences = uiState.user?.preferences?.waterPreferences
    val waterNotificationPreferences =
        uiState.user?.preferences?.notificationPreferences?.waterNotificationPreferences

    // A missing user counts as metric, so every volume here is in millilitres unless the flag is
    // true.
    val isImperialMassVolume = uiState.user?.isImperialMassVolume ?: false

    // The sheet opens straight to full height and never stops half way.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // These three flags only gate the confirmation dialogs at the end of the function, and each
    // dialog clears its own flag on every exit.
    val showResetDialog = remember { mutableStateOf(false) }
    val showMaxVolumeDialog = remember { mutableStateOf(false) }
    val showNotificationsDialog = remember { mutableStateOf(false) }

    // Keyed on the flag so the show or hide animation runs only when the flag changes. Because
    // updateWaterState clears the flag, closing through the view model also animates the sheet
    // away.
    LaunchedEffect(waterUiState.value.isEditWaterVisible) {
        if (waterUiState.value.isEditWaterVisible) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }

    // The null checks also smart-cast both preference objects, so they can be passed as non-null
    // to updateWaterState and resetWaterSettings.
    if (waterUiState.value.isEditWaterVisible && waterPreferences != null && waterNotificationPreferences != null) {
        // The effect restarts each time this block enters composition, that is each time the sheet
        // opens, so the reminder switch reflects the current system permissions rather than a
        // stale saved value.
        LaunchedEffect(Unit) {
            planViewModel.setWaterUiState(
                waterUiState.value.copy(notificationsEnabled = areWaterNotificationsEnabled(context))
            )
        }
        // The ceiling is in the active unit: 10000 ml when metric, 338 fl oz when imperial. It
        // must match the text shown in the limit dialog below.
        val maxVolume = remember(isImperialMassVolume) { if (isImperialMassVolume) 338.0 else 10000.0 }
        // Per-serving volume of the current container. It is used when only the serving count
        // changes, so the product can be checked before the new count is stored.
        val selectedVolume = remember(waterUiState.value.containerType, waterUiState.value.customServingSizeText, isImperialMassVolume) {
            val state = waterUiState.value
            state.computeVolume(state.containerType, isImperialMassVolume)
        }
        // An empty or unreadable count becomes 1, and anything below 1 is raised to 1; for example
        // "0.5" gives 1.0. Container and custom-size checks multiply by this value.
        val numberOfServings = remember(waterUiState.value.numberOfServingsText) {
            (waterUiState.value.numberOfServingsText.toDoubleOrNull() ?: 1.0).coerceAtLeast(1.0)
        }
        // Total shown in the sheet. An unreadable count counts as one serving. For example, if
        // computeVolume returns 500 and the count text is "3", the total is 1500.
        val totalVolume = remember(
            waterUiState.value.numberOfServingsText,
            waterUiState.value.containerType,
            waterUiState.value.customServingSizeText,
            isImperialMassVolume
        ) {
            val state = waterUiState.value
            val servings = state.numberOfServingsText.toDoubleOrNull() ?: 1.0
            state.computeVolume(state.containerType, isImperialMassVolume) * servings
        }

        // Recommended daily volume built from the saved defaults. It is stored in millilitres and
        // converted here only for imperial users.
        val homeVolume = remember(
            waterPreferences.defaultContainerVolumeInMl,
            waterPreferences.defaultNumberOfContainers,
            isImperialMassVolume
        ) {
            // For example, if the conversion yields 8.45 fl oz, 8.45 / 8 = 1.06 rounds to 1,
            // giving 8 fl oz per container, and 8 containers give 64 fl oz.
            if (isImperialMassVolume) {
                // Redondea el volumen del envase al múltiplo de 8 más cercano
                (app.util.UnitConverter.mlToFlOz(waterPreferences.defaultContainerVolumeInMl) / 8.0).roundToInt() * 8.0 *
                    waterPreferences.defaultNumberOfContainers
            } else {
                waterPreferences.defaultNumberOfContainers * waterPreferences.defaultContainerVolumeInMl
            }
        }

        // Dismissing by swipe or outside tap saves exactly as the close and save buttons do, so no
        // dismissal path loses the edits. The status bar padding keeps the full-height sheet below
        // the status bar, imePadding lifts it above the keyboard, and the zero content insets stop
        // the sheet from adding its own.
        ModalBottomSheet(
            onDismissRequest = {
                updateWaterState(
                    planViewModel,
                    scope,
                    waterPreferences,
                    isImperialMassVolume,
                    waterNotificationPreferences,
                    waterUiState
                )
            },
            modifier = Modifier
                .padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
                .imePadding(),
            sheetState = sheetState,
            containerColor = colorResource(id = 2131099744),
            dragHandle = null,
            contentWindowInsets = { WindowInsets(0, 0, 0, 0) }
        ) {
            // Read once per composition of the sheet content, so every field below comes from the
            // same snapshot of the state.
            val state = waterUiState.value
            WaterSizeSelector(
                isImperial = isImperialMassVolume,
                selectedContainerType = state.containerType,
                customServingSizeText = state.customServingSizeText,
                numberOfServingsText = state.numberOfServingsText,
                areRemindersEnabled = state.notificationsEnabled,
                reminderFrequencyText = state.notificationIntervalText,
                reminderStartTime = state.notificationStartTime,
                reminderEndTime = state.notificationEndTime,
                totalVolume = totalVolume,
                recommendedVolume = homeVolume,
                onClose = {
                    scope.launch { sheetState.hide() }
                    updateWaterState(
                        planViewModel,
                        scope,
                        waterPreferences,
                        isImperialMassVolume,
                        waterNotificationPreferences,
                        waterUiState
                    )
                },
                onSelectContainerType = { type ->
                    if (type == WaterContainerType.CUSTOM) {
                        // Picking CUSTOM only opens the size dialog; the container type changes to
                        // CUSTOM only after a size passes the check in that dialog. Any other type
                        // is stored only if its volume times the serving count stays within the
                        // ceiling. For example, a 500 ml type with 21 servings gives 10500 >
                        // 10000, so the limit dialog opens and the previous type is kept.
                        planViewModel.setWaterUiState(waterUiState.value.copy(isCustomSizeDialogVisible = true))
                    } else if (waterUiState.value.computeVolume(type, isImperialMassVolume) * numberOfServings > maxVolume) {
                        showMaxVolumeDialog.value = true
                    } else {
                        planViewModel.setWaterUiState(waterUiState.value.copy(containerType = type))
                    }
                },
                onNumberOfServingsChange = { text ->
                    val servings = text.toDoubleOrNull() ?: 1.0
                    if (selectedVolume * servings > maxVolume) {
                        // The rejected text is not stored, so the field keeps its previous value
                        // and the total does not change.
                        showMaxVolumeDialog.value = true
                    } else {
                        planViewModel.setWaterUiState(waterUiState.value.copy(numberOfServingsText = text))
                    }
                },
                onResetToRecommended = { showResetDialog.value = true },
                onRemindersEnabledChange = { enabled ->
                    if (enabled && !areWaterNotificationsEnabled(context)) {
                        // When permissions are missing, the switch is not turned on. A permission
                        // request is started if a FragmentManager was found, and an explanatory
                        // dialog is shown; the switch reflects the new permissions the next time
                        // the sheet opens.
                        fragmentManager?.let { planViewModel.requestWaterNotificationPermissions(it) }
                        showNotificationsDialog.value = true
                    } else {
                        // Turning reminders off, or on when permissions are already granted, is
                        // applied directly to the UI state.
                        planViewModel.setWaterUiState(waterUiState.value.copy(notificationsEnabled = enabled))
                    }
                },
                onReminderFrequencyChange = { text ->
                    planViewModel.setWaterUiState(waterUiState.value.copy(notificationIntervalText = text))
                },
                onReminderStartTimeChange = { date ->
                    planViewModel.setWaterUiState(waterUiState.value.copy(notificationStartTime = date))
                },
                onReminderEndTimeChange = { date ->
                    planViewModel.setWaterUiState(waterUiState.value.copy(notificationEndTime = date))
                },
                onSave = {
                    scope.launch { sheetState.hide() }
                    updateWaterState(
                        planViewModel,
                        scope,
                        waterPreferences,
                        isImperialMassVolume,
                        waterNotificationPreferences,
                        waterUiState
                    )
                }
            )
        }

        // Arguments are passed by position. The first and fourth callbacks only close the dialog,
        // the second validates and applies a size, and the third stores the text as the user
        // types.
        CustomWaterSizeDialog(
            waterUiState.value.isCustomSizeDialogVisible,
            waterUiState.value.customServingSizeText,
            isImperialMassVolume,
            {
                // Reads the view model's current value directly rather than the collected State,
                // so the copy is based on the newest emitted state.
                planViewModel.setWaterUiState(
                    planViewModel.waterUiState.value.copy(isCustomSizeDialogVisible = false)
                )
            },
            { sizeText: String ->
                val size = sizeText.toDoubleOrNull() ?: 1.0
                // An unreadable size counts as 1, matching the "1" label the custom card shows for
                // empty text. If the size is too large the dialog stays open and the limit dialog
                // opens over it; otherwise type, text and visibility change in one state update.
                if (size * numberOfServings > maxVolume) {
                    showMaxVolumeDialog.value = true
                } else {
                    planViewModel.setWaterUiState(
                        waterUiState.value.copy(
                            containerType = WaterContainerType.CUSTOM,
                            customServingSizeText = sizeText,
                            isCustomSizeDialogVisible = false
                        )
                    )
                }
            },
            { text: String ->
                planViewModel.setWaterUiState(waterUiState.value.copy(customServingSizeText = text))
            },
            {
                // Same close behaviour as the first callback, so every way out of the dialog hides
                // it.
                planViewModel.setWaterUiState(
                    planViewModel.waterUiState.value.copy(isCustomSizeDialogVisible = false)
                )
            }
        )

        // Shown after asking for reminder permissions, and cleared by confirm, dismiss or outside
        // tap alike.
        if (showNotificationsDialog.value) {
            ConfirmationDialog(
                title = stringResource(id = 2132085901),
                message = stringResource(id = 2132088683),
                confirmText = stringResource(id = 2132084832),
                onConfirm = { showNotificationsDialog.value = false },
                onDismiss = { showNotificationsDialog.value = false },
                onDismissRequest = { showNotificationsDialog.value = false }
            )
        }

        if (showResetDialog.value) {
            // Confirming hands the saved preferences, the unit system and the current form state
            // to resetWaterSettings. Every other exit only closes the dialog and leaves the form
            // unchanged.
            ConfirmationDialog(
                title = stringResource(id = 2132087275),
                message = stringResource(id = 2132088245),
                confirmText = stringResource(id = 2132087267),
                dismissText = stringResource(id = 2132083256),
                onConfirm = {
                    planViewModel.resetWaterSettings(waterPreferences, isImperialMassVolume, waterUiState.value)
                    showResetDialog.value = false
                },
                onDismiss = { showResetDialog.value = false },
                onDismissRequest = { showResetDialog.value = false },
                confirmColor = colorResource(id = 2131102304),
                dismissColor = colorResource(id = 2131102750)
            )
        }

        if (showMaxVolumeDialog.value) {
            // The limit text passed into the message matches the maxVolume ceiling chosen for the
            // active unit system.
            ConfirmationDialog(
                title = stringResource(id = 2132085901),
                message = stringResource(2132083724, if (isImperialMassVolume) "338 fl oz" else "10 L"),
                confirmText = stringResource(id = 2132084832),
                onConfirm = { showMaxVolumeDialog.value = false },
                onDismiss = { showMaxVolumeDialog.value = false },
                onDismissRequest = { showMaxVolumeDialog.value = false }
            )
        }
    }
}

/**
 * Closes the sheet and any open custom size dialog at once, then saves in the background. The
 * state copy must come before the launch, so the sheet closes even if the save is slow or fails.
 * The save reads waterUiState.value when the coroutine runs, not when this function is called.
 */
fun updateWaterState(
    planViewModel: PlanViewModel,
    coroutineScope: CoroutineScope,
    waterPreferences: WaterPreferences,
    isImperialMassVolume: Boolean,
    waterNotificationPreferences: WaterNotificationPreferences,
    waterUiState: State<WaterUIState>
) {
    planViewModel.setWaterUiState(
        planViewModel.waterUiState.value.copy(isEditWaterVisible = false, isCustomSizeDialogVisible = false)
    )

    coroutineScope.launch {
        planViewModel.saveWaterSettings(
            waterPreferences,
            isImperialMassVolume,
            waterNotificationPreferences,
            waterUiState.value
        )
    }
}

/**
 * Holds no form state of its own: every value comes from the caller and every change goes out
 * through a callback, so what it shows is only whatever the caller stored. The scroll state is
 * created here and also handed to the reminder section.
 */
@Composable
fun WaterSizeSelector(
    isImperial: Boolean,
    selectedContainerType: WaterContainerType,
    customServingSizeText: String,
    numberOfServingsText: String,
    areRemindersEnabled: Boolean,
    reminderFrequencyText: String,
    reminderStartTime: Date?,
    reminderEndTime: Date?,
    totalVolume: Double,
    recommendedVolume: Double,
    onClose: () -> Unit,
    onSelectContainerType: (WaterContainerType) -> Unit,
    onNumberOfServingsChange: (String) -> Unit,
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
    onResetToRecommended: () -> Unit,
    onRemindersEnabledChange: (Boolean) -> Unit,
    onReminderFrequencyChange: (String) -> Unit,
    onReminderStartTimeChange: (Date) -> Unit,
    onReminderEndTimeChange: (Date) -> Unit,
    onSave: () -> Unit,
) {
    val scrollState = rememberScrollState()
    // Per-serving labels use ml or fl oz, while totals use L or fl oz, because metric totals are
    // divided by 1000 below.
    val unit = if (isImperial) "fl oz" else "ml"
    val cubeLabel = if (!isImperial) "L" else "fl oz"
    // For example, a metric total of 2000 ml becomes 2.0 before it is formatted with the argument
    // 1 and given the "L" suffix. Imperial totals are formatted unchanged.
    val totalLabel = remember(totalVolume, cubeLabel, isImperial) {
        val v = if (isImperial) totalVolume else totalVolume / 1000.0
        "${app.util.UnitConverter.formatNumber(v, 1)} $cubeLabel"
    }
    val recommendedLabel = remember(recommendedVolume, cubeLabel, isImperial) {
        val v = if (isImperial) recommendedVolume else recommendedVolume / 1000.0
        "${app.util.UnitConverter.formatNumber(v, 1)} $cubeLabel"
    }
    // These figures feed only the glass and bottle labels; the volumes used in totals and limit
    // checks come from computeVolume.
    val cup8 = remember(isImperial) {
        if (isImperial) app.util.UnitConverter.formatNumber(8.0, 1) else app.util.UnitConverter.formatNumber(250.0, 1)
    }
    val cup16 = remember(isImperial) {
        if (isImperial) app.util.UnitConverter.formatNumber(16.0, 1) else app.util.UnitConverter.formatNumber(500.0, 1)
    }
    Column(
        modifier = Modifier
            .verticalScroll(scrollState)
            .fillMaxWidth()
            .padding(start = 18.dp, top = 16.dp, end = 18.dp)
    ) {
        // Calls the same onClose as the sheet's dismiss path, so closing with this button also
        // saves.
        ButtonLegacy(
            buttonIcon = ButtonIcon.EMPTY,
            style = ButtonStyle.CLOSE,
            onClick = onClose,
            contentDescription = stringResource(id = 2132083968),
            iconSize = 18.dp,
            textSize = 18.sp,
        )
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = stringResource(id = 2132088690),
            color = colorResource(id = 2131099869),
            style = TextStyles.primary16()
        )
        Spacer(modifier = Modifier.height(12.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            WaterOptionCard(
                modifier = Modifier.weight(1f),
                iconRes = 2131232939,
                label = "$cup8 $unit",
                selected = selectedContainerType == WaterContainerType.GLASS,
                onClick = { onSelectContainerType(WaterContainerType.GLASS) }
            )
            WaterOptionCard(
                modifier = Modifier.weight(1f),
                iconRes = 2131232937,
                label = "$cup16 $unit",
                selected = selectedContainerType == WaterContainerType.BOTTLE,
                onClick = { onSelectContainerType(WaterContainerType.BOTTLE) }
            )
            // The custom card shows the entered size only while CUSTOM is selected, and "1" when
            // the text is empty, in line with the 1.0 fallback the size dialog uses.
            val customLabel = if (selectedContainerType == WaterContainerType.CUSTOM) {
                "${customServingSizeText.ifEmpty { "1" }} $unit"
            } else {
                stringResource(id = 2132083692)
            }
            WaterOptionCard(
                modifier = Modifier.weight(1f),
                iconRes = 2131232938,
                label = customLabel,
                editIconRes = if (selectedContainerType == WaterContainerType.CUSTOM) 2131232171 else null,
                selected = selectedContainerType == WaterContainerType.CUSTOM,
                onClick = { onSelectContainerType(WaterContainerType.CUSTOM) }
            )
        }
        Spacer(modifier = Modifier.height(28.dp))
        Text(
            text = stringResource(id = 2132088685),
            color = colorResource(id = 2131099869),
            style = TextStyles.primary16()
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The field shows exactly the text the caller stored, so text rejected by the limit check
        // never appears in it.
        OutlinedInputField(
            value = numberOfServingsText,
            onValueChange = onNumberOfServingsChange,
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = 2131102722), RoundedCornerShape(20.dp))
                .border(0.5.dp, colorResource(id = 2131101881), RoundedCornerShape(20.dp))
                .padding(horizontal = 20.dp, vertical = 16.dp),
            maxLines = 1,
            textStyle = TextStyles.secondary14().copy(color = colorResource(id = 2131099869)),
            keyboardOptions = keyboardOptions,
            decorationBox = { innerTextField -> innerTextField() }
        )
        Spacer(modifier = Modifier.height(28.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = 2132083723),
                    color = colorResource(id = 2131099869),
                    style = TextStyles.primary16()
                )
                Text(
                    text = "${stringResource(id = 2132083199)} $recommendedLabel",
                    color = colorResource(id = 2131100683),
                    style = TextStyles.secondary14()
                )
            }
            Column(
                horizontalAlignment = Alignment.End
            ) {
                Text(
                    text = totalLabel,
                    color = colorResource(id = 2131099869),
                    style = TextStyles.headline()
                )
                // The exact comparison of two Double values means the reset icon appears whenever
                // the total differs from the recommendation by any amount.
                AnimatedVisibility(visible = totalVolume != recommendedVolume) {
                    IconButton(onClick = onResetToRecommended) {
                        Icon(imageVector = Icons.Filled.Refresh, contentDescription = null)
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(28.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = 2132088684),
                modifier = Modifier.weight(1f),
                color = colorResource(id = 2131099869),
                fontWeight = com.facebook.appevents.i_2.B(),
                maxLines = 1,
                style = TextStyles.label()
            )
            // The switch only reports taps; whether it ends up on depends on the caller storing
            // the new value.
            ToggleSwitch(
                checked = areRemindersEnabled,
                onCheckedChange = onRemindersEnabledChange,
                checkedColor = colorResource(id = 2131100724)
            )
        }
        // The reminder fields are in composition only while reminders are enabled, so their
        // frequency and times are not shown when reminders are off.
        AnimatedVisibility(visible = areRemindersEnabled) {
            WaterReminderSettings(
                reminderFrequencyText = reminderFrequencyText,
                startTime = reminderStartTime,
                onStartTimeChange = onReminderStartTimeChange,
                scrollState = scrollState,
                onFrequencyChange = onReminderFrequencyChange,
                endTime = reminderEndTime,
                onEndTimeChange = onReminderEndTimeChange
            )
        }
        Spacer(modifier = Modifier.height(32.dp))
        PrimaryButton(
            text = stringResource(id = 2132087354),
            onClick = onSave
        )
    }
}


/**
 * Shows a time in 12-hour form and lets the user pick a new one from a wheel dialog. A null date
 * renders nothing at all.
 */
@Composable
fun TimeSettingRow(
    modifier: Modifier,
    label: String,
    date: Date?,
    onChange: (Date) -> Unit
) {
    // Created before the early return so the remembered slot keeps a fixed position in
    // composition, whether or not a date is present.
    val showPicker = remember { mutableStateOf(false) }
    if (date == null) return
    // Rebuilt only when the date changes; it supplies the initial values for the picker.
    val cal = remember(date) { Calendar.getInstance().apply { time = date } }
    val hourOfDay = cal.get(Calendar.HOUR_OF_DAY)
    // Converts 24-hour time to the picker's 12-hour form: 0 becomes 12, 13 becomes 1, and 12 stays
    // 12.
    val hour = if (hourOfDay == 0) 12 else if (hourOfDay > 12) hourOfDay - 12 else hourOfDay
    val minute = cal.get(Calendar.MINUTE)
    Column(modifier = modifier) {
        Text(
            text = label,
            color = colorResource(id = 2131099869),
            style = TextStyles.secondary14()
        )
        Spacer(modifier = Modifier.height(8.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = 2131102722), RoundedCornerShape(20.dp))
                .border(0.5.dp, colorResource(id = 2131101881), RoundedCornerShape(20.dp))
                .clickable { showPicker.value = true }
                .padding(horizontal = 18.dp, vertical = 12.dp)
        ) {
            // Computes the displayed text separately from the remembered calendar. For example,
            // 21:05 shows as "9:05 pm" and 00:30 shows as "12:30 am".
            val timeCalendar = Calendar.getInstance()
            timeCalendar.time = date
            val timeHour = timeCalendar.get(Calendar.HOUR_OF_DAY)
            val timeMinute = timeCalendar.get(Calendar.MINUTE)
            val amPm = if (timeHour < 12) "am" else "pm"
            val hour12 = timeHour % 12
            Text(
                text = "${if (hour12 == 0) 12 else hour12}:${timeMinute.toString().padStart(2, '0')} $amPm",
                color = colorResource(id = 2131099869),
                style = TextStyles.secondary14()
            )
        }
    }
    if (showPicker.value) {
        // The picker expects "a.m." or "p.m.", unlike the "am" or "pm" used in the displayed text.
        val period = if (hourOfDay >= 12) "p.m." else "a.m."
        // On confirm, hour 12 is reduced to 0 before the period is added, so 12 a.m. becomes 0 and
        // 12 p.m. becomes 12. Only hour and minute are set on a fresh calendar, so the date and
        // seconds come from the moment of confirmation.
        TimeWheelPickerDialog(
            title = label,
            onConfirm = { selectedHour: Int, selectedMinute: Int, isPm: Boolean ->
                val newCalendar = Calendar.getInstance()
                newCalendar.set(Calendar.HOUR_OF_DAY, selectedHour % 12 + if (isPm) 12 else 0)
                newCalendar.set(Calendar.MINUTE, selectedMinute)
                onChange(newCalendar.time)
                showPicker.value = false
            },
            onDismiss = { showPicker.value = false },
            initialHour = hour,
            initialMinute = minute,
            initialPeriod = period
        )
    }
}

/**
 * One tappable container choice. The selected flag switches the background, border and text
 * colours between two sets.
 */
@Composable
fun WaterOptionCard(
    modifier: Modifier,
    iconRes: Int,
    label: String,
    editIconRes: Int? = null,
    selected: Boolean,
    onClick: () -> Unit
) {
    val bgColor = if (selected) colorResource(id = 2131102716) else colorResource(id = 2131102715)
    val borderColor = if (selected) colorResource(id = 2131102718) else colorResource(id = 2131102717)
    val textColor = if (selected) colorResource(id = 2131102720) else colorResource(id = 2131102719)

    Column(
        modifier = modifier
            .height(104.dp)
            .background(color = bgColor, shape = RoundedCornerShape(28.dp))
            .border(0.5.dp, borderColor, RoundedCornerShape(28.dp))
            .clickable(onClick = onClick)
            .padding(vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = "Water Serving",
            modifier = Modifier.size(52.dp)
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally)
        ) {
            // A 14 dp spacer to the left balances the 14 dp edit icon to the right, so the label
            // stays centred when the icon is shown.
            if (editIconRes != null) {
                Spacer(modifier = Modifier.size(14.dp))
            }

            Text(
                label,
                color = textColor,
                fontWeight = com.facebook.appevents.i_2.G(),
                maxLines = 1,
                style = TextStyles.secondary15()
            )

            if (editIconRes != null) {
                Image(
                    painter = painterResource(editIconRes),
                    contentDescription = "Edit custom water size",
                    modifier = Modifier
                        .size(14.dp)
                        .alpha(0.9f),
                    colorFilter = ColorFilter.tint(textColor)
                )
            }
        }
    }
}

/**
 * All three checks must pass: notifications enabled, exact alarm permission and post notification
 * permission. The screen uses this both to sync the switch when the sheet opens and to decide
 * whether enabling it needs a permission request.
 */
fun areWaterNotificationsEnabled(context: Context): Boolean {
    val areNotificationsEnabled = areNotificationsEnabled(context)
    val exactAlarmPermission = hasExactAlarmPermission(context)
    val postPermission = hasPostPermission(context)
    return areNotificationsEnabled && exactAlarmPermission && postPermission
}

// Función auxiliar para obtener la hora por defecto de las 9 PM
fun getEveningReminderTime(): Date {
    // Seconds and milliseconds are cleared so the returned time falls exactly on the minute.
    val calendar = BundleUtils.createCalendar(Calendar.HOUR_OF_DAY, 21, Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.time
}

// Función auxiliar para obtener la hora por defecto de las 9 AM
fun getMorningReminderTime(): Date {
    // Seconds and milliseconds are cleared here too, like the evening time.
    val calendar = BundleUtils.createCalendar(Calendar.HOUR_OF_DAY, 9, Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.time
}

/**
 * Busca el FragmentManager del contexto. Si el contexto es un ContextWrapper,
 * busca de forma recursiva en el contexto base.
 */
fun findFragmentManager(context: Context): FragmentManager? {
    // Caso 1: El contexto es directamente una FragmentActivity
    if (context is FragmentActivity) {
        return context.supportFragmentManager
    }

    // Caso 2: El contexto es un ContextWrapper; se busca en el contexto base.
    if (context is ContextWrapper) {
        // Each call peels off one wrapper layer. The recursion ends at the first FragmentActivity,
        // or at a context that is not a wrapper.
        val baseContext = context.baseContext
        return findFragmentManager(baseContext)
    }

    // Caso 3: No se encontró un FragmentManager.
    return null
}
