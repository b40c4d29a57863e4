package app.food;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet;
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet_MembersInjector;
import com.dalrivo.technologies.Draleto.refactor.core.bases.BottomSheetStateManager;

import viewmodel.HiltViewModelFactories;
import component.ComponentContextWrapper;
import component.ComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import checks.Preconditions;
import compat.ViewFinder;
import app.migrations.AppPreferences;
import app.di.AppComponent;
import app.di.ApplicationComponentImpl;
import app.format.SupportHelper;

/**
 * Bottom sheet base whose inject step requires the concrete instance to be an
 * InjectableBottomSheetAlt.
 */
public abstract class HiltBottomSheetAlt extends BaseBottomSheet implements GeneratedComponentManager<Object> {
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Only the first call wraps the host context; the wrapper is not rebuilt on later attaches.
     */
    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new ComponentContextWrapper(super.getContext(), this);
            this.contextAvailable = ViewFinder.isContextAvailable(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        // super.onAttach has to run before the wrapper is built from super.getContext().
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper componentContextWrapper = this.componentContext;
        // Stops a retained sheet from attaching to a new activity with a wrapper for the old one.
        Preconditions.checkState(componentContextWrapper == null || ComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override // GeneratedComponentOwner
    public final Object generatedComponent() {
        // Double-checked lazy creation of the component manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        // Lazily builds a single manager per instance, safe across threads by double-checked
        // locking.
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null until the first attach; afterwards the wrapper is returned even if the host
        // is gone.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void inject() {
        // Injection runs at most once per instance, even when both onAttach overloads fire.
        if (this.injected) {
            return;
        }
        this.injected = true;
        // The entry point is cast to ApplicationComponentImpl, so the generated component must be
        // that class.
        FragmentComponentEntryPoint fragmentComponentEntryPoint = (FragmentComponentEntryPoint) generatedComponent();
        InjectableBottomSheetAlt injectableBottomSheetAlt = (InjectableBottomSheetAlt) this;
        ApplicationComponentImpl applicationComponentImpl = (ApplicationComponentImpl) fragmentComponentEntryPoint;
        BaseBottomSheet_MembersInjector.injectDraletoUtilsRefactor(injectableBottomSheetAlt, (SupportHelper) applicationComponentImpl.appComponent.preferencesProvider.get());
        AppComponent appComponent = applicationComponentImpl.appComponent;
        BaseBottomSheet_MembersInjector.injectDraletoAnalyticManager(injectableBottomSheetAlt, appComponent.createAnalytics());
        BaseBottomSheet_MembersInjector.injectSharedPreferences(injectableBottomSheetAlt, (AppPreferences) appComponent.sharedPreferencesProvider.get());
        BaseBottomSheet_MembersInjector.injectBottomSheetStateManager(injectableBottomSheetAlt, (BottomSheetStateManager) appComponent.remoteConfigProvider.get());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater lets inflated views reach this sheet's component.
        return onGetLayoutInflater.cloneInContext(new ComponentContextWrapper(onGetLayoutInflater, this));
    }

    public ComponentContextWrapper componentContext;
    public boolean contextAvailable;
}
