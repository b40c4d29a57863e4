/*
 * Builds Compose UI by driving the runtime's composer directly; the file-level suppression lets it
 * reach internal composer and node members. Depending on fid, it either sets up a layout node and
 * composes child content inside it, or picks one of two option screens by the user's premium flag,
 * each in its own replace group.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.compose.actions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer as ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import app.layout.LayoutHelpers
import app.menu.coroutines.MenuViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import app.ui.buttons.ExportScreens
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.MeasurePolicy

/**
 * Composable content shared by two call sites, selected by [fid]:
 * 0 is the body of an `AnimatedVisibility` (a full-width column),
 * any other value is the body of a `ModalBottomSheet`, which shows the
 * premium or the non-premium options depending on the current user.
 */
class SheetContentLambda(
    val params: ComposeParams,
    val fid: Int
) : Function3<Any, Composer, Int, Unit> {

    /**
     * The scope argument is never read; the body runs as a composable lambda given this composer
     * and 0, while the branches read the outer changed value.
     */
    override fun invoke(
        scope: Any,
        composer: Composer,
        changed: Int
    ) {
        (@Composable {
        when (fid) {
            0 -> {
                val modifier = Modifier
                val fillModifier = modifier.fillMaxWidth(1.0f)
                val measurePolicy = (@Composable { columnMeasurePolicy(Arrangement.Top, Alignment.Start) } as (Composer, Int) -> MeasurePolicy)(composer, 0)
                val composerImpl = composer as ComposerImpl
                val compositeKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                val localMap = composerImpl.currentCompositionLocalMap
                val materialized = composer.materialize(fillModifier)
                val factory = ComposeUiNode.Constructor
                // While the composer is inserting (first composition) a fresh node is built from
                // the factory; on recomposition the existing node is reused.
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                // Each set writes to the node only when it is new or the value differs from the
                // one remembered last time.
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                // init runs its block only when the node is created.
                Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                AnimatedSheetContent.Content(params, composer, 8)
                LayoutHelpers.finishColumn(80, composer, composerImpl, modifier, true)
            }

            else -> {
                // Nothing changed and the composer may skip: jump over this group.
                if (changed and 0x51 == 16 && (composer as ComposerImpl).skipping) {
                    // With changed = 16, 16 and 0x51 is 16, so skipping is allowed; with changed =
                    // 17 the low bit survives the mask and the group is composed again.
                    composer.skipToGroupEnd()
                } else {
                    val params = this.params
                    val menuSharedViewModel = params.menuSharedViewModel
                    val user = menuSharedViewModel?.switchedData?.value
                    // A null view model or null current value throws here.
                    if (!user!!.isPremium) {
                        val composerImpl = composer as ComposerImpl
                        // Separate group keys keep each branch's remembered state apart, so a
                        // premium change replaces the group instead of reusing the other branch's
                        // slots.
                        composerImpl.startReplaceGroup(-1630626212)
                        MenuViewModel.ExportScreensRefactor(params, composerImpl, 8)
                        composerImpl.endReplaceGroup()
                    } else {
                        val composerImpl = composer as ComposerImpl
                        composerImpl.startReplaceGroup(-1630562631)
                        MenuViewModel.ExportScreens(params, composerImpl, 8)
                        composerImpl.endReplaceGroup()
                    }
                }
            }
        }
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
