/*
 * Hilt base for bottom sheets: on attach it builds a component-aware context wrapper and then
 * injects the concrete sheet's BaseBottomSheet fields once. inject gets the fragment component
 * from a FragmentComponentManager that is created lazily under componentLock. It casts that
 * component to FragmentComponentImpl and reads the support helper, analytics logger, preferences
 * and bottom sheet state manager from the app component. getContext, onGetLayoutInflater and
 * getDefaultViewModelProviderFactory return wrapped objects, so views and view models resolve
 * through the same component. One of the onAttach overloads must run before the injected fields
 * are used.
 */
package app.food;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet;
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet_MembersInjector;
import com.dalrivo.technologies.Draleto.refactor.core.bases.BottomSheetStateManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.migrations.AppPreferences;
import app.di.AppComponent;
import app.di.FragmentComponentImpl;
import app.format.SupportHelper;

public abstract class HiltBottomSheet extends BaseBottomSheet implements GeneratedComponentManager<Object> {
    /**
     * Created on first need and then kept, so every later getContext call and attach sees the same
     * wrapper.
     */
    public ContextWrapper componentContext;
    /**
     * When true, getContext keeps returning the wrapper even after the host context has gone.
     */
    public boolean contextAvailable;
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Stops the two onAttach overloads from both running injection on the same instance.
     */
    public boolean injected = false;

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.componentContext;
        // A wrapper left from an earlier attach must belong to this activity, or checkState
        // throws. On the first attach the wrapper is still null, so the check passes.
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override // GeneratedComponentOwner
    public final Object generatedComponent() {
        // Double-checked lazy creation of the component manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Once detached with the flag off, this returns null as a plain fragment would; otherwise
        // it builds the wrapper if needed and returns it.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models requested here can be created through Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void inject() {
        if (this.injected) {
            return;
        }
        // Set before the casts, so a failed cast is not retried on the next attach.
        this.injected = true;
        // The component is cast straight to FragmentComponentImpl, so it must be that
        // implementation.
        BottomSheetComponent bottomSheetComponent = (BottomSheetComponent) generatedComponent();
        // The concrete subclass must implement BottomSheetHolder, or this cast throws on the first
        // attach.
        BottomSheetHolder bottomSheetHolder = (BottomSheetHolder) this;
        FragmentComponentImpl applicationComponentImpl = (FragmentComponentImpl) bottomSheetComponent;
        BaseBottomSheet_MembersInjector.injectDraletoUtilsRefactor(bottomSheetHolder, (SupportHelper) applicationComponentImpl.appComponent.supportHelperProvider.get());
        AppComponent appComponent = applicationComponentImpl.appComponent;
        BaseBottomSheet_MembersInjector.injectDraletoAnalyticManager(bottomSheetHolder, appComponent.analyticsLogger());
        BaseBottomSheet_MembersInjector.injectSharedPreferences(bottomSheetHolder, (AppPreferences) appComponent.sharedPreferencesProvider.get());
        BaseBottomSheet_MembersInjector.injectBottomSheetStateManager(bottomSheetHolder, (BottomSheetStateManager) appComponent.bottomSheetStateManagerProvider.get());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a wrapper so that inflated views get a context tied to this
        // fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
