@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.material

import androidx.compose.material3.tokens.TypographyKeyTokens
import androidx.compose.material3.value
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle

/** Material 3's typography token lookup, called in its compiled form (explicit composer). */
internal object TypographyLookup {

    /** The text style of [token] in the current typography: hands on to Material 3's `TypographyKeyTokens.value`. */
    fun fromToken(token: TypographyKeyTokens, composer: Composer): TextStyle =
        (@Composable { token.value } as (Composer, Int) -> TextStyle)(composer, 0)
}
