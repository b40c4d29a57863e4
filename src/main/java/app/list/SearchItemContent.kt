/*
 * Renders one lazy-list item: a 24 dp spacer, then a PeopleSection built from the held expanded
 * flag, profile list, selected ids and callbacks. Compose calls invoke with the item scope, the
 * composer and change flags. It first checks whether the whole body can be skipped. Otherwise it
 * emits the spacer, keeps a wrapper around onSelect in the composer's remembered slots, and passes
 * that wrapper to PeopleSection as its selection callback. The variant field picks one of two
 * branches that differ only in the replace-group key and the number handed to ItemCallback.
 */
package app.list

import app.callbacks.ItemCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import layout.SpacerLayout.spacer as SpacerHeightFans
import androidx.compose.foundation.lazy.LazyItemScope
import app.social.search.PeopleSection
import androidx.compose.ui.Modifier
import profilemodel.Profile
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp

class SearchItemContent(
    val expanded: Boolean,
    val items: List<Profile>,
    val selectedIds: Set<String>,
    val onSelect: (String) -> Unit,
    val onAction: (Boolean, Profile) -> Unit,
    val onDismiss: () -> Unit,
    val variant: Int
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        itemScope: LazyItemScope,
        composer: Composer,
        flags: Int
    ) {
        // Every variant other than 0 takes the else branch, so variant 1 and variant -3 produce
        // the same output.
        when(variant) {
            0 -> {
                // skip when the inputs are unchanged and the composer allows skipping
                if ((flags and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    SpacerHeightFans(composer, Modifier.Companion.height(24f.dp))
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceGroup(468024115)
                    // remember the wrapped callback, keyed on onSelect
                    val changed = composerImpl.changed(onSelect)
                    var remembered = composerImpl.rememberedValue()
                    // The wrapper is rebuilt when onSelect differs from the one seen on the
                    // previous composition, or when the slot is still empty on first composition.
                    // Otherwise the same instance is reused, so PeopleSection gets a stable
                    // callback across recompositions.
                    if (changed || remembered === Composer.Empty) {
                        remembered = ItemCallback(onSelect, 8)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    // Closes the group opened above; each startReplaceGroup must be matched here
                    // before PeopleSection is emitted.
                    composerImpl.endReplaceGroup()
                    (@Composable { PeopleSection(
                        expanded,
                        items,
                        selectedIds,
                        remembered as (String) -> Unit,
                        onAction,
                        onDismiss,
                    ) } as (Composer, Int) -> Unit)(composer, 0)
                }
            }
            else -> {
                // skip when the inputs are unchanged and the composer allows skipping
                if ((flags and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    SpacerHeightFans(composer, Modifier.Companion.height(24f.dp))
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceGroup(741321663)
                    // remember the wrapped callback, keyed on onSelect
                    val changed = composerImpl.changed(onSelect)
                    var remembered = composerImpl.rememberedValue()
                    if (changed || remembered === Composer.Empty) {
                        remembered = ItemCallback(onSelect, 16)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    composerImpl.endReplaceGroup()
                    (@Composable { PeopleSection(
                        expanded,
                        items,
                        selectedIds,
                        remembered as (String) -> Unit,
                        onAction,
                        onDismiss,
                    ) } as (Composer, Int) -> Unit)(composer, 0)
                }
            }
        }

    }


}
