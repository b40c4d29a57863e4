/*
 * Packs three different three-argument callbacks into one class, chosen by kind and sharing a
 * single MutableState. Kind 0 writes the selected image detail into that state, so anything
 * reading it recomposes. Kind 1 reads a gesture callback out of the state and forwards zoom, pan
 * and rotation to it. Any other kind renders a navigation entry and ties that entry's lifecycle to
 * whether it is still in the list held by the state.
 */
package app.ui.itemlist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.rememberLifecycleOwner
import app.nav.EntryPredicate
import app.prefs.model.DiffItem

class ImageViewerFunction(
    val refs: MutableState<Any?>,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                // Each branch casts its arguments to the types it expects, so a call whose
                // arguments do not fit the kind throws ClassCastException.
                val transitionKey = p1 as String
                val imageUrl = p2 as String
                val aspectRatio = p3 as Float
                refs.value = WhatsNewImageDetail(transitionKey, imageUrl, aspectRatio)
            }
            1 -> {
                // Here refs must hold a (Float, Offset, Float) -> Unit callback, and the gesture
                // deltas are passed to it unchanged.
                val zoomChange = p1 as Float
                val panChange = p2 as Offset
                val rotationChange = p3 as Float
                (refs.value as (Float, Offset, Float) -> Unit)(zoomChange, panChange, rotationChange)
            }
            else -> {
                val entry = p1 as DiffItem
                // Here refs holds the current entry list; p2 and p3 carry the Composer and Int
                // that are needed to invoke the composable lambda directly.
                val content: @Composable (DiffItem) -> Unit = { item ->
                    val entries = refs.value as List<Any?>
                    val matches: (Any?) -> Boolean = remember(item) { EntryPredicate(item, 3) }
                    // The entry stays resumed only while the list still contains it
                    val requestLifecycleState = if (entries.any(matches)) {
                        Lifecycle.State.RESUMED
                    } else {
                        Lifecycle.State.CREATED
                    }
                    val owner = rememberLifecycleOwner(requestLifecycleState)
                    CompositionLocalProvider(LocalLifecycleOwner provides owner) {
                        // Lifecycle-aware code inside the entry sees the remembered owner, so it
                        // drops below RESUMED once the entry leaves the list.
                        item.Content()
                    }
                }
                (content as (DiffItem, Composer, Int) -> Unit)(entry, p2 as Composer, p3 as Int)
            }
        }
        // Every kind returns Unit.
        return Unit
    }
}
