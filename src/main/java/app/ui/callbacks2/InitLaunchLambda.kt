/*
 * Suspend callback that starts the view model's init() on the IO dispatcher inside viewModelScope,
 * ignoring the scope it is handed.
 */
package app.ui.callbacks2

import androidx.lifecycle.viewModelScope
import app.recipe.editor.CreateRecipeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InitLaunchLambda(
    val viewModel: CreateRecipeViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.init()
        }
    }
}
