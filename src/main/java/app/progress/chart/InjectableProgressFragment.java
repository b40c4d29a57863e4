package app.progress.chart;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.di.AppComponent;
import app.di.ApplicationComponentImpl;
import app.format.SupportHelper;

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment;
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment_MembersInjector;
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.ProgressFragment;

/**
 * Base of {@link ProgressFragment} with Hilt dependency injection.
 */
public abstract class InjectableProgressFragment extends BaseFragment {

    /**
     * Guards inject so the members are set only once, even though both onAttach overloads call it.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        // The superclass must attach first so that super.getContext() is available to
        // ensureContextWrapper.
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails if this fragment is attached again to a different activity than the one its
        // wrapper was built on.
        I7.u_2.A(
                contextWrapper == null || Ck.j_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );
        ensureContextWrapper();
        inject();
    }

    @Override
    public final void inject() {
        if (!injected) {
            // Set before injecting, so a nested or repeated call does nothing.
            injected = true;

            ProgressFragmentComponent component =
                    (ProgressFragmentComponent) generatedComponent();

            // This cast assumes the only concrete subclass is ProgressFragment.
            ProgressFragment fragment = (ProgressFragment) this;

            ApplicationComponentImpl impl = (ApplicationComponentImpl) component;
            AppComponent appComponent = impl.a;

            BaseFragment_MembersInjector.injectDraletoAnalyticsManager(
                    fragment,
                    appComponent.createAnalytics()
            );

            BaseFragment_MembersInjector.injectDraletoUtilsRefactor(
                    fragment,
                    (SupportHelper) appComponent.preferencesProvider.get()
            );
        }
    }

    public Ck.o contextWrapper;
    public boolean usesWrappedContext;

    @Override
    public final Context getContext() {
        // Returns null only when detached and the wrapped context is not in use; otherwise the
        // wrapper is returned, created on demand.
        if (super.getContext() == null && !usesWrappedContext) {
            return null;
        }

        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        Ck.o contextWrapper = new Ck.o(
                inflater, this);
        // The inflater is cloned on the wrapper, so inflated views see the wrapped context.
        return inflater.cloneInContext(contextWrapper);
    }

    public final void ensureContextWrapper() {
        // The wrapper is built once and kept across later attaches.
        if (contextWrapper == null) {
            Context base = super.getContext();

            contextWrapper = new Ck.o(base, this);

            usesWrappedContext = Jm.e_2.Q(super.getContext());
        }
    }
}
