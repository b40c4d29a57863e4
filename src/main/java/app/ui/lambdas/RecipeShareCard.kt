package app.ui.lambdas

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.model.meal.RecipeShareLarge
import app.ui.meals.RecipeViews
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * The recipe share card in the compiled form that BannerHost kind 21 (its restart) calls:
 * RecipeViews.RecipeContent with the composer and changed flags passed explicitly.
 */
fun RecipeViews.RecipeShareCard(
    modifier: Modifier,
    share: RecipeShareLarge,
    user: User?,
    composer: Composer,
    changed: Int,
) {
    (@Composable { RecipeContent(modifier, share, user) } as (Composer, Int) -> Unit)(composer, changed)
}
