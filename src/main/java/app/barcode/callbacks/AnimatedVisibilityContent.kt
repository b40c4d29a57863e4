/*
 * Composable content for an animated visibility block: fills its area with a background that has
 * rounded bottom corners and, when visible, adds a draw-behind layer built from offsetState. It
 * works out a frame height from the measured height and anchorState, writes it to offsetState, and
 * reports the frame's pixel rectangle through onAnchor. It then draws the bordered frame, an empty
 * 70 dp box near the bottom, and, when enabledB, an icon button row. offsetState is both written
 * here and handed to the draw-behind layer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.barcode.callbacks

import android.graphics.RectF
import android.util.Log
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.notifications4.pxToDp
import app.ui3.iconButtonRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.offset
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.runtime.MutableIntState
import androidx.compose.foundation.background
import app.compose.actions.background
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.DrawScope

class AnimatedVisibilityContent(
    private val offset: Long,
    private val visible: Boolean,
    private val offsetState: MutableState<Dp>,
    private val density: Float,
    private val text: String,
    private val spacing: Float,
    private val padding: Float,
    private val density2: Density,
    private val enabledA: Boolean,
    private val enabledB: Boolean,
    private val onClickA: (Any?) -> Unit,
    private val onClickB: () -> Unit,
    private val onClickC: () -> Unit,
    private val anchorState: MutableState<Boolean>,
    private val onAnchor: (Any?) -> Unit,
    private val listState: MutableIntState
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        val padding0 = RoundedCornerShape(0f.dp, 0f.dp, 16f.dp, 16f.dp)
        var modifier = Modifier.fillMaxSize().background(offset, padding0)
        if (visible) modifier = modifier.drawBehind(CholesterolProperty(offsetState, density, text, spacing) as DrawScope.() -> Unit)

        BoxWithConstraints(modifier = modifier) {
            val constraints = this.constraints
            val anchorBase = 132f
            // anchorState adds 55 to the base of 132, so topOffset is 132 or 187.
            val topOffset = anchorBase + if (anchorState.value) 55f else 0f
            val h = pxToDp(constraints.maxHeight)
            // Example: h=600, padding=250, density=40 and anchorState true gives
            // 125+300-40-(600-187-70)=42.
            val overlap = padding / 2f + h / 2f - density - (h - topOffset - 70f)
            Log.d("Overlap", "value -> ${Dp(overlap)}")
            // Reduce the frame height when it overlaps, capped at 100 dp
            var p = padding
            // Continuing the example, 42 is at least -5, so p=(250-42)-(30+12+20)=146, which is
            // capped to 100. With anchorState false, overlap is -13, so p stays 250.
            if (Dp(overlap) >= Dp(-5f)) {
                p = Dp((padding - overlap) - ((if (anchorState.value) 30f else density) + 12f + 20f)).coerceAtMost(Dp(100f)).value
            }
            // This is written during every composition, so the draw-behind layer sees the same
            // height used for the frame below.
            offsetState.value = Dp(p)
            val w = pxToDp(constraints.maxWidth)
            val widthPx = constraints.maxWidth
            val heightPx = constraints.maxHeight
            with(density2) {
                val rw = (w - 40f).dp.toPx()
                val rh = p.dp.toPx()
                // Frame rectangle in pixels, centered and lifted by the vertical shift
                val rect = remember(widthPx, heightPx, rw, rh, this@AnimatedVisibilityContent.density) {
                    val svt = this@AnimatedVisibilityContent.density.dp.toPx()
                    val left = (widthPx - rw) / 2f
                    val top = (heightPx - rh) / 2f - svt
                    RectF(left, top, left + rw, top + rh)
                }
                // Runs again whenever enabledA, the rectangle or the size changes. It passes a
                // copy of the remembered rectangle, or null while enabledA is true.
                LaunchedEffect(enabledA, rect, widthPx, heightPx) {
                    onAnchor(if (enabledA) null else RectF(rect))
                }
                val mc = Modifier
                val align = Alignment.Center
                val box: BoxScope = BoxScopeInstance
                // Centered, lifted by density dp and p dp tall, matching the rectangle sent to
                // onAnchor.
                val modifierC = (with(box) { mc.align(align) }.offset(y = (-this@AnimatedVisibilityContent.density).dp)).height(p.dp)
                Box(
                    modifier = ((modifierC.width((w - 40f).dp)).background(Color.Transparent, RectangleShape)).border(2f.dp, Color.White, RoundedCornerShape(spacing.dp))
                )
                // An empty 70 dp box, bottom-centered and raised by topOffset, so it moves up 55
                // dp when anchorState is set.
                Box(
                    modifier = (with(box) { (mc.offset(y = (-topOffset).dp)).align(Alignment.BottomCenter) }).size(70f.dp)
                )
                if (enabledB) {
                    val buttonModifier = with(box) { mc.align(Alignment.BottomCenter) }
                    val tint = listState.intValue
                    // Keyed on onClickA, so a new CarbsProperty is made only when that callback
                    // changes.
                    val callback = remember(onClickA) { CarbsProperty(onClickA, listState, 0) }
                    iconButtonRow(buttonModifier, tint, callback, onClickB, onClickC)
                }
            }
        }
    }
}
