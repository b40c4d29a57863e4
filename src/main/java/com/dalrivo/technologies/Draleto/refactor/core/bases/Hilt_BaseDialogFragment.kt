package com.dalrivo.technologies.Draleto.refactor.core.bases

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.di.FragmentComponentImpl
import app.format.SupportHelper
import androidx.fragment.app.DialogFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * Hilt's part of BaseDialogFragment: injects BaseDialogFragment's members from the fragment component of
 * the activity the dialog is attached to, and hands out the Hilt view-model factory. A dialog with
 * its own Hilt base (a Java class that owns its component) overrides inject() with the members
 * it sets.
 */
abstract class Hilt_BaseDialogFragment : DialogFragment() {

    private var injected = false

    private var component: FragmentComponentImpl? = null

    /**
     * The dialog's fragment component, built once from the attached activity's component; the
     * dialogs' own Hilt bases read their members' providers from its appComponent.
     */
    fun fragmentComponent(): FragmentComponentImpl =
        component ?: (FragmentComponentManager(this).generatedComponent() as FragmentComponentImpl)
            .also { component = it }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        inject()
    }

    /** Sets BaseDialogFragment's injected members once, when the dialog is first attached. */
    open fun inject() {
        if (!injected) {
            injected = true
            val appComponent = fragmentComponent().appComponent
            val fragment = this as BaseDialogFragment
            BaseDialogFragment_MembersInjector.injectDraletoUtilsRefactor(fragment, appComponent.supportHelperProvider.get() as SupportHelper)
            BaseDialogFragment_MembersInjector.injectDraletoAnalyticManager(fragment, appComponent.analyticsLogger())
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
