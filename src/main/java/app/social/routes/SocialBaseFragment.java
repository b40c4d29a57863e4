/*
 * Base fragment that lazily builds a Hilt component manager and a component-aware context wrapper,
 * then runs its injection step once on first attach. Either onAttach overload calls ensureInjected
 * first, then uses the injected flag so the step is not repeated; getContext and
 * onGetLayoutInflater hand out the wrapper rather than the raw host context. The runtime instance
 * must be a SocialFragment, since the injection step casts this to it.
 */
package app.social.routes;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dalrivo.technologies.Draleto.refactor.ui.social.SocialFragment;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class SocialBaseFragment extends androidx.fragment.app.Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public boolean contextWrapperReady;
    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager fully built under
     * componentLock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads; once true, later attaches skip the component lookup.
     */
    public boolean injected = false;

    public SocialBaseFragment() {
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureInjected();
        if (!this.injected) {
            this.injected = true;
            SocialFragmentInjector injector = (SocialFragmentInjector) generatedComponent();
            SocialFragment fragment =
                    (SocialFragment)this;
            injector.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.contextWrapper;
        // A first attach has no wrapper and passes; a later attach passes only if the wrapper's
        // activity is this same activity, else checkState fails.
        boolean attachedToSameContext = componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity;
        Preconditions.checkState(attachedToSameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureInjected();
        if (!this.injected) {
            this.injected = true;
            SocialFragmentInjector injector = (SocialFragmentInjector) generatedComponent();
            SocialFragment fragment =
                    (SocialFragment)this;
            injector.getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the manager is created at most once even if threads race here.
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
        // With no host context, returns null unless the flag left contextWrapperReady true, in
        // which case the existing wrapper is returned.
        if (super.getContext() == null && !this.contextWrapperReady) {
            return null;
        }
        ensureInjected();
        return this.contextWrapper;
    }

    @Override // Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get the component-aware wrapper as their context rather than the plain
        // one.
        return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    public final void ensureInjected() {
        // Only the first call builds the wrapper and reads the flag; later calls change nothing,
        // so the wrapper stays bound to the first context.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextWrapperReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
