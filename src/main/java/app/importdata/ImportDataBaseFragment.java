package app.importdata;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment;
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment_MembersInjector;
import com.dalrivo.technologies.Draleto.refactor.ui.importData.ImportDataFlowFragment;

import app.di.AppComponent;
import app.di.ApplicationComponentImpl;

import app.format.SupportHelper;

/**
 * Base for ImportDataFlowFragment, with the same context wrapping and one-time injection as the
 * camera bases.
 */
public abstract class ImportDataBaseFragment extends BaseFragment {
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
        // Fails when a retained fragment reattaches to an activity other than the one its wrapper
        // was built for.
        I7.u_2.A(wrapper == null || Ck.j_2.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public final Context getContext() {
        // Before attach, and before contextReady is set, null is returned instead of a wrapper
        // around a null context.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }

    @Override
    public final void inject() {
        // Guard needed because both onAttach overloads lead here.
        if (this.injected) {
            return;
        }
        this.injected = true;
        // The generated component must implement BannerCallback as well as being an
        // ApplicationComponentImpl.
        BannerCallback component = (BannerCallback) generatedComponent();
        ImportDataFlowFragment fragment = (ImportDataFlowFragment) this;
        AppComponent appComponent = ((ApplicationComponentImpl) component).appComponent;
        BaseFragment_MembersInjector.injectDraletoAnalyticsManager(fragment, appComponent.draletoAnalyticsManager());
        BaseFragment_MembersInjector.injectDraletoUtilsRefactor(fragment, (SupportHelper) appComponent.supportHelperProvider.get());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views use the wrapped context tied to this fragment.
        return result.cloneInContext(new Ck.o(result, this));
    }

    /**
     * The wrapper is built once and is never replaced afterwards.
     */
    public final void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new Ck.o(super.getContext(), this);
            this.contextReady = Jm.e_2.Q(super.getContext());
        }
    }
}
