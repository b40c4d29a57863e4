package app.layout

import androidx.compose.ui.layout.ContentScale

/** Compose UI's ContentScale constants (ContentScale.Companion). */
typealias ScaleModes = ContentScale.Companion

/** Image's default content scale, ContentScale.Fit. */
val ContentScale.Companion.DEFAULT: ContentScale
    get() = Fit
