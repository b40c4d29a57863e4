package app.meal.ui

import android.content.Context
import androidx.compose.runtime.Composable
import app.permission.ScreenColors
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

/**
 * The meal card that ComposeLambda3 (kind 1) puts in its ComposeView: [MealSummary], whose eight
 * arguments it passes in the same order with the colours first. Guess: the two flags are
 * MealSummary's isSummaryCardVisible and isMealNamesInEnglish; [params] must be set.
 */
@Composable
fun MealCard(
    colorScheme: ScreenColors,
    context: Context,
    meal: Meal,
    isSummaryCardVisible: Boolean,
    kcalToShow: String,
    params: ComposeParams?,
    user: User,
    isMealNamesInEnglish: Boolean,
) {
    MealSummary(context, meal, isSummaryCardVisible, kcalToShow, colorScheme, params!!, user, isMealNamesInEnglish)
}
