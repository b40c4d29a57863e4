package app.account2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * A one-line label showing [text], in the compiled (composer, changed) form that TextAction kind 3 calls
 * (guess: a plain label in the theme's label style; no caller shows more).
 */
fun LabelText(text: String, composer: Composer, changed: Int) {
    (@Composable { Text(text = text, style = MaterialTheme.typography.labelLarge) } as (Composer, Int) -> Unit)(composer, changed)
}
