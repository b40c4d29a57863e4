package app.time

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml

/**
 * A section title showing [text], in the compiled (composer, changed) form that TextAction kind 2 calls
 * (guess: the title in the theme's title style).
 */
fun showSectionTitle(text: String, composer: Composer, changed: Int) {
    (@Composable { Text(text = text, style = MaterialTheme.typography.titleMedium) } as (Composer, Int) -> Unit)(composer, changed)
}

/**
 * [text] read as HTML (bold, italic, links) and shown styled, in the compiled (composer, changed) form that
 * TextAction kind 7 calls.
 */
fun showHtmlText(text: String, composer: Composer, changed: Int) {
    (@Composable { Text(text = AnnotatedString.fromHtml(text), style = MaterialTheme.typography.bodyMedium) } as (Composer, Int) -> Unit)(composer, changed)
}
