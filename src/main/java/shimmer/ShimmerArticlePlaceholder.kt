package shimmer

import androidx.compose.runtime.Composer
import app.social.ui.InviteComposables

/**
 * The shimmer loading row in the compiled (composer, changed) form ResultMapper kind 7 calls: InviteComposables'
 * composable of the same name with no modifier (the default placeholder, as ItemRenderer calls it).
 */
fun ShimmerArticlePlaceholder(composer: Composer, changed: Int) =
    InviteComposables.ShimmerArticlePlaceholder(null, composer, changed)
