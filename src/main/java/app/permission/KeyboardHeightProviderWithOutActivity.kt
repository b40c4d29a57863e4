package app.permission

import android.app.Activity
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.PopupWindow

/**
 * Measures the soft keyboard's height for screens whose window does not resize: an invisible,
 * full-height popup that resizes with the keyboard is laid over the activity's window, and the
 * difference between the screen and the popup's visible frame is the keyboard's height.
 * [keyboardHeightListener] hears each change; [viewToMove] is kept just above the keyboard.
 */
class KeyboardHeightProviderWithOutActivity(private val activity: Activity) : PopupWindow(activity) {

    var keyboardHeightListener: MenuCollector? = null

    var viewToMove: View? = null

    private val popupView = View(activity)
    private var lastHeight = -1

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { handleLayout() }

    init {
        contentView = popupView
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        inputMethodMode = INPUT_METHOD_NEEDED
        width = 0
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(0))
        popupView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    /** Shows the measuring popup once the activity's window can hold it. */
    fun start() {
        val parent = activity.findViewById<View>(android.R.id.content) ?: return
        if (!isShowing && parent.windowToken != null) {
            showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0)
        } else if (!isShowing) {
            parent.post { if (!isShowing && parent.windowToken != null) showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0) }
        }
    }

    override fun dismiss() {
        popupView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        keyboardHeightListener = null
        super.dismiss()
    }

    private fun handleLayout() {
        val frame = Rect()
        popupView.getWindowVisibleDisplayFrame(frame)
        val screenHeight = activity.resources.displayMetrics.heightPixels
        val keyboardHeight = (screenHeight - frame.bottom).coerceAtLeast(0)
        if (keyboardHeight == lastHeight) return
        lastHeight = keyboardHeight
        viewToMove?.translationY = -keyboardHeight.toFloat()
        keyboardHeightListener?.onKeyboardHeightChanged(keyboardHeight)
    }
}
