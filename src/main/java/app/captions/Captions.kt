package app.captions

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** The caption row of ContentLambda in the compiled form it is called: flags and composer first. */
object Captions {
    /** Guess: the caption [text] (nothing when null) drawn with [modifier]. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun caption(flags: Int, composer: Composer, text: String?, modifier: Modifier) =
        (@Composable { if (text != null) Text(text, modifier) } as (Composer, Int) -> Unit)(composer, 0)
}
