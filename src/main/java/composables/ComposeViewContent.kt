package composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda

/**
 * Guess: the body of a ComposeView built for a popup: it composes [content], handing it [onAction]
 * for the choices the content reports.
 */
@Composable
fun ComposeViewContent(content: ComposableLambda, onAction: Function1<*, *>) {
    content.invoke(onAction, currentComposer, 0)
}
