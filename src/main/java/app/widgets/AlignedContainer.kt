package app.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import app.layout.ContentAlignment

/** Guess: a box that places [content] at [alignment] inside [modifier]. */
@Composable
fun AlignedContainer(modifier: Modifier, alignment: ContentAlignment, content: @Composable () -> Unit) {
    Box(modifier, contentAlignment = alignment) { content() }
}

/** Compiled-form call of [AlignedContainer] (ScreenActionLambda): the content is a compiled lambda. */
@Suppress("UNUSED_PARAMETER")
fun AlignedContainer(modifier: Modifier, alignment: ContentAlignment, content: ComposableLambda, composer: Composer, changed: Int) =
    (@Composable { AlignedContainer(modifier, alignment) { (content as (Composer, Int) -> Unit)(androidx.compose.runtime.currentComposer, 0) } } as (Composer, Int) -> Unit)(composer, 0)
