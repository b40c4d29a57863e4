package app.settings.priveria;

import app.group.ui.Preconditions;

import app.di.AppComponent;
import app.di.ApplicationComponentImpl;

import dagger.hilt.internal.GeneratedComponentManager;

import app.hilt.lifecycle.HiltViewModelFactories;

import app.hilt.managers.ComponentContextWrapper;
import app.hilt.managers.ComponentManager;

import app.migrations.AppPreferences;

import app.format.SupportHelper;

import app.ui.helpers.ViewFinder;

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
    public ComponentContextWrapper componentManager;
    public boolean contextInjected;
    public boolean injected;
    public volatile ComponentManager generatedComponentManager = null;
    public final Object lock = new Object();

    public PriveRiaBottomSheet2() {
        this.injected = false;
    }

    @Override // app.hilt.internal.GeneratedComponentOwner
    public final Object generatedComponent() {
        // Double-checked creation. The field is volatile so other threads see the manager fully
        // built, and the lock ensures only one is ever created.
        if (this.generatedComponentManager == null) {
            synchronized (this.lock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new ComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null until the host context exists, unless contextInjected is set. After that it
        // always returns the same wrapper.
        if (super.getContext() != null || this.contextInjected) {
            initContextWrapper();
            return this.componentManager;
        }
        return null;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        // The wrapper is built once. contextInjected is read from ViewFinder only at that moment.
        if (this.componentManager == null) {
            this.componentManager = new ComponentContextWrapper(super.getContext(), this);
            this.contextInjected = ViewFinder.isFragmentContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        // The flag makes injection run once across both onAttach overloads. It is set first, so a
        // failure partway through is not retried.
        if (!this.injected) {
            this.injected = true;
            ApplicationComponentImpl applicationComponentImpl = (ApplicationComponentImpl) ((GeneratedComponent) generatedComponent());
            SettingsPriveRiaFragment settingsPriveRiaFragment = (SettingsPriveRiaFragment) this;
            AppComponent appComponent = applicationComponentImpl.appComponent;
            BaseBottomSheet_MembersInjector.injectDraletoUtilsRefactor(settingsPriveRiaFragment, (SupportHelper) appComponent.preferencesProvider.get());
            BaseBottomSheet_MembersInjector.injectDraletoAnalyticManager(settingsPriveRiaFragment, appComponent.createAnalytics());
            BaseBottomSheet_MembersInjector.injectSharedPreferences(settingsPriveRiaFragment, (AppPreferences) appComponent.sharedPreferencesProvider.get());
            BaseBottomSheet_MembersInjector.injectBottomSheetStateManager(settingsPriveRiaFragment, (BottomSheetStateManager) appComponent.remoteConfigProvider.get());
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context that wraps this fragment, so they can reach its component.
        return onGetLayoutInflater.cloneInContext(new ComponentContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Runs after super.onAttach, and sets up the wrapper before injection.
        initContextWrapper();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = true;
        // A wrapper built for an earlier activity would be stale. Reattaching to a different
        // activity fails the check.
        if (this.componentManager != null && ComponentManager.findActivity(this.componentManager) != activity) {
            sameActivity = false;
        }
        Preconditions.check(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }
}
