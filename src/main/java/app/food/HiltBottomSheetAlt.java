/*
 * Hilt base that, on either onAttach overload, builds a component-aware context wrapper and then
 * injects the concrete sheet's BaseBottomSheet fields once. The component comes from a
 * FragmentComponentManager created lazily under componentLock. inject passes it through
 * FragmentComponentEntryPoint to FragmentComponentImpl and reads the support helper, analytics
 * logger, preferences and bottom sheet state manager from its app component. Because inject uses
 * this only as a BaseBottomSheet, it needs no narrower subclass cast. getContext,
 * onGetLayoutInflater and the view model factory return wrapped objects tied to the same
 * component.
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

/**
 * Bottom sheet base whose inject step fills the BaseBottomSheet fields of the concrete sheet.
 */
public abstract class HiltBottomSheetAlt extends BaseBottomSheet implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the unlocked null check in generatedComponent never sees a half-built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads, so injection runs at most once per instance.
     */
    public boolean injected = false;

    /**
     * Only the first call builds the wrapper, and the fix flag is read from the host context at
     * that same moment.
     */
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
        // If a wrapper already exists it must point to this activity, or checkState throws. The
        // first attach passes because the wrapper is still null.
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
        // Once detached with the flag off, this returns null like a plain fragment; otherwise it
        // returns the cached wrapper, building it first if needed.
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
        // Set before the casts, so a cast failure is not retried on a later attach.
        this.injected = true;
        // The entry point is cast to FragmentComponentImpl, so the generated component must be
        // that class.
        FragmentComponentEntryPoint fragmentComponentEntryPoint = (FragmentComponentEntryPoint) generatedComponent();
        BaseBottomSheet injectableBottomSheetAlt = this;
        FragmentComponentImpl applicationComponentImpl = (FragmentComponentImpl) fragmentComponentEntryPoint;
        BaseBottomSheet_MembersInjector.injectDraletoUtilsRefactor(injectableBottomSheetAlt, (SupportHelper) applicationComponentImpl.appComponent.supportHelperProvider.get());
        AppComponent appComponent = applicationComponentImpl.appComponent;
        BaseBottomSheet_MembersInjector.injectDraletoAnalyticManager(injectableBottomSheetAlt, appComponent.analyticsLogger());
        BaseBottomSheet_MembersInjector.injectSharedPreferences(injectableBottomSheetAlt, (AppPreferences) appComponent.sharedPreferencesProvider.get());
        BaseBottomSheet_MembersInjector.injectBottomSheetStateManager(injectableBottomSheetAlt, (BottomSheetStateManager) appComponent.bottomSheetStateManagerProvider.get());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning with a wrapper gives inflated views a context bound to this fragment's
        // component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * Declared after the methods but used from ensureComponentContext onward; it stays null until
     * the first attach or getContext call.
     */
    public ContextWrapper componentContext;
    /**
     * When true, getContext keeps returning the wrapper after the host context has gone.
     */
    public boolean contextAvailable;
}
