@file:Suppress("UNCHECKED_CAST")
package app.ui.compose2.letters

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

/*
 * LocalViewModelStoreOwner.current in the compiled call form that UiHelpersKt's community host uses when no activity
 * scopes its view models (`getCurrent(composer, $stable)`); hands on to the library's composable getter. Kept in their
 * own package so that only UiHelpersKt, which imports them by name, sees them.
 */

/** The object's stability flags as the compiler passes them: an object without state is stable (0). */
internal val LocalViewModelStoreOwner.`$stable`: Int get() = 0

/** `current`: the view model store owner the composition provides, or null. */
internal fun LocalViewModelStoreOwner.getCurrent(composer: Composer, changed: Int): ViewModelStoreOwner? =
    (@Composable { current } as (Composer, Int) -> ViewModelStoreOwner?)(composer, changed)
