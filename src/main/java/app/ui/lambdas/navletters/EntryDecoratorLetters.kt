@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.lambdas.navletters

import androidx.compose.runtime.Composer
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.NavEntryDecorator

// The compiled decorator content in SwitchFunction3 (kind 6) reads the decorator's module-internal
// decorate content under its JVM getter name; the function here hands on to that member, as the
// composable function it compiles to. It lives in its own package and is imported by name, so
// that the other compiled files of app.ui.lambdas do not see it.

/** The decorator's content for one entry, in its compiled form (entry, composer, changed flags). */
@Suppress("UNCHECKED_CAST", "FunctionName")
internal fun NavEntryDecorator<*>.`getDecorate$navigation3_runtime`(): Function3<NavEntry<*>, Composer, Int, Unit> =
    (decorate as Any) as Function3<NavEntry<*>, Composer, Int, Unit>
