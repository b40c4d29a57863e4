package coach

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.geometry.Rect

/**
 * The composables of CoachScreenKt.kt as their compiled callers reach them, through the class name with the
 * caller's composer and change word last. (CoachScreenKt.kt has no @file:JvmName: its own class is CoachScreenKtKt.)
 */
object CoachScreenKt {

    /** [coach.ActionMenuPopup]: the coach's action menu under the icon at [iconBounds]. */
    @JvmStatic
    fun ActionMenuPopup(
        visible: Boolean,
        iconBounds: Rect,
        onDismiss: () -> Unit,
        onAction: (() -> Unit)?,
        actions: (() -> Any?)?,
        composer: Composer?,
        @Suppress("UNUSED_PARAMETER") changed: Int,
    ) = (@Composable { coach.ActionMenuPopup(visible, iconBounds, onDismiss, onAction!!, { actions!!() }) } as (Composer, Int) -> Unit)(composer!!, 0)
}
