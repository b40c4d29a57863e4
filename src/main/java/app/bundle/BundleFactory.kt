package app.bundle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

/** The string lookup a group item's label (app.groups.ui.ItemComposables) comes from. */
object BundleFactory {
    /**
     * The string resource [resId] in the composition's resources, as compiled code calls
     * stringResource (the caller's comment: the label comes from here rather than StringResources,
     * the composer passed twice). Guess: [modifier] and [flags] take no part in the lookup.
     */
    @Suppress("UNUSED_PARAMETER")
    fun getString(modifier: Modifier, flags: Int, composer: Composer, resId: Int, composer2: Composer): String =
        (@Composable { stringResource(resId) } as (Composer, Int) -> String)(composer, 0)
}
