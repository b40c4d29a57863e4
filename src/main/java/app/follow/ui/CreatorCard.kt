package app.follow.ui

import android.content.Context

/**
 * Guess: a creator's card as the profile lists draw it (ComposeLambda's creator row): photo (none
 * when [photoUrl] is empty), [name], a subtitle and a [count] shown under a plural label.
 */
data class CreatorCard(
    val name: String = "",
    val photoUrl: String = "",
    val description: String = "",
    val count: Int = 0,
) {
    /** Guess: the subtitle is the card's [description]; the context is where a formatted one would come from. */
    @Suppress("UNUSED_PARAMETER")
    fun subtitle(context: Context): String = description
}
