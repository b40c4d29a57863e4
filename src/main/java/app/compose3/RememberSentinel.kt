package app.compose3

import androidx.compose.runtime.Composer

/** The composer's marker for a slot with nothing remembered yet ([Composer.Empty]). */
object RememberSentinel {
    @JvmStatic
    val empty: Any?
        get() = Composer.Empty
}
