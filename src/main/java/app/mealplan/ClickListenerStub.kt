package app.mealplan

import android.view.View

/**
 * A click listener that only takes the click, so that it does not reach the views below: the
 * records screen's inert overlays and the profile's edit button share it under the same kind (6).
 */
class ClickListenerStub(private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Kind 6, the only kind the screens use, does nothing past consuming the click.
    }
}
