@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
package app.flow

import androidx.compose.material3.AlertDialogFlowRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.unit.Dp

/** Compiled-form (composer, changed) entry points of material3's alert dialog pieces, under the names their callers use. */
object SpacingTokens {

    /**
     * The alert dialog's button row (material3 AlertDialogFlowRow): [content] laid out in rows with
     * [mainAxisSpacing] between buttons and [crossAxisSpacing] between rows (app.progress.actions.ComposableSlotLambda slot 4).
     */
    @Suppress("UNUSED_PARAMETER")
    fun provide(mainAxisSpacing: Dp, crossAxisSpacing: Dp, content: ComposableLambda, composer: Composer, changed: Int) {
        val body = content as @Composable () -> Unit
        (@Composable { AlertDialogFlowRow(mainAxisSpacing, crossAxisSpacing, body) } as (Composer, Int) -> Unit)(composer, 0)
    }
}
