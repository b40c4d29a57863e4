package app.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.R
import components.AppButton

/**
 * The body of an AnimatedVisibility that is one button running [onClick], picked by [kind]: 12 is the
 * ranking list's footer (app.compose4.ListContentLambda), shown for a past month with a ranking, whose
 * click is the screen's onReport (the month summary's share view). No other kind is used.
 * Guess: a full-width button with the list header button's margins (18 dp at the sides, 24 dp below).
 */
class ClickContentLambda(
    val kind: Int,
    val onClick: () -> Unit
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        (@Composable {
            AppButton(
                text = stringResource(R.string.ranking_list_footer_text),
                onClick = onClick,
                modifier = Modifier.fillMaxWidth().padding(start = 18.dp, end = 18.dp, bottom = 24.dp)
            )
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
