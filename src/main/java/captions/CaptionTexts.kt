package captions

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** Small caption texts, in the compiled (..., composer, changed, defaults) form MultiActionLambda calls. */
object CaptionTexts {
    /** Guess: [text] in the theme's small body style, laid out by [modifier]. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun Caption(modifier: Modifier, text: String, composer: Composer, changed: Int, defaults: Int) =
        (@Composable { Text(text, modifier, style = MaterialTheme.typography.bodySmall) } as (Composer, Int) -> Unit)(composer, 0)
}
