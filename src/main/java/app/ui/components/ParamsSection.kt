package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.progress.actions.shareOverlayContent
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams

/**
 * Guess: the share screen's section for [composeParams] in the compiled form its restart lambda
 * (callbacks2.ComposeActionLambda kind 0) calls, (changed, composer, params, flag): it is handed only the
 * params and the flag that the share overlay takes, so it shows that overlay with [flag] as its licence flag.
 */
@Suppress("UNUSED_PARAMETER")
fun ParamsSection(changed: Int, composer: Composer, composeParams: ComposeParams, flag: Boolean) {
    (@Composable { shareOverlayContent(composeParams, flag) } as (Composer, Int) -> Unit)(composer, 0)
}
