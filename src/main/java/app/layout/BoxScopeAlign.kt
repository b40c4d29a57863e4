package app.layout

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * The compiled form of BoxScope's member extension `Modifier.align(alignment)`, as Kotlin callers
 * written from compiled code spell it (`boxScope.align(modifier, alignment)`): aligns [modifier]
 * inside this Box scope.
 */
fun BoxScope.align(modifier: Modifier, alignment: Alignment): Modifier =
    with(this) { modifier.align(alignment) }
