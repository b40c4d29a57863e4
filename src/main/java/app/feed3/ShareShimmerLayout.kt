package app.feed3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * The compiled-form layout calls of the share sheet's shimmer lambdas (PostShareLambda): a Column
 * composed into the caller's composer whose [content] emits its children through that same composer.
 */
internal object ShareShimmerLayout {
    @JvmStatic fun column(
        modifier: Modifier,
        verticalArrangement: Arrangement.Vertical,
        horizontalAlignment: Alignment.Horizontal,
        composer: Composer,
        changed: Int,
        content: () -> Unit,
    ) = (@Composable { Column(modifier, verticalArrangement, horizontalAlignment) { content() } } as (Composer, Int) -> Unit)(composer, 0)
}

/**
 * One shimmer row of the share list (PostShareLambda kind 1, a lazy item): the share sheet's row
 * shimmer [ShareProfileRowShimmer] in the compiled (modifier?, composer, changed) form; a null
 * modifier is the defaulted one.
 */
internal fun ShareShimmerItem(modifier: Modifier?, composer: Composer, changed: Int) =
    (@Composable { ShareProfileRowShimmer(modifier ?: Modifier) } as (Composer, Int) -> Unit)(composer, 0)
