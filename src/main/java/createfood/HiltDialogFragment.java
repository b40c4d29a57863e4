/*
 * Abstract dialog fragment base that connects BaseDialogFragment to a Hilt fragment component.
 * Either onAttach overload first builds a component context wrapper, once, and then injects a
 * SupportHelper and an analytics logger into the base class, once. getContext, the layout inflater
 * and the view model factory then hand out the wrapper or a component-aware factory in place of
 * the plain ones. The component manager is created lazily under a lock, and inject obtains the
 * component through it.
 */
package createfood;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.AppComponent;
import app.di.FragmentComponentImpl;
import app.format.SupportHelper;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseDialogFragment;
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseDialogFragment_MembersInjector;

public abstract class HiltDialogFragment extends BaseDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Built once in ensureContext and returned by getContext from then on.
     */
    public ContextWrapper componentContext;
    /**
     * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled for the attach
     * context, which getContext consults when the fragment has no context.
     */
    public boolean isRtl;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before injecting, so a second onAttach call, from either overload, never injects again.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.componentContext;
        // If a wrapper already exists, the activity it was built from must be the one now
        // attaching, or this precondition fails.
        Preconditions.checkArgument(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field plus the lock ensure that only one
        // FragmentComponentManager is ever created.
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
        // Returns null when detached (the superclass context is null) and isRtl is false.
        // Otherwise it ensures the wrapper exists and returns it in place of the raw context.
        if (super.getContext() == null && !this.isRtl) {
            return null;
        }
        ensureContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass default factory to DefaultViewModelFactories, which returns the
        // factory used for this fragment's view models.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            // The component is cast through FetchOrCreateState to FragmentComponentImpl, and this
            // fragment is cast to FetchMetadataState. A subclass that is not a FetchMetadataState
            // therefore fails here with ClassCastException.
            FragmentComponentImpl applicationComponentImpl = (FragmentComponentImpl) ((FetchOrCreateState) generatedComponent());
            FetchMetadataState fetchMetadataState = (FetchMetadataState) this;
            AppComponent appComponent = applicationComponentImpl.appComponent;
            // The SupportHelper is fetched from the app component's provider, while the analytics
            // logger comes straight from appComponent.
            BaseDialogFragment_MembersInjector.injectDraletoUtilsRefactor(fetchMetadataState, (SupportHelper) appComponent.supportHelperProvider.get());
            BaseDialogFragment_MembersInjector.injectDraletoAnalyticManager(fetchMetadataState, appComponent.analyticsLogger());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater around a component context wrapper, so views inflated through it
        // receive that context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public final void ensureContext() {
        if (this.componentContext == null) {
            // Built from the fragment's current context only while no wrapper exists; later calls
            // keep the first wrapper.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.isRtl = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
