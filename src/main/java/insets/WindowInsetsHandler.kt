package insets

import android.app.Activity
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import kotlin.jvm.internal.Ref

/**
 * The menu's status-bar spacer: the activity draws edge to edge, and [spacer] (insetsView, 0 dp tall
 * in the layout, above the toolbar) takes the status bar's height when the window's insets first
 * arrive, so the content starts below the bar. [applied] is set then, so later insets leave it as
 * it is. The bottom navigation pads itself for the navigation bar.
 */
class WindowInsetsHandler(
    val spacer: View,
    val activity: Activity,
    val applied: Ref.BooleanRef,
    val kind: Int,
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        if (!applied.element) {
            applied.element = true
            val params = spacer.layoutParams
            params.height = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            spacer.layoutParams = params
        }
        return insets
    }
}
