package app.flash

import android.view.View

/** Guess: holds the flash overlay view whose alpha an animator fades. */
class FlashViewHolder(val overlay: View)
