@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.lambdas.insetsletters

import android.view.View
import androidx.compose.foundation.layout.WindowInsetsHolder

// The compiled insets effect's dispose in DisposeAction (kind 20, the body of the library's
// WindowInsetsHolder.decrementAccessors) reads the holder's private fields; each name here reads or
// writes the field it stands for. They live in their own package and are imported by name, so that
// the other compiled files of app.ui.lambdas do not see them.

private fun holderField(name: String) =
    WindowInsetsHolder::class.java.getDeclaredField(name).apply { isAccessible = true }

/** How many users the holder's insets have (the holder's accessCount). */
internal var WindowInsetsHolder.accessors: Int
    get() = holderField("accessCount").getInt(this)
    set(value) = holderField("accessCount").setInt(this, value)

/** The listener the holder set on the view for its insets and attach state. */
internal val WindowInsetsHolder.insetsListener: View.OnAttachStateChangeListener
    get() = holderField("insetsListener").get(this) as View.OnAttachStateChangeListener
