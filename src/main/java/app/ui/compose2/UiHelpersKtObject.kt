@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.compose2

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * The helpers of UiHelpersKt.kt as their callers reach them, through the class name with the
 * composer passed in: `UiHelpersKt.colorResource(composer, id)`. Each one is the file's function.
 */
object UiHelpersKt {

    /** The colour of the app's colour resource [id] in the composition's theme ([colorFromResource]). */
    @JvmStatic
    @JvmName("colorResource")
    fun colorResource(composer: Composer, id: Int): Color = colorFromResource(composer, id)

    /** [colorResource], under the name most callers use. */
    @JvmStatic
    @JvmName("resolveColor")
    fun resolveColor(composer: Composer, id: Int): Color = colorFromResource(composer, id)

    /** [colorResource], under a shorter name. */
    @JvmStatic
    @JvmName("color")
    fun color(composer: Composer, id: Int): Color = colorFromResource(composer, id)

    /** [colorResource], as the Java screens name it. */
    @JvmStatic
    @JvmName("colorRes")
    fun colorRes(composer: Composer, id: Int): Color = colorFromResource(composer, id)

    /** [colorResource], as the Java screens name it. */
    @JvmStatic
    @JvmName("colorOf")
    fun colorOf(composer: Composer, id: Int): Color = colorFromResource(composer, id)

    /** [Color.Unspecified], which Java callers cannot name (an icon tinted with it stays untinted). */
    @JvmStatic
    @JvmName("unspecifiedColor")
    fun unspecifiedColor(): Color = Color.Unspecified

    /** The changed flags a restarted group passes on to its composable ([androidx.compose.runtime.updateChangedFlags]). */
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)

    /** The navigation controller of the nav host that holds [fragment]. */
    @JvmStatic
    fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
}
