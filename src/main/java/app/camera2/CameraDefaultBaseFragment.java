package app.camera2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment;
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment_MembersInjector;
import com.dalrivo.technologies.Draleto.refactor.ui.cameraDefault.CameraDefaultFragment;

import app.di.AppComponent;
import app.di.ApplicationComponentImpl;

import app.format.PermissionChecker;
import app.format.SupportHelper;

/**
 * Base for CameraDefaultFragment: wraps the context and runs field injection once, on whichever
 * onAttach overload arrives first.
 */
public abstract class CameraDefaultBaseFragment extends BaseFragment {
    public Ck.o contextWrapper;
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
        Ck.o wrapper = this.contextWrapper;
        // A fragment whose wrapper was built for a different activity fails this check, so
        // retained instances cannot reattach to a new one.
        I7.u_2.A(wrapper == null || Ck.j_2.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public final Context getContext() {
        // Returns null before attach; once contextReady is set, a wrapper is returned even after
        // the base context is gone.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }

    @Override
    public final void inject() {
        // Both onAttach overloads call this method, so the flag keeps injection from running
        // twice.
        if (this.injected) {
            return;
        }
        this.injected = true;
        // The cast requires the generated component to implement ComponentMarker and to be an
        // ApplicationComponentImpl.
        ComponentMarker component = (ComponentMarker) generatedComponent();
        CameraDefaultFragment fragment = (CameraDefaultFragment) this;
        AppComponent appComponent = ((ApplicationComponentImpl) component).appComponent;
        BaseFragment_MembersInjector.injectDraletoAnalyticsManager(fragment, appComponent.draletoAnalyticsManager());
        BaseFragment_MembersInjector.injectDraletoUtilsRefactor(fragment, (SupportHelper) appComponent.supportHelperProvider.get());
        // Only this base injects permissionChecker; the other bases set just the two shared
        // members.
        fragment.permissionChecker = (PermissionChecker) appComponent.permissionCheckerProvider.get();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get the wrapped context, so they resolve against this fragment.
        return result.cloneInContext(new Ck.o(result, this));
    }

    /**
     * Builds the wrapper only once; later calls keep the first context even if the base context
     * changes.
     */
    public final void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new Ck.o(super.getContext(), this);
            this.contextReady = Jm.e_2.Q(super.getContext());
        }
    }
}
