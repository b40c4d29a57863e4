/*
 * Base bottom sheet that wires Hilt injection. On attach it wraps the host context in a
 * component-aware ContextWrapper, then injects dependencies once; getContext and the layout
 * inflater both go through that wrapper. The fragment component is created lazily under a lock,
 * and view model creation goes through Hilt's fragment factory.
 */
package app.ui.timers;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet;
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet_MembersInjector;
import com.dalrivo.technologies.Draleto.refactor.core.bases.BottomSheetStateManager;

import app.di.FragmentComponentImpl;

import app.format.PermissionChecker;
import app.format.SupportHelper;

import app.migrations.AppPreferences;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class GeneratedBottomSheetFragment extends BaseBottomSheet
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Volatile so the double-checked lock in generatedComponent hands other threads a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Guards only the first creation of componentManager.
     */
    public final Object componentLock = new Object();
    /**
     * Null until the first onAttach; after that the same wrapper is kept for every later attach
     * and getContext call.
     */
    public ContextWrapper contextWrapper;
    /**
     * True when Hilt's getContext fix is disabled; getContext then keeps returning the wrapper
     * after the base context is gone.
     */
    public boolean contextAvailable;

    @Override
    public final void onAttach(Context context) {
        // The base attach comes first because the wrapper is built from super.getContext();
        // injection then follows with the component reachable.
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails if a wrapper already exists for a different activity, so a fragment reattached to
        // a new activity is rejected rather than keeping the old context.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        ensureContextWrapper();
        inject();
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when the base context is gone and contextAvailable is false; otherwise
        // it builds the wrapper if needed and returns it.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked test skips the lock once the manager exists, and
        // the locked test stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The base factory is passed to Hilt's fragment factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void inject() {
        // The flag makes injection run once even when both onAttach overloads run or attach
        // repeats.
        if (!injected) {
            injected = true;
            TallariaVoiceFragment_GeneratedInjector injector = ((TallariaVoiceFragment_GeneratedInjector) this.generatedComponent());
            // Assumes the only subclass is TallariaVoiceFragment; any other subclass fails this cast.
            TallariaVoiceFragment fragment = (TallariaVoiceFragment) this;
            FragmentComponentImpl component = (FragmentComponentImpl) injector;
            // Four fields go through the base sheet's members injector and the permission checker
            // is assigned directly; every value comes from a provider or method on the app-level
            // component.
            BaseBottomSheet_MembersInjector.injectDraletoUtilsRefactor(fragment, (SupportHelper) component.appComponent.supportHelperProvider.get());
            BaseBottomSheet_MembersInjector.injectDraletoAnalyticManager(fragment, component.appComponent.analyticsLogger());
            BaseBottomSheet_MembersInjector.injectSharedPreferences(fragment, (AppPreferences) component.appComponent.sharedPreferencesProvider.get());
            BaseBottomSheet_MembersInjector.injectBottomSheetStateManager(fragment, (BottomSheetStateManager) component.appComponent.bottomSheetStateManagerProvider.get());
            fragment.permissionsManager = (PermissionChecker) component.appComponent.permissionCheckerProvider.get();
        }
    }

    public boolean injected = false;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with a component-aware wrapper makes views inflated through this inflater see
        // that context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }


}
