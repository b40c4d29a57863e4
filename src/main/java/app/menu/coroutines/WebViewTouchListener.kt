/*
 * Decides, per touch phase, whether the push sheet's web view lets its ancestors intercept the
 * gesture. Mode 0 allows interception on down and on up; any other mode blocks it on down and,
 * while moving, keeps blocking only while the page can still scroll upward. Both modes call
 * performClick on up and return false, so the touch still reaches the view's own handling.
 */
package app.menu.coroutines

import android.view.MotionEvent
import android.view.View

class WebViewTouchListener(
    private val owner: PushNotificationBottomSheet,
    private val mode: Int
) : View.OnTouchListener {

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        when (mode) {
            0 -> {
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> {
                        println("lyNotch ACTION_DOWN FALSE")
                        owner.binding!!.webView.requestDisallowInterceptTouchEvent(false)
                    }

                    MotionEvent.ACTION_UP -> {
                        println("lyNotch ACTION_DOWN FALSE")
                        owner.binding!!.webView.requestDisallowInterceptTouchEvent(false)
                    }
                }
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    view.performClick()
                }
                return false
            }
            else -> {
                when (motionEvent.action) {
                    MotionEvent.ACTION_MOVE -> {
                        // True when the content is scrolled below its top, e.g. scrollY 300; at
                        // scrollY 0 it is false and the parent takes the drag back, letting the
                        // sheet move.
                        val canScrollVertically: Boolean = owner.binding!!.webView.canScrollVertically(-1)
                        println("canScrollVertical ${canScrollVertically}")
                        // Keep the parent from stealing the gesture while the page can still scroll up
                        if (canScrollVertically) {
                            println("WEBVIEW ACTION_MOVE_DISALLOW TRUE")
                            owner.binding!!.webView.requestDisallowInterceptTouchEvent(true)
                        } else {
                            println("WEBVIEW ACTION_MOVE_DSALLOW FALSE")
                            owner.binding!!.webView.requestDisallowInterceptTouchEvent(false)
                        }
                        System.currentTimeMillis()
                    }
                    MotionEvent.ACTION_DOWN -> {
                        println("WEBVIEW ACTION_DOWN_DISALLOW TRUE")
                        owner.binding!!.webView.requestDisallowInterceptTouchEvent(true)
                    }
                }
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    view.performClick()
                }
                return false
            }
        }
    }
}
