package app.ui.meals

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.model.meal.RecipeMealItem
import app.model.meal.RecipeShareLarge
import coil.compose.AsyncImage
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

object NutritionComposables {
  /**
   * Guess: the recipe share card of the share screen (MealScreenContent), drawn over the
   * background photo the user picked ([uri]; none when no photo was picked).
   */
  @Composable
  @JvmName("ProfileHeaderContent")
  fun ProfileHeader(modifier: Modifier, uri: Uri?, plan: RecipeMealItem, user3: User?) {
    Box(modifier) {
      if (uri != null) {
        AsyncImage(
          model = uri,
          contentDescription = null,
          modifier = Modifier.matchParentSize(),
          contentScale = ContentScale.Crop,
        )
      }
      if (plan is RecipeShareLarge) {
        RecipeViews.RecipeContent(Modifier, share = plan, user = user3)
      } else {
        RecipeViews.RecipeSummary(plan.getRecipe(), user3)
      }
    }
  }

  /**
   * [ProfileHeader] in the compiled call form that ComposeLambdaDispatcher (case 10) uses: the composer and its
   * change word come last. It hands on to the composable, composed afresh (change word 0).
   */
  @JvmStatic
  @Suppress("UNUSED_PARAMETER")
  fun ProfileHeader(modifier: Modifier, uri: Uri?, plan: RecipeMealItem, user3: User?, composer: Composer, changed: Int) =
    (@Composable { ProfileHeader(modifier, uri, plan, user3) } as (Composer, Int) -> Unit)(composer, 0)
}
