package app.ui

/** Guess: values the compiled screens read in place of a result; [defaultValue] is the no-op value (Unit). */
object UiConstants {
    val defaultValue: Unit = Unit
}
