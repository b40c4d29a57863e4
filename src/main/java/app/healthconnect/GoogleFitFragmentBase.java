package app.healthconnect;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.di.AppComponent;
import app.di.ApplicationComponentImpl;
import app.format.SupportHelper;

import checks.Preconditions;

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment;
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment_MembersInjector;
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.healthConnect.GoogleFitIntegrationFragment;

import helpers.ViewFinder;

import managers.ComponentContextWrapper;
import managers.ComponentManager;

/**
 * Hilt fragment base: it wraps the context in a component context and runs injection exactly once.
 */
public abstract class GoogleFitFragmentBase extends BaseFragment {
    public ComponentContextWrapper componentManager;
    public boolean contextAttached;
    public boolean injected = false;

    /**
     * Creates the wrapper only on the first call, so later calls keep the same context.
     */
    public final void initComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new ComponentContextWrapper(super.getContext(), this);
            this.contextAttached = ViewFinder.isContextFixDisabled(super.getContext());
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
        // A second attach is allowed only when it reaches the same activity the existing wrapper
        // already found.
        boolean z = true;
        super.onAttach(activity);
        ComponentContextWrapper componentContextWrapper = this.componentManager;
        if (componentContextWrapper != null && ComponentManager.findActivity(componentContextWrapper) != activity) {
            z = false;
        }
        // Throws when the fragment is attached again to a different activity.
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        inject();
    }

    @Override
    public final Context getContext() {
        // Returns null only while the fragment is detached and the context flag is unset.
        if (super.getContext() == null && !this.contextAttached) {
            return null;
        }
        initComponentManager();
        return this.componentManager;
    }

    @Override
    public final void inject() {
        // The flag is set before injecting, so repeated attach calls never inject a second time.
        if (!this.injected) {
            this.injected = true;
            // Casts the generated component to AppComponent to reach the application component
            // providers.
            FragmentComponent component = (FragmentComponent) generatedComponent();
            GoogleFitIntegrationFragment fragment = (GoogleFitIntegrationFragment) this;
            ApplicationComponentImpl applicationComponent = ((AppComponent) component).applicationComponent;
            BaseFragment_MembersInjector.injectDraletoAnalyticsManager(fragment, applicationComponent.draletoAnalyticsManager());
            BaseFragment_MembersInjector.injectDraletoUtilsRefactor(fragment, (SupportHelper) applicationComponent.draletoUtilsRefactorProvider.get());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a component context so inflated views can reach the same
        // components.
        return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
    }
}
