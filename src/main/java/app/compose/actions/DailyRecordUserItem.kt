package app.compose.actions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.share.dataclass.DailyrecordTemplate
import java.text.DateFormat

/**
 * The shared daily record's owner line under the list header (DailyRecordLazyColumnContent): the
 * name the template was shared under and its date. Guess (layout): name above the date; nothing
 * shows until the template is loaded. [sections] and [userState] are the list's section variant
 * and viewing user, which this plain line doesn't read.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun DailyRecordUserItem(sections: Int, dailyrecordState: MutableState<DailyrecordTemplate?>, userState: MutableState<*>) {
    val template = dailyrecordState.value ?: return
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(text = template.name, fontWeight = FontWeight.Bold)
        Text(
            text = DateFormat.getDateInstance(DateFormat.MEDIUM).format(template.dateUTC),
            style = MaterialTheme.typography.bodySmall
        )
    }
}
