package material

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/** material3's ProvideContentColorTextStyle (internal there) as compiled callers reach it. */
object ContentColorProvider {
    /**
     * Runs [content] (a compiled composable lambda taking the composer and its changed bits) with
     * LocalContentColor set to [contentColor] (a Color's packed value) and LocalTextStyle set to the
     * current text style merged with [style], as CompositionLocalProvider does.
     */
    @JvmStatic
    @OptIn(InternalComposeApi::class)
    @Suppress("UNCHECKED_CAST")
    fun provide(contentColor: ULong, style: TextStyle, content: Function2<*, *, *>, composer: Composer, changed: Int) {
        val mergedStyle = composer.consume(LocalTextStyle).merge(style)
        composer.startProviders(arrayOf(LocalContentColor provides Color(contentColor), LocalTextStyle provides mergedStyle))
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
        composer.endProviders()
    }
}
