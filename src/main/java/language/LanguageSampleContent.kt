package language

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * The sample under the selected card of app.time's LanguageSelectionScreen: the option's search
 * word and, below it, the food names it finds (see [LanguageOption]).
 */
@Composable
fun LanguageSampleContent(option: LanguageOption) {
    Column(Modifier.fillMaxWidth().padding(top = 12.dp)) {
        Text(option.sampleQuery, fontWeight = FontWeight.SemiBold)
        for (result in option.sampleResults) {
            Text(result, Modifier.padding(top = 4.dp))
        }
    }
}
