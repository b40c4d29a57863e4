package app.time

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** Text rows in the compiled (..., composer, changed) form ContentLambda calls. */
object UiHelpers2 {
    /** Guess: one line of a features list (ContentLambda's language preview): [text] in the body style. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun textItem(text: String, composer: Composer, changed: Int) =
        (@Composable { Text(text, style = MaterialTheme.typography.bodyMedium) } as (Composer, Int) -> Unit)(composer, 0)
}
