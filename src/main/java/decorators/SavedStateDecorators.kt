package decorators

import androidx.compose.runtime.Composable
import androidx.navigation3.runtime.SaveableStateHolderNavEntryDecorator
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator

/** The navigation3 entry decorator that keeps each back stack entry's saveable state, under the name its callers use. */
@Composable
fun <T : Any> rememberSavedStateDecorator(): SaveableStateHolderNavEntryDecorator<T> =
    rememberSaveableStateHolderNavEntryDecorator()
