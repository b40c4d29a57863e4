@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE")
package app.navigation.entryletters

import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.navigation.compose.BackStackEntryIdViewModel
import androidx.navigation.compose.internal.WeakReference

/** The holder BackStackEntryIdViewModel keeps (weakly, in saveableStateHolderRef) under the name the compiled form sets. */
var BackStackEntryIdViewModel.saveableStateHolder: SaveableStateHolder?
    get() = saveableStateHolderRef.get()
    set(value) {
        saveableStateHolderRef = WeakReference(requireNotNull(value))
    }
