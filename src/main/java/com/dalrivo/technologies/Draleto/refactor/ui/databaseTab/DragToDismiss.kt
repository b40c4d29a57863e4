package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import zoom.ZoomImageViewDragListener
import kotlin.math.abs
import kotlin.math.min

/**
 * Lets the photo be dragged up or down to close it: it follows the finger vertically, and when it
 * is let go after a drag of at least a quarter of its height [listener] is told to dismiss;
 * otherwise it slides back. Guess: the quarter-height distance.
 */
@SuppressLint("ClickableViewAccessibility")
fun ImageView.setDragToDismissListener(listener: ZoomImageViewDragListener) {
    setOnTouchListener(DragToDismissTouchListener(listener))
}

/** The touch handling of [setDragToDismissListener]. */
private class DragToDismissTouchListener(
    private val listener: ZoomImageViewDragListener,
) : View.OnTouchListener {
    private var startY = 0f
    private var dragging = false

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val dismissDistance = (view.height / 4f).coerceAtLeast(1f)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startY = event.rawY
                dragging = false
                view.animate().cancel()
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = event.rawY - startY
                if (dragging || abs(dy) > TOUCH_SLOP_PX) {
                    dragging = true
                    view.translationY = dy
                    listener.onDrag(min(1f, abs(dy) / dismissDistance))
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val dy = event.rawY - startY
                if (dragging && event.actionMasked == MotionEvent.ACTION_UP && abs(dy) >= dismissDistance) {
                    listener.onDismiss()
                } else {
                    if (!dragging && event.actionMasked == MotionEvent.ACTION_UP) view.performClick()
                    view.animate().translationY(0f).setDuration(SETTLE_DURATION_MS).start()
                    listener.onDrag(0f)
                }
                dragging = false
            }
        }
        return true
    }

    private companion object {
        /** Movement below this many pixels is a tap, not a drag. */
        const val TOUCH_SLOP_PX = 8f

        /** How long the photo takes to slide back after a short drag. */
        const val SETTLE_DURATION_MS = 200L
    }
}
