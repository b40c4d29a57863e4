package app.ui2

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/** Loads the app's fonts (res/font) by resource id. */
object FontResolver {

    /** The font [fontRes] from [context]'s resources, or null when it can't be loaded. */
    fun getFont(fontRes: Int, context: Context): Typeface? = ResourcesCompat.getFont(context, fontRes)
}
