/*
 * Returns the host activity's default ViewModelProvider.Factory when invoked, so the fragment must
 * then be attached to an activity.
 */
package com.dalrivo.technologies.Draleto.refactor.core.bases

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
