package app.viewmodel

import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * The compiled form of `by activityViewModels()` that MealPlannerFragment calls: a view model of
 * [viewModelClass] for [fragment], created lazily through androidx's [createViewModelLazy] from the
 * store, creation extras and factory that the three producers give (its ActivityStoreProvider2
 * variants 0, 1 and 2). As app.chat.lazyViewModel, with the fragment and class passed in.
 */
@MainThread
fun <VM : ViewModel> lazyViewModel(
    fragment: Fragment,
    viewModelClass: KClass<VM>,
    storeProducer: () -> Any?,
    extrasProducer: () -> Any?,
    factoryProducer: () -> Any?,
): Lazy<VM> = fragment.createViewModelLazy(
    viewModelClass,
    { storeProducer() as ViewModelStore },
    { extrasProducer() as CreationExtras },
    { factoryProducer() as ViewModelProvider.Factory },
)
