package app.pending.contentnames

import androidx.compose.ui.unit.Dp

// The compiled names under which ComposeContentLambda reads these library members.

/** A Dp's value in dp (compiled as `a`). */
val Dp.a: Float get() = value
