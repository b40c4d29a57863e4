package app.progress2

import androidx.compose.runtime.Composable
import app.recipe.editor.CreateRecipeUiState
import app.recipe.editor.RecipeSizeEvent
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * The content of the recipe's edit-weight sheet (UserSection opens it while editWeightState is
 * visible, and its dismiss sends RecipeSizeEvent.Dismiss): the serving size editor,
 * [PermissionComposables.RecipeSizeSection], which takes the same user, state and events.
 */
@Composable
fun CaloriesUpdateJobState(user: User, state: CreateRecipeUiState, onEvent: (RecipeSizeEvent) -> Unit) =
    PermissionComposables.RecipeSizeSection(user, state, onEvent)
