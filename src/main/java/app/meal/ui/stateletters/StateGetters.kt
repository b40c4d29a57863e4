package app.meal.ui.stateletters

import androidx.compose.runtime.State

/** State.value under its compiled getter name, as the compiled composables read it. */
fun <T> State<T>.getValue(): T = value

/** Lazy.value under its compiled getter name: the value, computed on the first read. */
fun <T> Lazy<T>.getValue(): T = value
