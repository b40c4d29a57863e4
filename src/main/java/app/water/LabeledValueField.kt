/*
 * Captures a label, a nullable Date and a change callback into a composable lambda that draws
 * SettingTimeRow with them.
 */
package app.water

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import java.util.Date

internal fun labeledValueField(
    modifier: Modifier,
    label: String,
    value: Date?,
    onValueChange: (Date) -> Unit
): @Composable () -> Unit = {
    SettingTimeRow(modifier = modifier, label = label, value = value, onValueChange = onValueChange)
}
