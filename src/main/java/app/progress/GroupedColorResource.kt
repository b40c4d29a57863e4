package app.progress

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

/**
 * The colour resource [id] read inside its own replace group [key], as compiled Compose code reads
 * a colour in one branch of an `if` ([ContentLambda]'s label colours). Returns the colour's packed
 * value ([Color.value]), the form that the Java composables pass colours in.
 */
object GroupedColorResource {
@OptIn(InternalComposeApi::class)
@JvmStatic fun colorResourceInGroup(composer: Composer, key: Int, id: Int): Long {
    composer.startReplaceGroup(key)
    val context = composer.consume(LocalContext)
    val color = Color(context.resources.getColor(id, context.theme))
    composer.endReplaceGroup()
    return color.value.toLong()
}
}
