package app.bridge.letters

import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat

// The compiled insets listener in app.bridge.CallbackDispatcher reads WindowInsetsCompat's builder
// under its compiled member names; each name here hands on to the library member it
// stands for. They live in their own package and are imported by name, so that other files'
// unrelated short-name calls do not see them.

/** Sets the insets of the given types: [WindowInsetsCompat.Builder.setInsets]. */
internal fun WindowInsetsCompat.Builder.c(typeMask: Int, insets: Insets): WindowInsetsCompat.Builder =
    setInsets(typeMask, insets)

/** The built insets: [WindowInsetsCompat.Builder.build]. */
internal fun WindowInsetsCompat.Builder.b(): WindowInsetsCompat = build()
