/*
 * On every scroll, checks whether the bottom of the sheet's web view has reached the end of its
 * page, and only logs when it has.
 */
package app.menu.coroutines

import android.util.Log
import android.view.View

class WebViewScrollListener(private val context: PushNotificationBottomSheet) :View.OnScrollChangeListener{
    override fun onScrollChange(view: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        context.binding!!.webView.apply {
            // contentHeight is in CSS pixels; scale converts it to view pixels, e.g. 1000 × 2.0 =
            // 2000.
            val contentHeight = contentHeight * scale
            val pageHeight = Math.floor(contentHeight.toDouble())
            // Visible bottom in view pixels, e.g. 800 + 1200 = 2000, which meets a 2000 page.
            val i = (this.measuredHeight + this.scrollY)
            // Bottom of the visible area has reached the end of the page
            if (i.toDouble() >= pageHeight) {
                Log.i("THE END", "reached")
            }
        }
    }
}
