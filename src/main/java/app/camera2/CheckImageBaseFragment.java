/*
 * Wires the check-image fragment into Hilt. Attaching builds a fragment-bound context wrapper
 * once, then injects the analytics logger and support helper fields once from the app component.
 * getContext and onGetLayoutInflater both serve wrapped contexts, so code and inflated views reach
 * the same component.
 */
package app.camera2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment;
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment_MembersInjector;
import com.dalrivo.technologies.Draleto.refactor.ui.cameraDefault.CheckImageFragment;

import app.di.AppComponent;
import app.di.FragmentComponentImpl;

import app.format.SupportHelper;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class CheckImageBaseFragment extends BaseFragment {
    /**
     * Created by the first ensureContext call and reused afterwards.
     */
    public ContextWrapper contextWrapper;
    /**
     * When true, getContext returns the wrapper even once the base context is null.
     */
    public boolean contextReady;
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
        ContextWrapper wrapper = this.contextWrapper;
        // Passes on a first attach, when no wrapper exists yet; a later attach to another activity
        // throws IllegalStateException.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public final Context getContext() {
        // Null is returned only while detached with the flag off.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }

    @Override
    public final void inject() {
        // Both onAttach overloads reach here, so this early return keeps injection to one pass.
        if (this.injected) {
            return;
        }
        // Set before any field is written, so a cast that throws below is not retried on a later
        // attach.
        this.injected = true;
        InjectionMarker component = (InjectionMarker) generatedComponent();
        // Only a CheckImageFragment gets past this cast; any other subclass throws
        // ClassCastException.
        CheckImageFragment fragment = (CheckImageFragment) this;
        AppComponent appComponent = ((FragmentComponentImpl) component).appComponent;
        BaseFragment_MembersInjector.injectDraletoAnalyticsManager(fragment, appComponent.analyticsLogger());
        BaseFragment_MembersInjector.injectDraletoUtilsRefactor(fragment, (SupportHelper) appComponent.supportHelperProvider.get());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater's context ties inflated views to this fragment's component.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    public final void ensureContext() {
        // The flag is read only once, when the wrapper is first built.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
