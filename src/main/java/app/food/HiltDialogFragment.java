/*
 * Hilt base for dialog fragments: each onAttach overload creates a component-aware context wrapper
 * and then injects once. inject gets the fragment component from a FragmentComponentManager made
 * lazily under componentLock and casts it to FragmentComponentImpl. From the app component it sets
 * only the BaseDialogFragment support helper and analytics logger. getContext, onGetLayoutInflater
 * and the view model factory return objects wrapped around the same component, so views and view
 * models see it too.
 */
package app.food;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseDialogFragment;
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseDialogFragment_MembersInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.di.AppComponent;
import app.di.FragmentComponentImpl;
import app.format.SupportHelper;

public abstract class HiltDialogFragment extends BaseDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads, so injection runs at most once per instance.
     */
    public boolean injected = false;

    /**
     * Only the first call creates the wrapper; the fix flag is read from the host context at that
     * moment.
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
        // If a wrapper exists from an earlier attach it must point to this activity, or checkState
        // throws. The first attach passes with a null wrapper.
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
        // Once detached with the flag off, this returns null; otherwise it returns the cached
        // wrapper, building it first if needed.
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
        // Set before the casts, so a failed cast is not retried on a later attach.
        this.injected = true;
        // The generated component must be both a DialogFragmentComponent and a
        // FragmentComponentImpl, or the attach throws.
        DialogFragmentComponent dialogFragmentComponent = (DialogFragmentComponent) generatedComponent();
        BaseDialogFragment injectableFragment = this;
        FragmentComponentImpl applicationComponentImpl = (FragmentComponentImpl) dialogFragmentComponent;
        BaseDialogFragment_MembersInjector.injectDraletoUtilsRefactor(injectableFragment, (SupportHelper) applicationComponentImpl.appComponent.supportHelperProvider.get());
        AppComponent appComponent = applicationComponentImpl.appComponent;
        BaseDialogFragment_MembersInjector.injectDraletoAnalyticManager(injectableFragment, appComponent.analyticsLogger());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning with a wrapper gives inflated views a context bound to this fragment's
        // component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * Null until the first attach or getContext call, then reused for the instance's lifetime.
     */
    public ContextWrapper componentContext;
    /**
     * When true, getContext keeps returning the wrapper after the host context is gone.
     */
    public boolean contextAvailable;
}
