/*
 * Fragment base that wraps its context in a Hilt context wrapper and fills BaseFragment's
 * analytics logger and support helper from the app component. Either onAttach overload builds the
 * wrapper once and then calls inject, which the injected flag limits to one pass per instance.
 * getContext and onGetLayoutInflater hand out wrapped contexts, so code reading the context or
 * inflating views sees the wrapper.
 */
package app.progress.chart;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.di.AppComponent;
import app.di.FragmentComponentImpl;
import app.format.SupportHelper;

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment;
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment_MembersInjector;
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.ProgressFragment;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Base of {@link ProgressFragment} with Hilt dependency injection.
 */
public abstract class InjectableProgressFragment extends BaseFragment {

    /**
     * Set before the injector calls run, so a second onAttach, or a failure partway through, never
     * repeats the injection.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails when a wrapper already exists for a different activity, so a fragment reattached
        // to another host is rejected instead of silently keeping the old wrapper.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );
        ensureContextWrapper();
        inject();
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;

            // Both casts throw ClassCastException unless the generated component is a
            // FragmentComponentImpl and this instance is a ProgressFragment.
            ProgressFragmentComponent component =
                    (ProgressFragmentComponent) generatedComponent();

            ProgressFragment fragment = (ProgressFragment) this;

            FragmentComponentImpl impl = (FragmentComponentImpl) component;
            AppComponent appComponent = impl.appComponent;

            BaseFragment_MembersInjector.injectDraletoAnalyticsManager(
                    fragment,
                    appComponent.analyticsLogger()
            );

            BaseFragment_MembersInjector.injectDraletoUtilsRefactor(
                    fragment,
                    (SupportHelper) appComponent.supportHelperProvider.get()
            );
        }
    }

    public ContextWrapper contextWrapper;
    public boolean usesWrappedContext;

    @Override
    public final Context getContext() {
        // Returns null only while there is no host context and the flag recorded at wrapper
        // creation was false; otherwise the wrapper is built if needed and returned, even after
        // detach.
        if (super.getContext() == null && !usesWrappedContext) {
            return null;
        }

        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        ContextWrapper contextWrapper = FragmentComponentManager.createContextWrapper(
                inflater, this);
        // Views inflated through this inflater get a context wrapped by the Hilt manager, not the
        // plain inflater context.
        return inflater.cloneInContext(contextWrapper);
    }

    public final void ensureContextWrapper() {
        // Built on first need and kept; usesWrappedContext is recorded at the same moment, so
        // later changes to the host context do not alter it.
        if (contextWrapper == null) {
            Context base = super.getContext();

            contextWrapper = FragmentComponentManager.createContextWrapper(base, this);

            usesWrappedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
