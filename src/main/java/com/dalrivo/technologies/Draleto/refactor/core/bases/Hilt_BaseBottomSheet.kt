package com.dalrivo.technologies.Draleto.refactor.core.bases

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.di.FragmentComponentImpl
import app.format.SupportHelper
import app.migrations.AppPreferences
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * Hilt's part of BaseBottomSheet: injects BaseBottomSheet's members from the fragment component of
 * the activity the sheet is attached to, and hands out the Hilt view-model factory. A sheet with
 * its own Hilt base (a Java class that owns its component) overrides inject() with the members
 * it sets.
 */
abstract class Hilt_BaseBottomSheet : BottomSheetDialogFragment() {

    private var injected = false

    private var component: FragmentComponentImpl? = null

    /**
     * The sheet's fragment component, built once from the attached activity's component; the
     * sheets' own Hilt bases read their members' providers from its appComponent.
     */
    fun fragmentComponent(): FragmentComponentImpl =
        component ?: (FragmentComponentManager(this).generatedComponent() as FragmentComponentImpl)
            .also { component = it }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        inject()
    }

    /** Sets BaseBottomSheet's injected members once, when the sheet is first attached. */
    open fun inject() {
        if (!injected) {
            injected = true
            val appComponent = fragmentComponent().appComponent
            val fragment = this as BaseBottomSheet
            BaseBottomSheet_MembersInjector.injectDraletoUtilsRefactor(fragment, appComponent.supportHelperProvider.get() as SupportHelper)
            BaseBottomSheet_MembersInjector.injectDraletoAnalyticManager(fragment, appComponent.analyticsLogger())
            BaseBottomSheet_MembersInjector.injectSharedPreferences(fragment, appComponent.sharedPreferencesProvider.get() as AppPreferences)
            BaseBottomSheet_MembersInjector.injectBottomSheetStateManager(fragment, appComponent.bottomSheetStateManagerProvider.get() as BottomSheetStateManager)
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
