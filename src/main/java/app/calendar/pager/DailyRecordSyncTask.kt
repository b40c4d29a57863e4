package app.calendar.pager

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope

/**
 * The show/hide effect of VisibilityBottomSheet, keyed on [isVisible]: [ResetSearchSuspend] (shown: the
 * sheet expands and the field takes focus; hidden: the text is cleared, the keyboard and the sheet
 * hide). [completion] is the compiled lambda's continuation slot, always null here.
 */
class DailyRecordSyncTask(
    isVisible: Boolean,
    sheetState: SheetState,
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
    textState: MutableState<*>,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    private val effect = ResetSearchSuspend(
        isVisible, sheetState, focusRequester, keyboardController, textState as MutableState<String>
    )

    override suspend fun invoke(scope: CoroutineScope) = effect(scope)
}
