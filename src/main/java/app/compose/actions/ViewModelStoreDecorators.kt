package app.compose.actions

import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.navigation3.ViewModelStoreNavEntryDecorator
import app.facades.ViewModelStoreNavEntryDecoratorKt

/**
 * navigation3's rememberViewModelStoreNavEntryDecorator in its compiled form (owner, removal test, composer, change
 * word, defaults mask), as the coach navigation (UiLambda) calls it: hands on to the facade's compiled form.
 */
fun rememberViewModelStoreNavEntryDecorator(
    viewModelStoreOwner: ViewModelStoreOwner?,
    removeViewModelStoreOnPop: (() -> Boolean)?,
    composer: Composer,
    changed: Int,
    defaults: Int,
): ViewModelStoreNavEntryDecorator<Any> = ViewModelStoreNavEntryDecoratorKt.rememberViewModelStoreNavEntryDecorator(
    viewModelStoreOwner, removeViewModelStoreOnPop, composer, changed, defaults
)
