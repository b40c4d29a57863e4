@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.material.scopes

import androidx.compose.material3.internal.ProvideContentColorTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/** Material 3's content colour and text style provider, called in its compiled form (explicit composer). */
object StyleProviders {

    /** Hands on to Material 3's `ProvideContentColorTextStyle`: [content] (a composable lambda) under [color] and [style]. */
    @Suppress("UNCHECKED_CAST")
    fun provide(color: Color, style: TextStyle, content: Any, composer: Composer, changed: Int) {
        (@Composable { ProvideContentColorTextStyle(color, style, content as @Composable () -> Unit) } as (Composer, Int) -> Unit)(composer, 0)
    }
}
