/*
 * Vertical RecyclerView drawn as a curved 3D wheel: each child is faded, shrunk, shifted and
 * tilted by its distance from the middle, and a center snap helper settles items there.
 * currentPosition tracks the adapter position under the vertical midpoint and tells the
 * WheelListener only about changes made while idle. Programmatic scrolls go through
 * scrollToCenter, which jumps to the item and then, through a one-shot ScrollToPositionListener,
 * corrects the snap offset and refreshes the position. a0 runs from the adapter data observer and
 * plays a haptic tick when the centered item changes, unless suppressHaptic is set.
 */
package app.wheel

import android.content.Context
import android.graphics.Camera
import android.graphics.Canvas
import android.graphics.Matrix
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.callbacks.HapticCallback
import app.rechange.ScrollListener
import app.rechange.SpacingItemDecoration
import app.scroll.ScrollRunnable
import app.ui.pager.AdapterObserver
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

class WheelRecyclerView(context: Context) : RecyclerView(context, null, 0) {

    private var wheelListener: WheelListener? = null

    /**
     * The last centered position seen by a0. It is used only to decide when to tick, and is kept
     * apart from currentPosition.
     */
    private var selectedPosition: Int = 0

    // Set while a requested scroll should not produce haptic ticks
    var suppressHaptic = false

    override fun onScrollStateChanged(state: Int) {
        // 0 is SCROLL_STATE_IDLE. The state is already idle here, so the setter notifies the
        // listener of the settled position.
        if (state == 0) {
            currentPosition = findCenterItemPosition()
        }
    }

    fun setWheelListener(listener: WheelListener) {
        this.wheelListener = listener
    }

    var currentPosition: Int = NO_POSITION
        /**
         * Equal values never notify. Values set mid-scroll update the field silently.
         */
        private set(position) {
            if (field != position) {
                field = position
                if (scrollState == SCROLL_STATE_IDLE) {
                    wheelListener?.onCurrentPositionChanged(position)
                }
            }
        }

    /**
     * The pending snap listener, kept so that a newer scrollToCenter call can remove it before
     * adding its own.
     */
    private var scrollListener: ScrollToPositionListener? = null

    private val camera = Camera()
    private val matrix = Matrix()
    /**
     * Shared with ScrollToPositionListener, which asks it for the distance to the snap point.
     */
    val snapHelper = CenterSnapHelper(0)

    init {
        LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false).setStackFromEnd(true)
        // findCenterItemPosition only works while the layout manager is a LinearLayoutManager.
        layoutManager = LinearLayoutManager(context, VERTICAL, false)
        snapHelper.attachToRecyclerView(this)
        overScrollMode = OVER_SCROLL_NEVER
        setHasFixedSize(true)
        addItemDecoration(SpacingItemDecoration(3))

        (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }

    /**
     * Fills in currentPosition only if it was never set. It updates selectedPosition whenever the
     * centered item differs from the last one seen.
     */
    fun a0() {
        findCenterItemPosition().takeIf { it != NO_POSITION }?.let { new ->
            if (currentPosition == NO_POSITION) {
                currentPosition = new
            }
            if (selectedPosition != new) {
                selectedPosition = new
                // FLAG_IGNORE_GLOBAL_SETTING plays the tick even when system touch feedback is
                // off. The view's own isHapticFeedbackEnabled still gates it.
                if (isHapticFeedbackEnabled && !suppressHaptic) {
                    performHapticFeedback(
                        HapticFeedbackConstants.VIRTUAL_KEY,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING,
                    )
                }
            }
        }
    }

    override fun drawChild(canvas: Canvas, child: View?, drawingTime: Long): Boolean {
        if (canvas == null || child == null) {
            return super.drawChild(canvas, child, drawingTime)
        }

        // Curved wheel look: fade, shrink, shift and tilt each child by its distance from the center
        val centerY = (height - paddingBottom - paddingTop) / 2
        val childCenterY = child.top + child.height / 2.0f
        val distanceToCenter = centerY - childCenterY
        // The result is 0 at the center and about ±1 at the edges of the content area. It is
        // positive above the center.
        val normalizedDistance = distanceToCenter / centerY

        // For example, a normalized distance of 0.5 gives a base of 0.65, an alpha of 0.65³ ≈ 0.27
        // and a scale of 0.85. At the center, both alpha and scale are 1.
        val baseAlpha = 1f - abs(normalizedDistance) * 0.7f
        child.alpha = baseAlpha * baseAlpha * baseAlpha
        val scaleFactor = 1f - (abs(normalizedDistance)) * 0.3f
        child.scaleX = scaleFactor
        child.scaleY = scaleFactor

        // The radius makes centerY span a quarter turn. For example, centerY 300 gives a radius of
        // about 191, so a child 300 px away has an angle of π/2 and tilts 90°.
        val radius = (centerY * 2.0f / PI).toFloat()
        val angle = distanceToCenter / radius
        val rotateX = angle * 180 / PI.toFloat()

        // Near the center, this pushes the child outward by about 0.3 times its distance. In the
        // π/2 example it moves the child about 300 − 191·1.3 ≈ 52 px toward the center.
        child.translationY = (distanceToCenter - sin(angle.toDouble()).toFloat() * radius * 1.3f)

        canvas.save()
        camera.save()
        // Sets the depth to radius·(1 − cos angle): 0 at the center and the full radius at a
        // quarter turn.
        val translateZ = (1f - cos(angle.toDouble()).toFloat()) * radius
        camera.translate(0f, 0f, translateZ)
        camera.rotateX(rotateX)
        camera.getMatrix(matrix)
        // Saving and restoring keeps the shared Camera unchanged for the next child. getMatrix
        // fully overwrites the reused matrix.
        camera.restore()

        // Together with the post-translation, this moves the rotation pivot from the canvas origin
        // to the child's center.
        matrix.preTranslate(-child.width / 2.0f, -childCenterY)
        matrix.postTranslate(child.width / 2.0f, childCenterY)

        canvas.concat(matrix)
        val r = super.drawChild(canvas, child, drawingTime)
        // Undoes the concat so the transform affects only this child.
        canvas.restore()
        return r
    }

    override fun scrollToPosition(position: Int) {
        // Plain jumps are also routed through the centering snap and position refresh.
        scrollToCenter(position, null)
    }

    override fun smoothScrollToPosition(position: Int) {
        // Kind 5 is the one-shot listener that refreshes this wheel's position at the next idle;
        // the runnable attaches it after the smooth scroll starts.
        val listener = ScrollListener(this, 5)
        super.smoothScrollToPosition(position)
        this.post(ScrollRunnable(this, position, listener))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // With no decorations there is nothing to recompute. Otherwise the decoration offsets are
        // recomputed for the new size.
        if (itemDecorationCount == 0) {
            return
        }
        // Throws if called during a layout or a scroll.
        layoutManager?.assertNotInLayoutOrScroll("Cannot invalidate item decorations during a scroll or layout")
        invalidateItemDecorations()
        requestLayout()
    }

    override fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        super.setAdapter(adapter)

        adapter ?: return

        // Data changes rerun a0, so the stored positions follow inserted or removed items.
        adapter.registerAdapterDataObserver(
            AdapterObserver { a0() },
        )
    }

    fun refreshCurrentPosition() {
        currentPosition = findCenterItemPosition()
    }

    fun scrollToCenterWithFeedback(
        position: Int,
        callback: (() -> Unit)?,
    ) {
        if (isHapticFeedbackEnabled) {
            // suppressHaptic is raised before the jump so that a0 plays no ticks for it. The
            // callback is wrapped in a HapticCallback together with this view.
            suppressHaptic = true
            scrollToCenter(position, HapticCallback(26, this, callback))
        } else {
            scrollToCenter(position, callback)
        }
    }

    fun scrollToCenter(
        position: Int,
        callback: (() -> Unit)?,
    ) {

        val vto = viewTreeObserver
        // Drops the listener left by an earlier call, so only the latest target gets snapped.
        vto.removeOnGlobalLayoutListener(scrollListener)
        // Snaps the target item to the center after the next layout pass
        val scrollListener = ScrollToPositionListener(this, position, callback)
        this.scrollListener = scrollListener
        vto.addOnGlobalLayoutListener(scrollListener)

        // The jump comes after the listener is added, so the layout pass it causes triggers the
        // correction.
        super.scrollToPosition(position)
    }

    fun findCenterItemPosition(): Int {
        return when (val manager = layoutManager) {
            is LinearLayoutManager -> {
                val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
                val lastVisibleItemPosition = manager.findLastVisibleItemPosition()

                // Returns the first visible item whose bounds contain the midpoint. With no
                // visible items, first and last are both -1, the lookup finds nothing, and the
                // loop ends with NO_POSITION.
                for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
                    val child = findViewHolderForAdapterPosition(i)?.itemView ?: continue

                    val top = child.top
                    val bottom = child.bottom

                    // This midpoint uses the full height with padding included, unlike the center
                    // used in drawChild.
                    val centerY = height / 2

                    if (top <= centerY && bottom >= centerY) {
                        return i
                    }
                }

                NO_POSITION
            }

            else -> {
                // Any other layout manager has no center lookup.
                NO_POSITION
            }
        }
    }
}
