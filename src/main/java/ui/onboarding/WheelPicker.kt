/*
 * Turns a vertical RecyclerView into a wheel picker. drawChild fades, shrinks, tilts and shifts
 * each row by its distance from the middle so the list looks like a drum, and a CenterSnapHelper
 * settles scrolling on one row. findCenteredPosition picks the selected row. Reaching the idle
 * scroll state stores it in currentPosition and reports the owning WheelView's selected index to
 * its listener. Adapter data changes run a0, which seeds the selection and taps haptically when
 * the centred row changes. Programmatic jumps go through scrollToPositionWithCallback, and
 * scrollToPositionThen mutes haptics until its callback runs.
 */
package ui.onboarding

import android.content.Context
import android.graphics.Camera
import android.graphics.Canvas
import android.graphics.Matrix
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.migrations.AppPreferences
import app.plan.coroutines.PlanActionCallback
import app.rechange.ScrollListener
import app.rechange.SpacingItemDecoration
import app.ui.pager.AdapterObserver
import app.wheel.CenterSnapHelper
import app.wheel.ScrollToPositionListener
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import app.scroll.ScrollRunnable

/** Vertical wheel picker that draws its items on a rotating 3D drum. */
class WheelPicker(context: Context, var wheelView: WheelView? = null) : RecyclerView(context, null, 0) {

    /**
     * Reused for every child drawn in drawChild rather than allocated per draw.
     */
    private val camera = Camera()
    private val matrix = Matrix()
    /**
     * Centred position last seen by a0. A haptic tap fires only when this changes.
     */
    private var lastPosition = 0
    /**
     * -1 equals RecyclerView.NO_POSITION, meaning no row is selected yet. a0 seeds it from the
     * first centred row it finds.
     */
    private var currentPosition = -1
    /** Checks if vibration is enabled after the wheel scrolls. */
    private val hapticHelper = AppPreferences(context.applicationContext)
    /** True while a programmatic scroll is running, so that it gives no haptic feedback. */
    var hapticSuppressed = false

    /**
     * At most one pending jump listener. scrollToPositionWithCallback removes it before
     * registering a new one, so only the latest jump's listener stays attached.
     */
    private var layoutListener: ScrollToPositionListener? = null
    val snapHelper = CenterSnapHelper()

    init {
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false).apply {
            stackFromEnd = true
        }

        setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))
        snapHelper.attachTo(this)
        overScrollMode = View.OVER_SCROLL_NEVER
        setHasFixedSize(true)

        addItemDecoration(SpacingItemDecoration())
        (itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
    }

    fun getCurrentPosition(): Int = currentPosition

    private fun setCurrentPosition(newValue: Int) {
        if (currentPosition != newValue) {
            currentPosition = newValue
            // Changes made mid-scroll are stored silently. The listener hears only once the wheel
            // is idle, so a fling reports just its resting row.
            if (scrollState == SCROLL_STATE_IDLE) {
                // Reports the owning WheelView's real (folded) index to its listener.
                wheelView?.let { it.listener?.onWheelScrolled(it.getSelectedIndex()) }
            }
        }
    }

    override fun onScrollStateChanged(state: Int) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            setCurrentPosition(findCenteredPosition())
        }
    }

    fun a0() {
        val position = findCenteredPosition()

        if (position != RecyclerView.NO_POSITION) {
            if (currentPosition == RecyclerView.NO_POSITION) {
                setCurrentPosition(position)
            }
            if (lastPosition != position) {
                lastPosition = position

                // lastPosition is already updated here, so a skipped tap is not replayed later for
                // the same row.
                if (!isHapticFeedbackEnabled){ return }
                if (hapticSuppressed) return
                if (!hapticHelper.isPhoneVibrationEnabled()) return
                performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            }
        }
    }

    override fun drawChild(canvas: Canvas, child: View?, drawingTime: Long): Boolean {
        if (child == null) {
            return super.drawChild(canvas, null, drawingTime)
        }

        // Half the padded height. For a 600 px content area centerY is 300, and diff/centerY is 0
        // at the middle and about ±1 at the edges.
        val centerY = (height - paddingBottom - paddingTop) / 2
        val childCenterY = child.top + child.height / 2.0f
        val diff = centerY - childCenterY

        // --- Alpha: formal cube ---
        val alpha = 1f - abs(diff / centerY.toFloat()) * 0.7f
        // With a ratio of 0.5 the linear alpha is 0.65 and its cube about 0.27, so rows fade
        // quickly away from the centre.
        child.alpha = alpha * alpha * alpha

        // --- Scale: same for both axes ---
        val scale = 1f - abs(diff / centerY.toFloat()) * 0.3f  // Scale: 0.7-1.0 range
        // The same ratio shrinks rows linearly, so 0.5 gives 0.85.
        child.scaleX = scale
        child.scaleY = scale

        // --- Radius for 3D ---
        val radius = (centerY * 2.0f / Math.PI).toFloat()

        // --- Transformation 3D ---
        val angleInRadians = diff / radius
        // Arc length over radius. With centerY 300 the radius is 600/π ≈ 191, so a row 150 px off
        // centre turns about 0.785 rad, or 45 degrees.
        val angleInDegrees = angleInRadians * 180 / Math.PI.toFloat()

        // --- Arc translation: y - 1.3 * R * sin(angleRadians) ---
        val translateHeight = diff - sin(angleInRadians.toDouble()).toFloat() * radius * 1.3F
        // For that row the shift is 150 − sin(0.785)·191·1.3 ≈ −26 px.
        child.translationY = translateHeight

        canvas.save()

        camera.save()
        // Pushes the row back in depth by (1 − cos angle)·radius, 0 at the centre and about 56 px
        // at 45 degrees, before tilting it about the X axis.
        camera.translate(0f, 0f, (1f - cos(angleInRadians.toDouble()).toFloat()) * radius)
        camera.rotateX(angleInDegrees)
        camera.getMatrix(matrix)
        camera.restore()

        // The pre- and post-translation move the rotation pivot from the canvas origin to the
        // point (child.width/2, childCenterY).
        matrix.preTranslate(-child.width / 2.0f, -childCenterY)
        matrix.postTranslate(child.width / 2.0f, childCenterY)
        canvas.concat(matrix)

        val result = super.drawChild(canvas, child, drawingTime)
        // Restoring after drawing keeps one child's transform from reaching the next child.
        canvas.restore()

        return result
    }

    override fun scrollToPosition(position: Int) = scrollToPositionWithCallback(position, null)
    override fun smoothScrollToPosition(position: Int) {
        // Starts the library smooth scroll first, then posts a ScrollRunnable with the target and
        // this ScrollListener to run later on the UI thread queue.
        val listener = ScrollListener(this, 7)
        super.smoothScrollToPosition(position)
        this.post(ScrollRunnable(this, position, listener))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Without decorations there is nothing to redo. Otherwise they are recomputed for the new
        // size, and the assert throws if this happens during layout or scroll.
        if (this.itemDecorationCount == 0) return

        val layoutManager = this.layoutManager
        layoutManager?.assertNotInLayoutOrScroll("Cannot invalidate item decorations during a scroll or layout")
        this.invalidateItemDecorations()
        this.requestLayout()
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(adapter)
        // Every data change on the new adapter runs a0, so the selection and haptic state follow
        // content updates.
        adapter?.registerAdapterDataObserver(AdapterObserver { this.a0() })
    }

    fun snapToCurrent() {
        setCurrentPosition(findCenteredPosition())
    }

    fun scrollToPositionThen(target: Int, onComplete: (() -> Unit)?) {
        // Haptics are muted for the jump and turned back on just before the caller's callback
        // runs, so programmatic moves give no tap.
        if (isHapticFeedbackEnabled) {
            hapticSuppressed = true
            val wrapped: () -> Unit = {
                hapticSuppressed = false
                onComplete?.invoke()
            }
            scrollToPositionWithCallback(target, wrapped)
        } else {
            scrollToPositionWithCallback(target, onComplete)
        }
    }

    fun scrollToPositionWithCallback(position: Int, callback: (() -> Unit)?) {
        // Registered before super.scrollToPosition so the listener is already in place for the
        // layout the jump triggers.
        this.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        layoutListener = ScrollToPositionListener(this, position, callback)
        this.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        super.scrollToPosition(position)
    }

    fun findCenteredPosition(): Int {
        // Returns NO_POSITION when the layout manager is not a LinearLayoutManager or when no
        // visible row spans the vertical middle.
        val layoutManager = layoutManager as? LinearLayoutManager ?: return RecyclerView.NO_POSITION
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()

        // Recorre todos los visibles y encuentra el centrado
        for (i in firstVisible..lastVisible) {
            val view = findViewHolderForAdapterPosition(i)?.itemView ?: continue
            val centerY = height / 2
            // Uses the full view height, not the padded centre from drawChild. The first row whose
            // bounds include the middle wins, so when two rows meet exactly there, the lower index
            // is chosen.
            if (view.top <= centerY && view.bottom >= centerY) {
                return i
            }
        }
        return RecyclerView.NO_POSITION
    }
}
