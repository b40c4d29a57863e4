/*
 * Hooks the camera fragment into the Hilt graph. On attach it builds a fragment-bound context
 * wrapper once, then fills its dependencies once from the app component. Both onAttach overloads
 * run the same ensureContext-then-inject order, and the wrapper and injected flag make repeat
 * calls do nothing. getContext and the layout inflater both hand out wrapped contexts, so code and
 * inflated views reach the same component.
 */
package app.camera2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment;
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment_MembersInjector;
import com.dalrivo.technologies.Draleto.refactor.ui.cameraDefault.CameraDefaultFragment;

import app.di.AppComponent;
import app.di.FragmentComponentImpl;

import app.format.PermissionChecker;
import app.format.SupportHelper;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class CameraDefaultBaseFragment extends BaseFragment {
    /**
     * Built lazily by ensureContext and kept for the fragment's life; getContext returns it in
     * place of the raw host context.
     */
    public ContextWrapper contextWrapper;
    /**
     * When true, getContext keeps returning the cached wrapper even after the base context has
     * become null; ensureContext sets it from the Hilt flag.
     */
    public boolean contextReady;
    /**
     * Guards inject so fields are filled only on the first attach, though both onAttach overloads
     * call it.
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
        ContextWrapper wrapper = this.contextWrapper;
        // On a first attach the wrapper is null and the check passes. A later attach to a
        // different activity throws IllegalStateException, because the existing wrapper belongs to
        // the old host.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public final Context getContext() {
        // Returns null only when detached with the flag off; otherwise it makes sure the wrapper
        // exists before returning it.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }

    @Override
    public final void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        // The cast requires the generated component to implement ComponentMarker and to be an
        // FragmentComponentImpl.
        ComponentMarker component = (ComponentMarker) generatedComponent();
        // Any subclass other than CameraDefaultFragment would fail this cast with
        // ClassCastException.
        CameraDefaultFragment fragment = (CameraDefaultFragment) this;
        AppComponent appComponent = ((FragmentComponentImpl) component).appComponent;
        BaseFragment_MembersInjector.injectDraletoAnalyticsManager(fragment, appComponent.analyticsLogger());
        BaseFragment_MembersInjector.injectDraletoUtilsRefactor(fragment, (SupportHelper) appComponent.supportHelperProvider.get());
        // Each provider is asked once per fragment instance, since the injected guard stops any
        // second pass.
        fragment.permissionChecker = (PermissionChecker) appComponent.permissionCheckerProvider.get();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a fragment-bound wrapper lets views inflated here reach the
        // same component as the fragment.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    public final void ensureContext() {
        // Only the first call builds the wrapper, and the flag is read from the same base context
        // at that moment.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
