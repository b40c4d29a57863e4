/*
 * Yields the host activity's ViewModelStore, so ViewModels resolved through it are shared with the
 * activity; needs an attached fragment.
 */
package com.dalrivo.technologies.Draleto.refactor.core.bases

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
