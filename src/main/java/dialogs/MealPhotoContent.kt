package dialogs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.ui.hiltbase.MealPhotoComposeLambda
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dialog.MealPhotoBottomSheet

/**
 * The meal photo sheet's content for [user], in the app theme: MealPhotoComposeLambda's themed
 * form (mode 1), which draws the sheet's meal photo, energy and daily record.
 */
@Composable
fun MealPhotoContent(params: ComposeParams, sheet: MealPhotoBottomSheet, user: User) {
    MealPhotoComposeLambda(params, sheet, user, 1).invoke(currentComposer, 0)
}
