/*
 * Provides the per-row content callback for a lazy list: given a row index, it reads items[index]
 * and renders it as a group card, a group entry or a profile card, depending on entryType. Each
 * call merges the incoming change flags with composer checks on scope and index to decide whether
 * the row can be skipped. Otherwise it remembers a click handler built from onItemClick and the
 * row's item, and rebuilds it only when one of the two changes.
 */
package app.ui

import androidx.compose.runtime.Composer
import app.dailyrecord2.ActionButton
import app.feed2.GroupCallback
import app.ui.singletons.ActionRunner
import group.model.Group
import kotlin.jvm.functions.Function4
import permissions.PermissionComposables
import profilemodel.Profile
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// Renders one lazy list row per entry type; the click callback is remembered per item.
class ListItemContent(
    val entryType: Int,
    val items: List<Any>,
    val onItemClick: (Any) -> Unit
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    /**
     * The branches read changedFlags and index from this call's own parameters, not from the inner
     * lambda, which is invoked with the same composer and 0.
     */
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changedFlags: Int) {
        (@Composable {
        // entryType is fixed per instance; any value other than 0, 1 or 2 renders the items as
        // profiles.
        when (entryType) {
            0 -> {
                // Bits 1 and 2 clear mean the scope's state is unknown, so the composer is asked
                // and 4 (changed) or 2 (unchanged) is recorded.
                var dirty = if ((changedFlags and 6) == 0) {
                    (if (composer.changed(scope)) 4 else 2) or changedFlags
                } else {
                    changedFlags
                }
                // Bits 4 and 5 describe index. When the caller left them clear, 32 records a
                // changed index and 16 an unchanged one.
                if ((changedFlags and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                // Example: flags 128 with scope and index unchanged give 146, and 146 masked with
                // 0x93 is 146, so no change is reported and the composer may skip. A new index
                // gives 162, which masks to 130, so the row renders.
                if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    // Throws if index lies outside items or if the item there is not a Group.
                    val group = items[index] as Group
                    composer.startReplaceGroup(1918625576)
                    composer.startReplaceGroup(-492294983)
                    // composer.changed compares with equals, so a new but equal group or callback
                    // keeps the remembered handler.
                    val changed = composer.changed(onItemClick) or composer.changed(group)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick == Composer.Empty) {
                        onClick = GroupClickAction(onItemClick, group, 0)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    PermissionComposables.GroupCard(null, group, onClick as () -> Unit, composer, 0, 1)
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                // Unlike entry types 0 and 2, only index is compared here and no outer group is
                // opened around the row.
                val dirty = if ((changedFlags and 0x70) == 0) {
                    changedFlags or (if (composer.changed(index)) 32 else 16)
                } else {
                    changedFlags
                }
                // Example: flags 128 with index unchanged give 144, and 144 masked with 0x2d1
                // stays 144, so the row may skip. A changed index gives 160, which masks to 128,
                // so the row re-renders.
                if ((dirty and 0x2d1) == 144 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val group = items[index] as Group
                    composer.startReplaceGroup(-1473041360)
                    val changed = composer.changed(onItemClick) or composer.changed(group)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick == Composer.Empty) {
                        onClick = GroupCallback(onItemClick, group, 0)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    ActionButton.GroupEntry(group, onClick as () -> Unit, composer, 0)
                }
            }
            2 -> {
                // Same flow as entry type 0; only the group keys and the selector passed to
                // GroupClickAction (6 instead of 0) differ.
                var dirty = if ((changedFlags and 6) == 0) {
                    (if (composer.changed(scope)) 4 else 2) or changedFlags
                } else {
                    changedFlags
                }
                if ((changedFlags and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    val group = items[index] as Group
                    composer.startReplaceGroup(-606673256)
                    composer.startReplaceGroup(118980181)
                    val changed = composer.changed(onItemClick) or composer.changed(group)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick == Composer.Empty) {
                        onClick = GroupClickAction(onItemClick, group, 6)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    PermissionComposables.GroupCard(null, group, onClick as () -> Unit, composer, 0, 1)
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                var dirty = if ((changedFlags and 6) == 0) {
                    (if (composer.changed(scope)) 4 else 2) or changedFlags
                } else {
                    changedFlags
                }
                if ((changedFlags and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    // Here the item must be a Profile. Its handler comes from ActionRunner and is
                    // rebuilt when onItemClick or the profile changes.
                    val profile = items[index] as Profile
                    composer.startReplaceGroup(-825524844)
                    composer.startReplaceGroup(804657299)
                    val changed = composer.changed(onItemClick) or composer.changed(profile)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick == Composer.Empty) {
                        onClick = ActionRunner(onItemClick, profile, 11)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    PermissionComposables.ProfileCard(null, profile, onClick as () -> Unit, composer, 0, 1)
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
