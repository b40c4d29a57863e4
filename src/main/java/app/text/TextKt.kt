package app.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** The app's text composables in the compiled (…, composer, changed, defaults) form (ContentLambda kind 5). */
object TextKt {
    /**
     * A one-line label showing [text] (the bio editor's characters-left count); bit 0 of [defaults] leaves the
     * modifier at [Modifier]. Guess: plain material3 text in the theme's current style.
     */
    @JvmStatic fun label(modifier: Modifier?, text: String, composer: Composer, changed: Int, defaults: Int) =
        (@Composable {
            Text(text, if (defaults and 1 != 0 || modifier == null) Modifier else modifier, maxLines = 1)
        } as (Composer, Int) -> Unit)(composer, 0)
}
