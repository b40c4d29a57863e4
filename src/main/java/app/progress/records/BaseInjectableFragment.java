/*
 * Base fragment that joins the Hilt fragment component for ShowRecordsFragment. On attach it
 * creates a ContextWrapper once, then injects the analytics logger and support helper once, using
 * the component from the inherited generatedComponent. getContext and the layout inflater both
 * expose the wrapper instead of the plain host context.
 */
package app.progress.records;

import android.content.ContextWrapper;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.di.FragmentComponentImpl;
import app.format.SupportHelper;

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment;
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment_MembersInjector;
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dialog.ShowRecordsFragment;

public abstract class BaseInjectableFragment extends BaseFragment {
    public ContextWrapper contextWrapper;
    public boolean hasBaseContext;
    /**
     * Keeps injection to one run, since both onAttach overloads can fire for a single attach and
     * each one calls inject.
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
        // A repeat attach must reach the same activity as the existing wrapper; the first attach
        // passes because the wrapper is still null.
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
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

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            // The component is cast through BarcodeResponseTypeToken2 to FragmentComponentImpl to
            // reach the app component's providers.
            BarcodeResponseTypeToken2 barcodeResponseTypeToken2 = (BarcodeResponseTypeToken2) generatedComponent();
            // Injection succeeds only when this is a ShowRecordsFragment; any other subclass fails
            // here with a ClassCastException.
            ShowRecordsFragment showRecordsFragment = (ShowRecordsFragment) this;
            BaseFragment_MembersInjector.injectDraletoAnalyticsManager(showRecordsFragment, ((FragmentComponentImpl) barcodeResponseTypeToken2).appComponent.analyticsLogger());
            BaseFragment_MembersInjector.injectDraletoUtilsRefactor(showRecordsFragment, (SupportHelper) ((FragmentComponentImpl) barcodeResponseTypeToken2).appComponent.supportHelperProvider.get());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned so inflated views get a context wrapped around this fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void ensureContextWrapper() {
        // The wrapper is created on the first attach only, and the fix flag is read from the same
        // base context at that time.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
