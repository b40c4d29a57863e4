package goal

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import calorie.extra.calorieFieldText
import com.dalrivo.technologies.Draleto.R

/**
 * The custom value dialog of app.time's GoalAdjustmentContent (the custom chip opens it): the field
 * shows [value] as the screen builds it ("+amount unit", calorieFieldText, caret after the amount);
 * typing keeps the digits and hands the re-formatted text to [onValueChange]; accept hands the
 * amount, capped at [maxValue], to [onConfirm] (the screen selects it and closes), cancel or a
 * tap outside calls [onDismiss]. Guess: the title is the custom chip's own label; [useKilojoules],
 * [dailyCalories], [optionCount] and [firstPlan] are passed by the screen but nothing shows how the
 * dialog reads them, so they are not read.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun CustomValueDialog(
    value: TextFieldValue,
    energyUnit: String,
    useKilojoules: Boolean,
    dailyCalories: Int,
    optionCount: Int,
    firstPlan: Any?,
    maxValue: Int,
    onDismiss: () -> Unit,
    onValueChange: (TextFieldValue) -> Unit,
    onConfirm: (Int) -> Unit,
) {
    val amount = value.text.filter { it.isDigit() }.toIntOrNull() ?: 0
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(2132083169)) },
        text = {
            OutlinedTextField(
                value = value,
                onValueChange = { changed ->
                    val digits = changed.text.filter { it.isDigit() }.trimStart('0')
                    onValueChange(
                        TextFieldValue(
                            calorieFieldText(digits, energyUnit),
                            TextRange(digits.length + 1, digits.length + 1)
                        )
                    )
                },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            )
        },
        confirmButton = {
            TextButton(
                onClick = { onConfirm(amount.coerceAtMost(maxValue)) },
                enabled = amount > 0,
            ) { Text(stringResource(R.string.accept)) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) }
        },
    )
}
