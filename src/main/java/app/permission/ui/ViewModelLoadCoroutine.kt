/*
 * Drives the search sheet from isActive: true resets state, starts the profile loader and shows
 * the sheet; false just hides it.
 */
package app.permission.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.lifecycle.viewModelScope
import app.groups.coroutines.GroupFeedViewModel
import app.groups.coroutines.SocialSearchUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
suspend fun ViewModelLoadCoroutine(
    isActive: Boolean,
    viewModel: GroupFeedViewModel,
    sheetState: SheetState
) {
    if (isActive) {
        // reset the search state before loading again
        viewModel.uiState.apply { while (true) { val expect = value; if (compareAndSet(expect, SocialSearchUiState())) break } }
        // Launched in viewModelScope and not awaited, so the load runs on the IO dispatcher beyond
        // this coroutine and the sheet opens without waiting; a null loader skips the load.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.userProfileLoader.value?.invoke()
        }
        sheetState.show()
    } else sheetState.hide()
}
