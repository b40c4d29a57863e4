package sharing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.taldaria.SharePlanViewModel
import java.util.Date

/**
 * The day cell of the share-as-template calendar ([app.progress.actions.DayShareItem]) in the compiled call form
 * that ComposeActionLambda (variant 1) uses: the composable's arguments in its order, then the composer and its
 * change word. It hands on to the composable, composed afresh (change word 0).
 */
@Suppress("UNUSED_PARAMETER")
fun DayShareItem(
    date: Date?,
    isSelected: Boolean,
    modifierSelected: Modifier,
    dayString: String,
    shareAsTemplateViewModel: SharePlanViewModel,
    isEnabled: Boolean,
    composer: Composer,
    changed: Int,
) = (@Composable {
    app.progress.actions.DayShareItem(date, isSelected, modifierSelected, dayString, shareAsTemplateViewModel, isEnabled)
} as (Composer, Int) -> Unit)(composer, 0)
