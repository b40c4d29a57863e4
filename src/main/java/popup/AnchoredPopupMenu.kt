package popup

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties

/** One row of an [AnchoredPopupMenu]. */
sealed interface PopupItem

/**
 * A tappable row with an icon. A lockable item that is locked shows a lock in place of its
 * trailing space and still calls [onClick] (the caller decides what a locked action does); a
 * disabled item is dimmed and ignores taps.
 */
data class PopupActionItem(
    val id: String,
    val title: String,
    val iconRes: Int,
    val isLocked: Boolean = false,
    val lockable: Boolean = false,
    val enabled: Boolean = true,
    val onClick: () -> Unit,
) : PopupItem

/** A row that opens a second menu. */
data class PopupSubmenuItem(val id: String, val title: String, val onClick: () -> Unit) : PopupItem

/** The title row of a (sub)menu. */
data class PopupHeaderItem(val id: String, val title: String, val onClick: () -> Unit) : PopupItem

/** A thin line between two rows of one group. */
data object PopupDivider : PopupItem

/** A thicker gap between two groups of rows. */
data object PopupSectionDivider : PopupItem

/**
 * A popup menu shown next to [anchorBounds] (root coordinates): its top-right corner sits at the
 * anchor's bottom-right corner, or at [pressOffset] when [usePressOffset] is set, and it moves
 * above the anchor or inside the window when it would not fit. It scales in from
 * [transformOrigin] while [visible] and closes through [onDismissRequest] on an outside tap.
 */
@Composable
fun AnchoredPopupMenu(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    anchorBounds: IntRect?,
    items: List<PopupItem>,
    pressOffset: Offset? = null,
    usePressOffset: Boolean = false,
    transformOrigin: TransformOrigin = TransformOrigin(1f, 0f),
    width: Dp = 220.dp,
    isSubmenu: Boolean = false,
) {
    // The anchor is given in root coordinates; the popup is placed in window coordinates.
    var rootInWindow by remember { mutableStateOf(Offset.Zero) }
    Box(Modifier.size(0.dp).onGloballyPositioned { rootInWindow = it.positionInWindow() - it.positionInRoot() })
    val expandedState = remember { MutableTransitionState(false) }
    expandedState.targetState = visible
    if (anchorBounds == null || (!expandedState.currentState && !expandedState.targetState)) return

    val shift = IntOffset(rootInWindow.x.toInt(), rootInWindow.y.toInt())
    val anchor = anchorBounds.translate(shift)
    val press = pressOffset?.takeIf { usePressOffset }?.let { IntOffset(it.x.toInt(), it.y.toInt()) + shift }
    val positionProvider = remember(anchor, press) {
        object : PopupPositionProvider {
            override fun calculatePosition(
                anchorBounds: IntRect,
                windowSize: IntSize,
                layoutDirection: LayoutDirection,
                popupContentSize: IntSize,
            ): IntOffset {
                val right = press?.x ?: anchor.right
                val below = press?.y ?: anchor.bottom
                val y = if (below + popupContentSize.height <= windowSize.height) below
                else (press?.y ?: anchor.top) - popupContentSize.height
                return IntOffset(
                    (right - popupContentSize.width).coerceIn(0, (windowSize.width - popupContentSize.width).coerceAtLeast(0)),
                    y.coerceIn(0, (windowSize.height - popupContentSize.height).coerceAtLeast(0)),
                )
            }
        }
    }
    Popup(popupPositionProvider = positionProvider, onDismissRequest = onDismissRequest, properties = PopupProperties(focusable = true)) {
        AnimatedVisibility(
            visibleState = expandedState,
            enter = scaleIn(transformOrigin = transformOrigin) + fadeIn(),
            exit = scaleOut(transformOrigin = transformOrigin) + fadeOut(),
        ) {
            val shape = RoundedCornerShape(if (isSubmenu) 12.dp else 16.dp)
            Column(
                Modifier.width(width).shadow(8.dp, shape).background(MaterialTheme.colorScheme.surface, shape)
                    .padding(vertical = 6.dp)
            ) {
                items.forEach { PopupRow(it) }
            }
        }
    }
}

@Composable
private fun PopupRow(item: PopupItem) {
    val textColor = MaterialTheme.colorScheme.onSurface
    when (item) {
        is PopupActionItem -> Row(
            Modifier.fillMaxWidth().alpha(if (item.enabled) 1f else 0.4f)
                .clickable(enabled = item.enabled, onClick = item.onClick)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(painterResource(item.iconRes), null, Modifier.size(20.dp), colorFilter = ColorFilter.tint(textColor))
            Spacer(Modifier.width(12.dp))
            Text(item.title, Modifier.weight(1f), color = textColor, style = MaterialTheme.typography.bodyMedium)
            if (item.lockable && item.isLocked) Icon(Icons.Filled.Lock, null, Modifier.size(16.dp), tint = textColor)
        }
        is PopupSubmenuItem -> Row(
            Modifier.fillMaxWidth().clickable(onClick = item.onClick).padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(item.title, Modifier.weight(1f), color = textColor, style = MaterialTheme.typography.bodyMedium)
            Icon(Icons.Filled.KeyboardArrowRight, null, Modifier.size(18.dp), tint = textColor)
        }
        is PopupHeaderItem -> Text(
            item.title,
            Modifier.fillMaxWidth().clickable(onClick = item.onClick).padding(horizontal = 16.dp, vertical = 10.dp),
            color = textColor,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleSmall,
        )
        PopupDivider -> HorizontalDivider(Modifier.padding(horizontal = 16.dp), color = MaterialTheme.colorScheme.outlineVariant)
        PopupSectionDivider -> Box(Modifier.fillMaxWidth().height(6.dp).background(MaterialTheme.colorScheme.surfaceVariant))
    }
}
