/*
 * Provides the settings bottom sheet's dependency-injection plumbing. The first generatedComponent
 * call builds the component manager, and initContextWrapper wraps the fragment's context once.
 * Both onAttach overloads run initContextWrapper and then inject, so dependencies are in place
 * before the fragment goes on to use them. getContext and onGetLayoutInflater hand out
 * component-backed contexts, and getDefaultViewModelProviderFactory routes view models through
 * Hilt's fragment factory.
 */
package app.settings.priveria;

import dagger.hilt.internal.Preconditions;

import app.di.AppComponent;
import app.di.FragmentComponentImpl;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.migrations.AppPreferences;

import app.format.SupportHelper;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet;
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet_MembersInjector;
import com.dalrivo.technologies.Draleto.refactor.core.bases.BottomSheetStateManager;
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.ui.priveRia.SettingsPriveRiaFragment;

/**
 * Supplies the Hilt component, a component-backed context and field injection. inject casts this
 * to SettingsPriveRiaFragment, so any other subclass fails there with ClassCastException.
 */
public abstract class PriveRiaBottomSheet2 extends BaseBottomSheet implements GeneratedComponentManager<Object> {
    /**
     * The context wrapper is created once from the first base context, and later calls keep it.
     */
    public ContextWrapper componentManager;
    /**
     * Once true, getContext keeps returning the wrapper even after super.getContext() becomes
     * null.
     */
    public boolean contextInjected;
    /**
     * Guards inject so the fields are set only once, even though onAttach can run more than once.
     */
    public boolean injected;
    /**
     * Declared volatile so the double-checked null test in generatedComponent sees a fully built
     * manager.
     */
    public volatile FragmentComponentManager generatedComponentManager = null;
    public final Object lock = new Object();

    public PriveRiaBottomSheet2() {
        this.injected = false;
    }

    @Override // app.hilt.internal.GeneratedComponentOwner
    public final Object generatedComponent() {
        // Double-checked locking: the outer test skips the lock after creation, and the inner test
        // stops two threads from each creating a manager.
        if (this.generatedComponentManager == null) {
            synchronized (this.lock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Before the first attach this returns null, unless the fix flag has already set
        // contextInjected.
        if (super.getContext() != null || this.contextInjected) {
            initContextWrapper();
            return this.componentManager;
        }
        return null;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Records the FragmentGetContextFix setting once, at the same time the wrapper is
            // made.
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            // The component must be a FragmentComponentImpl, because its appComponent supplies all
            // four injected dependencies.
            FragmentComponentImpl applicationComponentImpl = (FragmentComponentImpl) ((GeneratedComponent) generatedComponent());
            SettingsPriveRiaFragment settingsPriveRiaFragment = (SettingsPriveRiaFragment) this;
            AppComponent appComponent = applicationComponentImpl.appComponent;
            BaseBottomSheet_MembersInjector.injectDraletoUtilsRefactor(settingsPriveRiaFragment, (SupportHelper) appComponent.supportHelperProvider.get());
            BaseBottomSheet_MembersInjector.injectDraletoAnalyticManager(settingsPriveRiaFragment, appComponent.analyticsLogger());
            BaseBottomSheet_MembersInjector.injectSharedPreferences(settingsPriveRiaFragment, (AppPreferences) appComponent.sharedPreferencesProvider.get());
            BaseBottomSheet_MembersInjector.injectBottomSheetStateManager(settingsPriveRiaFragment, (BottomSheetStateManager) appComponent.bottomSheetStateManagerProvider.get());
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get a context wrapper that carries the component,
        // so they can reach it too.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        // super runs first so that super.getContext() is available when the wrapper is built.
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = true;
        // A re-attach is accepted only when no wrapper exists yet or the wrapper's activity is
        // this same activity; otherwise checkState fails with the message below.
        if (this.componentManager != null && FragmentComponentManager.findActivity(this.componentManager) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }
}
