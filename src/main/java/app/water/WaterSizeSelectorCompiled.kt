package app.water

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.meal.ContainerType
import java.util.Date

/**
 * [WaterSizeSelector] in the compiled form WaterBottomSheetContent calls it: the same arguments in
 * the same order, then the composer and the change mask; null [keyboardOptions] keeps the number
 * keyboard default.
 */
fun WaterSizeSelector(
    isImperial: Boolean,
    selectedContainerType: ContainerType,
    customServingSizeText: String,
    numberOfServingsText: String,
    areRemindersEnabled: Boolean,
    reminderFrequencyText: String,
    reminderStartTime: Date?,
    reminderEndTime: Date?,
    totalVolume: Double,
    recommendedVolume: Double,
    onClose: () -> Unit,
    onSelectContainerType: (ContainerType) -> Unit,
    onNumberOfServingsChange: (String) -> Unit,
    keyboardOptions: KeyboardOptions?,
    onResetToRecommended: () -> Unit,
    onRemindersEnabledChange: (Boolean) -> Any?,
    onReminderFrequencyChange: (String) -> Any?,
    onReminderStartTimeChange: (Date) -> Unit,
    onReminderEndTimeChange: (Date) -> Unit,
    onSave: () -> Unit,
    composer: Composer,
    @Suppress("UNUSED_PARAMETER") changed: Int,
) {
    val content: @Composable () -> Unit = {
        WaterSizeSelector(
            isImperial = isImperial,
            selectedContainerType = selectedContainerType,
            customServingSizeText = customServingSizeText,
            numberOfServingsText = numberOfServingsText,
            areRemindersEnabled = areRemindersEnabled,
            reminderFrequencyText = reminderFrequencyText,
            reminderStartTime = reminderStartTime,
            reminderEndTime = reminderEndTime,
            totalVolume = totalVolume,
            recommendedVolume = recommendedVolume,
            onClose = onClose,
            onSelectContainerType = onSelectContainerType,
            onNumberOfServingsChange = onNumberOfServingsChange,
            keyboardOptions = keyboardOptions ?: KeyboardOptions(keyboardType = KeyboardType.Number),
            onResetToRecommended = onResetToRecommended,
            onRemindersEnabledChange = { enabled -> onRemindersEnabledChange(enabled) },
            onReminderFrequencyChange = { text -> onReminderFrequencyChange(text) },
            onReminderStartTimeChange = onReminderStartTimeChange,
            onReminderEndTimeChange = onReminderEndTimeChange,
            onSave = onSave,
        )
    }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, 0)
}
