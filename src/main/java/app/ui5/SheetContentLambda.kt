/*
 * Adapts ConfirmationDialog to a (Composer, Int) function so it can be stored and invoked later as
 * composable content. It captures every dialog argument at construction and forwards them in
 * order, together with the composer. The Suppress annotation lets this file call
 * updateChangedFlags, which the Compose runtime declares internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui5

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.dailyrecord2.ConfirmationDialog
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * sheetState holds a Modifier and colors holds a RoundedCornerShape. Each field is passed by
 * position, so its type and place, not its name, decide which ConfirmationDialog parameter it
 * fills.
 */
class SheetContentLambda(
    val enabled: Boolean,
    val onDismissRequest: () -> Unit,
    val onConfirm: () -> Unit,
    val sheetState: Modifier,
    val skipPartiallyExpanded: Boolean,
    val minHeight: Float?,
    val maxHeight: Float?,
    val isDraggable: Boolean,
    val peekHeight: Float,
    val expandedHeight: Float,
    val width: Long,
    val padding: Long,
    val tint: Long,
    val hasScrim: Boolean,
    val hasHandle: Boolean,
    val hasShadow: Boolean,
    val colors: RoundedCornerShape,
    val title: ComposableLambda,
    val subtitle: ComposableLambda?,
    val action: ComposableLambda?,
    val flags: Int,
    val extraFlags: Int,
    val variant: Int

) : (Composer, Int) -> Unit {

    /**
     * The changed value passed in is ignored. Instead, flags with its lowest bit set is run
     * through updateChangedFlags and sent as the changed mask, and extraFlags goes through as-is.
     */
    override fun invoke(composer: Composer, changed: Int) {

        // Argument order must match ConfirmationDialog exactly, since many neighbours share types
        // (Long, Boolean, ComposableLambda) and a swap still compiles.
        ConfirmationDialog(
            enabled,
            onDismissRequest,
            onConfirm,
            sheetState,
            skipPartiallyExpanded,
            minHeight,
            maxHeight,
            isDraggable,
            peekHeight,
            expandedHeight,
            width,
            padding,
            tint,
            hasScrim,
            hasHandle,
            hasShadow,
            colors,
            title,
            subtitle,
            action,
            composer,
            updateChangedFlags(flags or 1),
            extraFlags
        )
    }
}
