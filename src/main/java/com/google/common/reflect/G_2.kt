package com.google.common.reflect

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * The view binding of the screens whose layout has two looked-up children (compare foods, image
 * viewer, onboarding web view, meal plan builder), one class for all of them: [b_2] is the layout's
 * root, [c] and [d] its two children (a view or a nested binding, which each screen casts back),
 * [layout] tells the screens' layouts apart. Other holders of two such values (an animator's
 * holder, the paging refresh's connectivity gate) read and clear [c] and [d] the same way.
 */
class G_2(
    @JvmField val b_2: ViewGroup,
    @JvmField var c: Any?,
    @JvmField var d: Any?,
    @JvmField val layout: Int
) : ViewBinding {
    override fun getRoot(): View = b_2
}
