/*
 * Base dialog fragment that joins the Hilt fragment component. On attach it builds a
 * component-aware ContextWrapper once, then injects the support helper and analytics logger once.
 * The component manager is created lazily under componentLock. getContext and the layout inflater
 * both hand out the wrapper, and Hilt's fragment factory wraps the view-model factory. Subclasses
 * must implement InjectableFragment, because inject casts this to it.
 */
package app.progress.records;

import android.content.ContextWrapper;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.FragmentComponentImpl;
import app.format.SupportHelper;
import app.progress.checkin.InjectableFragment;

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseDialogFragment;
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseDialogFragment_MembersInjector;

public abstract class BaseInjectableDialogFragment extends BaseDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * The field is volatile so that the double-checked creation in generatedComponent publishes a
     * fully built manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper contextWrapper;
    /**
     * Set from the get-context fix flag; when it is true, getContext keeps returning the wrapper
     * even after the fragment's own context is gone.
     */
    public boolean hasBaseContext;
    public final Object componentLock = new Object();
    /**
     * Guards inject. For one attach, AndroidX's onAttach(Context) also calls onAttach(Activity)
     * when there is a host activity, and both overrides call inject.
     */
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.contextWrapper;
        // Rejects a second attach to a different activity; the first attach passes because no
        // wrapper exists yet.
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override // components.GeneratedComponentOwner
    public final Object generatedComponent() {
        // The field is checked both outside and inside the lock, so only one manager is ever
        // created and the common path takes no lock.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null before the first attach, and also after detach unless the fix flag was
        // disabled.
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            // generatedComponent creates the component on first use. Its result is cast through
            // BackAction to FragmentComponentImpl to reach the app component's providers.
            BackAction backAction = (BackAction) generatedComponent();
            InjectableFragment injectableFragment = (InjectableFragment) this;
            BaseDialogFragment_MembersInjector.injectDraletoUtilsRefactor(injectableFragment, (SupportHelper) ((FragmentComponentImpl) backAction).appComponent.supportHelperProvider.get());
            BaseDialogFragment_MembersInjector.injectDraletoAnalyticManager(injectableFragment, ((FragmentComponentImpl) backAction).appComponent.analyticsLogger());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned so the views it inflates see a context wrapped around this
        // fragment instead of the bare host context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // The wrapper is built only once and later attaches keep it, which is why
            // onAttach(Activity) checks that it still leads to the same activity.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
