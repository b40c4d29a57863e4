/*
 * Draws one entry of a lazy list of profiles, choosing between two item layouts by renderKind. For
 * each index it takes the profile from items and marks it selected when any entry of selectedItems
 * has the same id. It then hands the composable a remembered click action built from onSelect and
 * that profile. Both branches animate items with a 220 ms fade in and a 160 ms fade out; only kind
 * 0 adds a spring placement with stiffness 400.
 */
package app.feed3

import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import profilemodel.Profile
import app.profiles.ProfileSelectAction

class ItemListRenderer(
    val items: List<*>,
    val selectedItems: List<*>,
    val onSelect: (Profile) -> Unit,
    val renderKind: Int,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    /**
     * The change flags follow the Compose convention. Bits 0x6 track scope and bits 0x30 track
     * index; when the caller leaves them unset, they are filled in by asking the composer whether
     * each value changed. Example: changed 0 with both values unchanged gives dirty 2 or 16 = 18.
     * Then 18 and 0x93 is 18, not 146, so shouldExecute receives true as its first argument.
     */
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        when (renderKind) {
            0 -> {
                var dirty = if ((changed and 6) == 0) {
                    (if (composer.changed(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or if (composer.changed(index)) 32 else 16
                }
                if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    // Every entry of items and selectedItems must be a Profile, and index must be
                    // within items, or this line throws.
                    val profile = items[index] as Profile
                    composer.startReplaceGroup(522771374)
                    val modifier = with(scope) {
                        Modifier.animateItem(
                            placementSpec = spring(stiffness = 400.0f),
                            fadeInSpec = tween(220),
                            fadeOutSpec = tween(160),
                        )
                    }
                    // Selection is matched by id rather than by equality, using a linear scan over
                    // selectedItems for each rendered entry.
                    val selected = selectedItems.any { (it as Profile).id == profile.id }
                    composer.startReplaceGroup(432525678)
                    val cb = composer.changed(onSelect) or composer.changed(profile)
                    var update = composer.rememberedValue()
                    // The action is rebuilt whenever onSelect or the profile changes, so an entry
                    // never keeps a callback bound to an outdated profile.
                    if (cb || update === Composer.Empty) {
                        update = ProfileSelectAction(onSelect, profile, 1)
                        composer.updateRememberedValue(update)
                    }
                    composer.endReplaceGroup()
                    @Suppress("UNCHECKED_CAST")
                    (@Composable { ShareProfileItem(modifier, profile, selected, update as () -> Unit) } as (Composer, Int) -> Unit)(composer, 0)
                    composer.endReplaceGroup()
                } else {
                    // When execution is skipped, the entry keeps its previous output.
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                var dirty = if ((changed and 6) == 0) {
                    (if (composer.changed(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or if (composer.changed(index)) 32 else 16
                }
                if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    val profile = items[index] as Profile
                    composer.startReplaceGroup(-1689823933)
                    val modifier = with(scope) {
                        // No placement spec is passed here, so this layout gets the animateItem
                        // default placement instead of the spring used by kind 0.
                        Modifier.animateItem(
                            fadeInSpec = tween(220),
                            fadeOutSpec = tween(160),
                        )
                    }
                    val selected = selectedItems.any { (it as Profile).id == profile.id }
                    composer.startReplaceGroup(1608071828)
                    val cb = composer.changed(onSelect) or composer.changed(profile)
                    var update = composer.rememberedValue()
                    if (cb || update === Composer.Empty) {
                        update = ProfileSelectAction(onSelect, profile, 2)
                        composer.updateRememberedValue(update)
                    }
                    composer.endReplaceGroup()
                    @Suppress("UNCHECKED_CAST")
                    (@Composable { ShareProfileRow(modifier, profile, selected, update as () -> Unit) } as (Composer, Int) -> Unit)(composer, 0)
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
