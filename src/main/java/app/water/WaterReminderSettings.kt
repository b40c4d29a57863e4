package app.water

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ui.inputs.OutlinedInputField
import com.dalrivo.technologies.Draleto.R
import java.util.Date
import unnamed.TextStyles

/**
 * The water reminders' settings, shown while reminders are on: the interval in hours between
 * reminders ([reminderFrequencyText], edited through [onFrequencyChange]) and the first and last
 * reminder times (TimeSettingRow each). When it appears, the sheet ([scrollState]) scrolls to its
 * end so that the settings come into view.
 */
@Composable
fun WaterReminderSettings(
    reminderFrequencyText: String,
    startTime: Date?,
    onStartTimeChange: (Date) -> Unit,
    scrollState: ScrollState,
    onFrequencyChange: (String) -> Unit,
    endTime: Date?,
    onEndTimeChange: (Date) -> Unit,
) {
    LaunchedEffect(Unit) {
        scrollState.animateScrollTo(scrollState.maxValue)
    }
    Column(modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = 2131102722), RoundedCornerShape(20.dp))
                .border(0.5.dp, colorResource(id = 2131101881), RoundedCornerShape(20.dp))
                .padding(horizontal = 20.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            OutlinedInputField(
                value = reminderFrequencyText,
                onValueChange = onFrequencyChange,
                modifier = Modifier.weight(1f),
                maxLines = 1,
                textStyle = TextStyles.secondary14().copy(color = colorResource(id = 2131099869)),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
            )
            Text(
                text = stringResource(R.string.hours),
                color = colorResource(id = 2131100683),
                style = TextStyles.secondary14()
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            TimeSettingRow(
                modifier = Modifier.weight(1f),
                label = stringResource(R.string.from2),
                date = startTime,
                onChange = onStartTimeChange
            )
            TimeSettingRow(
                modifier = Modifier.weight(1f),
                label = stringResource(R.string.to),
                date = endTime,
                onChange = onEndTimeChange
            )
        }
    }
}
