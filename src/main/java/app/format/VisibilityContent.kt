/*
 * Renders one of two animated content variants chosen by an integer kind, casting an untyped
 * payload to whatever that variant needs. Kind 0 shows a bottom-centred toast from a ToastState;
 * any other kind shows a 40 dp circular button driven by a ProgressActionRunner. ItemContent is a
 * separate entry for lazy list items, reading the payload as a Compose State.
 */
package app.format

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import app.chat.renderToast
import app.coach.chat.ProgressClickAction
import app.layers.LayerTransform
import app.notifications4.ViewExtensions
import app.progress.coroutines.ProgressActionRunner
import app.ui.compose2.resolveColor
import app.paywall4.ActivityContextResolver

/** Content variant selected by [kind], laid out with an extra offset in dp. */
class VisibilityContent(offset: Float, type: Int, value: Any?) {
    /**
     * The payload's runtime type must match how the instance is used, because each branch casts it
     * without checking.
     */
    private val kind = type; private val offsetDp = offset; private val payload = value

    /**
     * Fixes kind at 1 and stores the State as the payload, which is the shape ItemContent reads.
     */
    constructor(state: State<*>, offset: Float) : this(offset, 1, state)

    @Composable
    fun AnimatedVisibilityScope.Content() {
        when (kind) {
            // The bottom padding lifts the toast above the box's bottom edge by offsetDp, for
            // example 12 dp when offset is 12.
            0 -> { val s = payload as ToastState; Box(contentAlignment = Alignment.BottomCenter) { renderToast(modifier = Modifier.padding(bottom = offsetDp.dp), message = s.message, type = s.type, actionText = s.actionText, onAction = s.onAction) } }
            else -> {
                val p = payload as ProgressActionRunner
                Column(modifier = Modifier.background(Color.Transparent)) {
                    Box(modifier = Modifier.fillMaxWidth(1.0f), contentAlignment = Alignment.Center) {
                        // Soft circular shadow only in light theme
                        val shadowModifier = if (!isSystemInDarkTheme()) {
                            // The shadow has no offset, so it spreads evenly around the circle.
                            Modifier.dropShadow(CircleShape, Shadow(radius = 5.dp, spread = 5.dp, alpha = 0.04f, color = 2131099869.resolveColor(), offset = DpOffset(0.dp, 0.dp)))
                        } else {
                            Modifier
                        }
                        val buttonModifier = shadowModifier.size(40.dp).background(2131100329.resolveColor(), CircleShape)
                        // Keyed on the runner, so recomposition reuses the same click action until
                        // a different runner arrives.
                        val onClick = remember(p) { ProgressClickAction(p, 3) }
                        Box(modifier = ViewExtensions.debouncedClickable(buttonModifier, 1000L, onClick), contentAlignment = Alignment.Center) {
                            Image(painter = painterResource(2131232094), contentDescription = "", modifier = Modifier, colorFilter = ColorFilter.tint(2131099869.resolveColor()))
                        }
                    }
                    // Adds the extra offset to a base gap of 18, so an offset of 6 yields a 24 dp
                    // spacer.
                    Spacer(Modifier.height((18 + offsetDp).dp))
                }
            }
        }
    }

    @Composable
    fun LazyItemScope.ItemContent() {
        val state = payload as State<*>
        // Remembered per State instance and used as the graphicsLayer block, so layer properties
        // come from that state.
        val handler = remember(state) { LayerTransform(state, 3) }
        // The negative y offset moves the column up by offsetDp, for example 8 dp when offset is
        // 8.
        Column(modifier = Modifier.graphicsLayer(handler).offset(y = -offsetDp.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) { ActivityContextResolver.divider(value = 0.0f, bgColor = 2131100168.resolveColor()); ActivityContextResolver.verticalSpacer(20) }
    }
}
