package app.progress.actions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * The share cards of PlanCardsUi.kt in the composable form that the share screens call
 * (ComposeParamsRenderer kind 0, ComposeCallSite kind 0): they forward to the compiled-form functions
 * with the current composer and no changed bits.
 */
object PlanCardsUi {
    /** The day's calorie card; widthCard is the card's width in px, cardWidthDp the same in dp. */
    @Composable
    fun showCaloriesCard(record: DailyRecord, user: User, widthCard: Int, cardWidthDp: Float, composeParams: ComposeParams) =
        app.progress.actions.showCaloriesCard(record, user, widthCard, cardWidthDp, composeParams, currentComposer, 0)

    /** The streak card; onViewCreated receives the card's view (a CreatePriveRiaState view kind). */
    @Composable
    fun showStreakCard(modifier: Modifier, composeParams: ComposeParams, cardWidthDp: Float, onViewCreated: CreatePriveRiaState) =
        app.progress.actions.showStreakCard(modifier, composeParams, cardWidthDp, onViewCreated, currentComposer, 0)

    /**
     * The calorie card under the name the streak card's compiled content (MealDayHeader.java) calls
     * it by: same arguments as showCaloriesCard, composer and changed bits included.
     */
    @JvmStatic
    fun PlanCards(record: DailyRecord, user: User, widthCard: Int, cardWidthDp: Float, composeParams: ComposeParams, composer: Composer, changed: Int) =
        app.progress.actions.showCaloriesCard(record, user, widthCard, cardWidthDp, composeParams, composer, changed)
}

/** The streak card as MealScreenContent calls it: size is the card's width, onDelete its view callback. */
@Composable
fun showStreakCard(modifier: Modifier, params: ComposeParams, size: Dp, onDelete: CreatePriveRiaState) =
    showStreakCard(modifier, params, size.value, onDelete, currentComposer, 0)
