package app.ui.lambdas

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui.GroupListState
import app.ui.callbacks2.MealActionLambda
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food

// The composables CallbackDispatcher's content cases draw, in the compiled form they call them by (the
// argument as receiver, then the composer and the changed flags): each draws the app's composable of
// that name with the argument.

/** app.ui3's [app.ui3.ResultStateContent] for this group list state (CallbackDispatcher case 6). */
internal fun GroupListState.ResultStateContent(composer: Composer, changed: Int) {
    (@Composable { app.ui3.ResultStateContent(this) } as (Composer, Int) -> Unit)(composer, 0)
}

/** The what's-new screen ([app.ui.itemlist.renderScreen]) with this navigation lambda (CallbackDispatcher case 11). */
internal fun DispatchFunction0.renderScreen(composer: Composer, changed: Int) {
    (@Composable { app.ui.itemlist.renderScreen(this) } as (Composer, Int) -> Unit)(composer, 0)
}

/** The meal share info banner ([app.progress.actions.renderInfoBanner]) with this action (CallbackDispatcher case 18). */
internal fun MealActionLambda.renderInfoBanner(composer: Composer, changed: Int) {
    (@Composable { app.progress.actions.renderInfoBanner(this) } as (Composer, Int) -> Unit)(composer, 0)
}

/** The share card's background picture section ([app.progress.actions.backgroundImageSection]) for this image (CallbackDispatcher case 19). */
internal fun Uri.backgroundImageSection(composer: Composer, changed: Int) {
    (@Composable { app.progress.actions.backgroundImageSection(this) } as (Composer, Int) -> Unit)(composer, 0)
}

/** The shared recipe's food row ([app.ui.meals.RecipeViews.FoodRow]) for this food (CallbackDispatcher case 25). */
internal fun Food.FoodRow(composer: Composer, changed: Int) {
    (@Composable { app.ui.meals.RecipeViews.FoodRow(this) } as (Composer, Int) -> Unit)(composer, 0)
}
