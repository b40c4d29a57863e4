// Library members under the compiled short names that app.core.CompositeDelegate calls them by; imported by name there.
package app.core.compiledletters

import android.view.Menu
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.google.gson.JsonElement
import com.google.gson.internal.bind.JsonTreeWriter

/** The builder's `g`: [WindowInsetsCompat.Builder.setSystemWindowInsets]. */
@Suppress("DEPRECATION")
fun WindowInsetsCompat.Builder.g(insets: Insets): WindowInsetsCompat.Builder = setSystemWindowInsets(insets)

/** The builder's `b`: [WindowInsetsCompat.Builder.build]. */
fun WindowInsetsCompat.Builder.b(): WindowInsetsCompat = build()

/** The pager's `w0`, whether the user may scroll it: [ViewPager2.isUserInputEnabled]. */
val ViewPager2.w0: Boolean get() = isUserInputEnabled

/** The pager's `g(item, smoothScroll)`, a move asked for by accessibility: [ViewPager2.setCurrentItem]. */
fun ViewPager2.g(item: Int, smoothScroll: Boolean) = setCurrentItem(item, smoothScroll)

/** The tree writer's `Y`, the element written so far: [JsonTreeWriter.get]. */
fun JsonTreeWriter.Y(): JsonElement = get()

/**
 * The root of a submenu's parent menu, as the compiled presenter callback reaches it through
 * [androidx.appcompat.view.menu.SubMenuBuilder.getParentMenu] (a [MenuBuilder] typed as [Menu]): [MenuBuilder.getRootMenu].
 */
fun Menu.getRootMenu(): MenuBuilder = (this as MenuBuilder).rootMenu

/** The registry's loader for a model and data class, as the compiled factory calls it: [MultiModelLoaderFactory.build]. */
fun <Model : Any, Data : Any> MultiModelLoaderFactory.buildFor(modelClass: Class<Model>, dataClass: Class<Data>): ModelLoader<Model, Data> =
    build(modelClass, dataClass)
