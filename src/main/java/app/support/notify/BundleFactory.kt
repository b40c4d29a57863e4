package app.support.notify

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Ref

/**
 * Pieces of the paywall screens (ScreenComposables) in the compiled call form: the composer is passed in.
 */
object BundleFactory {

    /**
     * Opens the replace group [key] in which ViewModelHost looks up its view model, and gives the empty
     * reference the view model goes into; the caller closes the group (endReplaceGroup) whether or not
     * an activity was found.
     */
    @JvmStatic
    fun startViewModelRef(key: Int, composer: Composer): Ref.ObjectRef<Any?> {
        composer.startReplaceGroup(key)
        return Ref.ObjectRef<Any?>()
    }

    /**
     * A spacer as tall as the bottom of [insets] (the system bars), under the section's button so it stays
     * above the navigation bar. Guess: the bottom edge, as the column is anchored to the bottom; [flags]
     * and [groupComposer] (the same composer again) are the compiled call's and change nothing here.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun insetsSpacer(insets: WindowInsets, composer: Composer, flags: Int, modifier: Modifier?, groupComposer: Composer) {
        val base = modifier ?: Modifier
        (@Composable { Spacer(base.windowInsetsBottomHeight(insets)) } as (Composer, Int) -> Unit)(composer, 0)
    }
}
