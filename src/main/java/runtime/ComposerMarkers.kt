package runtime

import androidx.compose.runtime.Composer

/** Markers of the composer's slot table, under the names the nutrition sheets compare remembered values to. */
object ComposerMarkers {

    /** The value rememberedValue() returns for a slot nothing has filled yet: [Composer.Empty]. */
    @JvmField
    val EMPTY: Any = Composer.Empty
}
