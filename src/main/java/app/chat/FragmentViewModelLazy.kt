package app.chat

import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * A view model of type [VM] created lazily from the given store, creation extras and factory: the
 * compiled form of `by activityViewModels()` (FastTimeDialog passes the activity's store, extras
 * and factory), through androidx's [createViewModelLazy].
 */
@MainThread
inline fun <reified VM : ViewModel> Fragment.lazyViewModel(
    noinline storeProducer: () -> ViewModelStore,
    noinline extrasProducer: () -> CreationExtras,
    noinline factoryProducer: () -> ViewModelProvider.Factory
): Lazy<VM> = createViewModelLazy(VM::class, storeProducer, extrasProducer, factoryProducer)
