package app.strings

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import createfood.AnalyticsLogger2

/** The compiled column step "a gap, then a string resource" under the name ComposableLambda's empty state calls it by. */
object BundleFactory {

    /** [AnalyticsLogger2.spacerThenString]: a [space] dp spacer, then the string [resId]. */
    @JvmStatic
    fun localizedString(modifier: Modifier, space: Number, composer: Composer, resId: Int, stringComposer: Composer): String =
        AnalyticsLogger2.spacerThenString(modifier, space, composer, resId, stringComposer)
}
