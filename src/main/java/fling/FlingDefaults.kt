package fling

import android.view.ViewConfiguration

/** The platform's fling constants, as Compose's fling calculator reads them. */
object FlingDefaults {

    /** The platform scroll friction (ViewConfiguration.getScrollFriction()). */
    @JvmField
    val FRICTION: Float = ViewConfiguration.getScrollFriction()
}
