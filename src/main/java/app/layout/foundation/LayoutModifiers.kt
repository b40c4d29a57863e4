package app.layout.foundation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** Compose foundation's window insets padding, called in its compiled form (explicit composer). */
object LayoutModifiers {

    /** Hands on to [androidx.compose.foundation.layout.asPaddingValues]: the [insets] as padding values. */
    fun insetsPadding(insets: WindowInsets, composer: Composer): PaddingValues =
        (@Composable { insets.asPaddingValues() } as (Composer, Int) -> PaddingValues)(composer, 0)
}
