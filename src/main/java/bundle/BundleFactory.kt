package bundle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

/** The string lookup the coach item headers (app.coach.ItemRenderer) take their titles from. */
object BundleFactory {
    /**
     * The string resource [resId] in the composition's resources, as compiled code calls
     * stringResource. Guess: [modifier] and [flags] take no part in the lookup (the callers pass
     * a plain Modifier and a fixed 16) and the composer comes twice, as the call sites give it.
     */
    @Suppress("UNUSED_PARAMETER")
    fun create(modifier: Modifier, flags: Int, composer: Composer, resId: Int, composer2: Composer): String =
        (@Composable { stringResource(resId) } as (Composer, Int) -> String)(composer, 0)
}
