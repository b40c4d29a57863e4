package app.compose3

import androidx.compose.runtime.Composer

/** Markers of the composer, under the name the compiled-form blocks use. */
object Composers {

    /** The value rememberedValue() returns for a slot nothing has filled yet: [Composer.Empty]. */
    @JvmField
    val EMPTY: Any = Composer.Empty
}
