package app.coach

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * The title above a section of the group members list showing [text], in the compiled (composer, changed) form
 * that TextAction kind 6 calls (guess: the section title in the theme's title style).
 */
fun MembersSectionTitle(text: String, composer: Composer, changed: Int) {
    (@Composable { Text(text = text, style = MaterialTheme.typography.titleMedium) } as (Composer, Int) -> Unit)(composer, changed)
}
