/*
 * Composes the body of the recipe creation sheet inside a ColumnScope: a spacer as tall as the
 * status bar, then either a loading view or the full recipe form. The choice reads
 * stateHolder.value.isLoadingBelderia on each composition, so changing that flag swaps the two.
 * Every callback passed to the form is built around the same sheetRef, and several also take
 * stateHolder, so they all act on one shared reference and one state holder.
 */
package app.recipe.editor

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import animation.UiAction
import app.lambdas.CaptureFunction2
import app.lambdas.DispatchingLambda
import app.progress.actions.CreatePriveRiaState
import app.ui.callbacks2.MultiActionLambda
import app.ui.callbacks2.ProgressStateAction
import app.ui.callbacks2.SheetRefCallback
import com.google.common.reflect.CoroutineFlowHelper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

// Contenido de la hoja modal de creacion de receta
@OptIn(ExperimentalMaterial3Api::class)
internal class RecipeModalSheetContent(
    private val navigator: DispatchingLambda,
    private val resources: CaptureFunction2,
    private val onBack: UiAction,
    private val stateHolder: MutableState<CreateRecipeUiState>,
    private val sheetRef: Ref.ObjectRef<*>,
    private val showDialog: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val loadingState: MutableState<Boolean>,
    private val repository: SheetState,
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // The spacer keeps the content below the status bar; its height is the top padding of the
        // status bar insets, which is 0 dp when that inset is empty.
        Spacer(Modifier.height(WindowInsets.statusBars.asPaddingValues().calculateTopPadding()))
        // While isLoadingBelderia is true only the loading content shows; the form is not composed at
        // all.
        if (stateHolder.value.isLoadingBelderia) {
            // The loading view gets only a callback on sheetRef, so none of the form's handlers
            // are built while it shows.
            CoroutineFlowHelper.LoadingContent(SheetRefCallback(sheetRef, 14))
        } else {
            // The form gets the current state twice, as a whole and as its recipeDummy, both read
            // from the same stateHolder.value.
            RecipeComposables.CreateRecipeContent(
                stateHolder.value,
                stateHolder.value.recipeDummy,
                CreatePriveRiaState(sheetRef, 5),
                navigator,
                resources,
                onBack,
                ProgressStateAction(sheetRef, stateHolder, 11),
                SheetRefCallback(sheetRef, 15),
                ResultHandler(
                    stateHolder = stateHolder,
                    sheetRef = sheetRef,
                    showDialog = showDialog,
                ),
                SheetRefCallback(sheetRef, 16),
                SheetRefCallback(sheetRef, 17),
                SheetRefCallback(sheetRef, 18),
                CreatePriveRiaState(sheetRef, 6),
                MultiActionLambda(
                    scope = scope,
                    stateHolder = stateHolder,
                    loadingState = loadingState,
                    repository = repository,
                    sheetRef = sheetRef,
                ),
            )
        }
    }
}
