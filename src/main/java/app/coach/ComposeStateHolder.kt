package app.coach

import androidx.compose.runtime.Composer

/**
 * The coach list's composables that [ItemRenderer] calls in their compiled (composer, changed) form.
 */
object ComposeStateHolder {
    /** Guess: the header above a section of the group members list, drawn as [MembersSectionTitle]. */
    fun SectionHeader(text: String, composer: Composer, changed: Int) = MembersSectionTitle(text, composer, changed)
}
