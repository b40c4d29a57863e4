@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.material

import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.material3.value
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

/** Material 3's colour token lookup, called in its compiled form (explicit composer). */
internal object ColorLookup {

    /** The colour of [token] in the current colour scheme: hands on to Material 3's `ColorSchemeKeyTokens.value`. */
    fun fromToken(token: ColorSchemeKeyTokens, composer: Composer): Color =
        (@Composable { token.value } as (Composer, Int) -> Color)(composer, 0)
}
