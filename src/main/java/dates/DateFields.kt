package dates

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.importdata2.DateField
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.shoppingList.dataclass.DraletoDatePickerDialog
import java.text.DateFormat
import java.util.Date

/**
 * The date fields of UiLambda's count-and-dates section (the single date field, or the start and
 * end fields side by side), in the compiled call form: composer and changed flags last.
 */
object DateFields {

    /**
     * A labelled date field in [modifier] showing [date] (empty while none is set). Guess: it is the
     * import screen's [DateField] row, and a tap opens the app's date picker on that day (today
     * when none) whose picked day goes to [onSelect] (the remembered DateCallback) as a [Date].
     */
    @JvmStatic
    fun dateField(modifier: Modifier, label: String, date: Date?, onSelect: Function1<*, *>?, composer: Composer, changed: Int) {
        (@Composable { DateFieldWithPicker(modifier, label, date, onSelect) } as (Composer, Int) -> Unit)(composer, 0)
    }
}

@Composable
private fun DateFieldWithPicker(modifier: Modifier, label: String, date: Date?, onSelect: Function1<*, *>?) {
    var isPickerVisible by remember { mutableStateOf(false) }
    Box(modifier = modifier) {
        DateField(
            label = label,
            value = date?.let { DateFormat.getDateInstance(DateFormat.MEDIUM).format(it) } ?: "",
            onClick = { isPickerVisible = true },
        )
    }
    DraletoDatePickerDialog(
        initialDate = date ?: Date(),
        isVisible = isPickerVisible,
        onDismiss = { isPickerVisible = false },
        onDateSelected = { picked ->
            isPickerVisible = false
            @Suppress("UNCHECKED_CAST")
            (onSelect as ((Any?) -> Any?)?)?.invoke(picked)
        },
    )
}
