package app.compose3

import androidx.compose.runtime.Composer

/** Markers of the composer's slot table. */
object ComposerMarkers {

    /** The value rememberedValue() returns for a slot nothing has filled yet: [Composer.Empty]. */
    val empty: Any = Composer.Empty
}
