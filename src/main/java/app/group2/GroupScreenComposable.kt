/*
 * Holds every argument of GroupDetailHeader, so the header can be composed later as a (Composer,
 * Int) lambda. Invoking it passes the stored values straight through with the given composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.group2

import group.model.Group
import app.groupdetail.GroupDetailHeader
import app.progress.coroutines.CancellationHandler
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.foundation.layout.PaddingValues

class GroupScreenComposable(
    val group: Group,
    val isLoading: Boolean,
    val padding: Float,
    val onGoBack: () -> Unit,
    val onEditGroup: () -> Unit,
    val onReportGroup: (Group) -> Unit,
    val onMenuOpen: () -> Unit,
    val sheetState: CancellationHandler,
    val onJoinGroup: () -> Unit,
    val modifier: Modifier,
    val contentPadding: PaddingValues,
    val changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val onGoBack = this.onGoBack
        val onEditGroup = this.onEditGroup
        val onReportGroup = this.onReportGroup
        val onJoinGroup = this.onJoinGroup
        // The incoming changed value is ignored; the stored flags get bit 0 set and pass through
        // updateChangedFlags before they reach the header.
        val changedFlags = updateChangedFlags(this.changedFlags or 1)
        GroupDetailHeader(group, isLoading, padding, onGoBack, onEditGroup, onReportGroup, onMenuOpen, sheetState, onJoinGroup, modifier, contentPadding, composer, changedFlags)
    }
}
