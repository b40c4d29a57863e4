package app.social.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * The shimmer loading row of the social lists in the compiled call form that ItemRenderer's header
 * and footer kinds use (`ShimmerArticlePlaceholder(null, composer, 0)`): InviteComposables'
 * static composable of the same name and shape (a null modifier draws the default placeholder).
 */
internal fun ShimmerArticlePlaceholder(modifier: Modifier?, composer: Composer, changed: Int) =
    InviteComposables.ShimmerArticlePlaceholder(modifier, composer, changed)
