package language

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.animation2.LanguagePreviewData

/** The language rows in the compiled (composer, changed) call form that ComposeActionLambda3 uses. */
object LanguageViews {

    /** Guess: the language's flag and name with a radio showing [selected] (ComposeActionLambda3 kind 6); a tap runs [onClick]. */
    @Suppress("UNUSED_PARAMETER")
    fun LanguageOptionRow(modifier: Modifier, language: LanguagePreviewData, selected: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) =
        (@Composable {
            Row(modifier = modifier.clickable(onClick = onClick).padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                Image(painter = painterResource(language.flagRes), contentDescription = null, modifier = Modifier.size(24.dp))
                Text(text = language.languageName, modifier = Modifier.weight(1f).padding(horizontal = 8.dp))
                RadioButton(selected = selected, onClick = onClick)
            }
        } as (Composer, Int) -> Unit)(composer, 0)
}
