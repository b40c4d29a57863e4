package app.sheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.format.ModalState
import app.ui.dialogs.ShowMessageDialog

/**
 * The app's message dialog for [state] (DialogController's [ModalState]) in the compiled form that
 * CallbackDispatcher kind 21 calls it in (the state, then the composer and its change word): the
 * dialog host [ShowMessageDialog], the one composable that draws a ModalState.
 */
fun BottomSheetContent(state: ModalState, composer: Composer, changed: Int) =
    (@Composable { ShowMessageDialog(state) } as (Composer, Int) -> Unit)(composer, changed)
