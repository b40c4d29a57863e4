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
 * Bottom sheet base whose inject step requires the concrete instance to be a BottomSheetHolder.
 */
public abstract class HiltBottomSheet extends BaseBottomSheet implements GeneratedComponentManager<Object> {
    public ComponentContextWrapper componentContext;
    public boolean contextAvailable;
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Creates the wrapper once; later attaches reuse it rather than rewrapping.
     */
    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new ComponentContextWrapper(super.getContext(), this);
            this.contextAvailable = ViewFinder.isContextAvailable(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Order matters: the wrapper reads super.getContext(), which is set by super.onAttach.
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper componentContextWrapper = this.componentContext;
        // Rejects re-attachment to a different activity because the cached wrapper would still
        // reference the first one.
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
        // Manager creation is guarded by componentLock; the volatile read lets the fast path skip
        // locking.
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Null before the first attach only; after that the cached wrapper is returned.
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
        // Set before injecting so a second onAttach call during the same attach does nothing.
        if (this.injected) {
            return;
        }
        this.injected = true;
        // The component is cast straight to ApplicationComponentImpl, so it must be that
        // implementation.
        BottomSheetComponent bottomSheetComponent = (BottomSheetComponent) generatedComponent();
        BottomSheetHolder bottomSheetHolder = (BottomSheetHolder) this;
        ApplicationComponentImpl applicationComponentImpl = (ApplicationComponentImpl) bottomSheetComponent;
        BaseBottomSheet_MembersInjector.injectDraletoUtilsRefactor(bottomSheetHolder, (SupportHelper) applicationComponentImpl.appComponent.preferencesProvider.get());
        AppComponent appComponent = applicationComponentImpl.appComponent;
        BaseBottomSheet_MembersInjector.injectDraletoAnalyticManager(bottomSheetHolder, appComponent.createAnalytics());
        BaseBottomSheet_MembersInjector.injectSharedPreferences(bottomSheetHolder, (AppPreferences) appComponent.sharedPreferencesProvider.get());
        BaseBottomSheet_MembersInjector.injectBottomSheetStateManager(bottomSheetHolder, (BottomSheetStateManager) appComponent.remoteConfigProvider.get());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater see a context linked back to this sheet.
        return onGetLayoutInflater.cloneInContext(new ComponentContextWrapper(onGetLayoutInflater, this));
    }
}
