package app.rechange

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The height of one option row of [GenericListPickerV2]. */
private val PickerRowHeight = 48.dp

/**
 * A single-choice list of [optionsToShow]: the row equal to [selectedValue] is marked, a tap hands
 * its option to [onValueChange]. At most [maxItemsToShow] rows show at once; more scroll. Guess:
 * each option shows as its [label] (its text form unless given).
 */
@Composable
fun <T> GenericListPickerV2(
    selectedValue: T?,
    onValueChange: (T) -> Unit,
    optionsToShow: List<T>,
    maxItemsToShow: Int,
    modifier: Modifier = Modifier,
    label: (T) -> String = { it.toString() },
) {
    LazyColumn(modifier = modifier.fillMaxWidth().heightIn(max = PickerRowHeight * maxItemsToShow)) {
        items(optionsToShow) { option ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = PickerRowHeight)
                    .clickable { onValueChange(option) }
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(selected = option == selectedValue, onClick = { onValueChange(option) })
                Text(label(option), modifier = Modifier.padding(start = 8.dp))
            }
        }
    }
}
