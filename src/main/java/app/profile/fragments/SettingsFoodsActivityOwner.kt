package app.profile.fragments

import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.SettingsFoodsFragment

/**
 * Gets ViewModel scoped to the host Activity of the fragment.
 * This ViewModel is shared across the entire Activity lifecycle.
 */
inline fun <reified VM : ViewModel> SettingsFoodsFragment.activityViewModels(
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
) = createViewModelLazy(
    VM::class,
    { requireActivity().viewModelStore },
    { requireActivity().defaultViewModelCreationExtras },
    factoryProducer ?: { requireActivity().defaultViewModelProviderFactory }
)
