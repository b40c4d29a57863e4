package app.recycler

import androidx.annotation.DrawableRes

/**
 * A card of the fasting screen's "things to know" row: [type] picks what a tap opens (0 what
 * fasting is, 1 the timer, 2 the biorhythm), [title] and [iconRes] are what the card shows.
 */
data class ThingToKnow(
    val type: Int,
    val title: String,
    @DrawableRes val iconRes: Int
)
