package app.ui.slots

import androidx.compose.runtime.Composer

/**
 * A composable content slot in compiled form (ActionLambda variant 4 passes six of them): the
 * composer and its changed flags. Guess: a plain `@Composable () -> Unit` slot.
 */
typealias ContentSlot = Function2<Composer, Int, Unit>
