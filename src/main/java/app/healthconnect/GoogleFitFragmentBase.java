/*
 * Sets up Hilt injection for GoogleFitIntegrationFragment. On attach it creates a component
 * context wrapper around the fragment's context, then injects the analytics logger and support
 * helper. getContext and onGetLayoutInflater both return that wrapper or use it, so lookups and
 * inflated views see the injecting context. The three fields are shared state: the wrapper must
 * exist before getContext can return it, and injection runs at most once per instance.
 */
package app.healthconnect;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.di.AppComponent;
import app.di.FragmentComponentImpl;
import app.format.SupportHelper;

import dagger.hilt.internal.Preconditions;

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment;
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment_MembersInjector;
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.healthConnect.GoogleFitIntegrationFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class GoogleFitFragmentBase extends BaseFragment {
    /**
     * Null until initComponentManager runs; after that the same wrapper is reused.
     */
    public ContextWrapper componentManager;
    /**
     * Taken from the fix flag when the wrapper is created; when true, getContext returns the
     * wrapper even if the fragment's own context is null.
     */
    public boolean contextAttached;
    /**
     * Both onAttach overloads call inject, so this flag keeps the members from being injected
     * twice.
     */
    public boolean injected = false;

    public final void initComponentManager() {
        if (this.componentManager == null) {
            // Because of the null check, the wrapper keeps the first context it saw, even across
            // later attaches.
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        boolean z = true;
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.componentManager;
        // Fails when an existing wrapper belongs to a different activity, for example a retained
        // fragment reattached after its activity was recreated.
        if (componentContextWrapper != null && FragmentComponentManager.findActivity(componentContextWrapper) != activity) {
            z = false;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        inject();
    }

    @Override
    public final Context getContext() {
        // Returns null only when the fragment has no context and the flag is false; otherwise it
        // makes sure the wrapper exists and returns it.
        if (super.getContext() == null && !this.contextAttached) {
            return null;
        }
        initComponentManager();
        return this.componentManager;
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            FragmentComponent component = (FragmentComponent) generatedComponent();
            // The cast throws ClassCastException if any class other than
            // GoogleFitIntegrationFragment extends this base.
            GoogleFitIntegrationFragment fragment = (GoogleFitIntegrationFragment) this;
            AppComponent applicationComponent = ((FragmentComponentImpl) component).appComponent;
            BaseFragment_MembersInjector.injectDraletoAnalyticsManager(fragment, applicationComponent.analyticsLogger());
            // The helper is taken from a provider, so each injection asks the provider for its
            // instance.
            BaseFragment_MembersInjector.injectDraletoUtilsRefactor(fragment, (SupportHelper) applicationComponent.supportHelperProvider.get());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater into a wrapper context, so views inflated by this fragment resolve
        // through the fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
