package app.profile.fragments

import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.SettingsFoodsFragment
import kotlin.reflect.KClass

/**
 * Gets a ViewModel of the given class scoped to the host Activity of the fragment.
 */
fun <VM : ViewModel> SettingsFoodsFragment.activityViewModels(viewModelClass: KClass<VM>): Lazy<VM> =
    createViewModelLazy(
        viewModelClass,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory }
    )
