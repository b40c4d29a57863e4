package insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * A screen root that takes no padding from the window's insets: its host already keeps the content
 * clear of the bars (the menu's status-bar spacer above, the bottom navigation below), so the view's
 * padding stays zero and the insets pass on unchanged to its children. [kind] is kept as the caller
 * passes it (28: the recipes tab).
 */
class ZeroInsetsListener(val kind: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        view.setPadding(0, 0, 0, 0)
        return insets
    }
}
