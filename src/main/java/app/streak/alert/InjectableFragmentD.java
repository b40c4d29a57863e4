/*
 * Gives a BaseFragment subclass a component context wrapper and one-time member injection; the
 * instance must be a PlanFrameFragment or the cast in inject throws. Each onAttach overload builds
 * the wrapper through ensureContext before calling inject. inject reaches the application
 * component via FragmentComponentD and FragmentComponentImpl and injects the analytics logger and
 * support helper. getContext and the cloned layout inflater both expose the wrapper.
 */
package app.streak.alert;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.di.AppComponent;
import app.di.FragmentComponentImpl;
import app.format.SupportHelper;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment;
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment_MembersInjector;

public abstract class InjectableFragmentD extends BaseFragment {

    /**
     * Built once by ensureContext and not reset here, so later attaches are checked against its
     * activity.
     */
    public ContextWrapper fragmentContext;
    /**
     * When true, getContext keeps returning the stored wrapper after the superclass context
     * becomes null.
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
        // A first attach passes since no wrapper exists yet; attaching later to a different
        // activity instance makes checkState throw IllegalStateException.
        boolean b = fragmentContext == null || FragmentComponentManager.findActivity(fragmentContext) == activity;

        Preconditions.checkState(b,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );

        ensureContext();

        inject();
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextReady) {
            return null;
        } else {
            ensureContext();
            return fragmentContext;
        }
    }

    @Override
    public final void inject() {
        // Set before injecting, so a second onAttach call does nothing and a failed injection is
        // not retried.
        if (!injected) {
            injected = true;

            FragmentComponentD component = (FragmentComponentD) generatedComponent();
            PlanFrameFragment fragment = (PlanFrameFragment) this;
            AppComponent applicationComponent = ((FragmentComponentImpl) component).appComponent;
            BaseFragment_MembersInjector.injectDraletoAnalyticsManager(fragment, applicationComponent.analyticsLogger());
            BaseFragment_MembersInjector.injectDraletoUtilsRefactor(fragment, (SupportHelper) applicationComponent.supportHelperProvider.get());

        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);

        ContextWrapper componentContextWrapper =
                FragmentComponentManager.createContextWrapper(layoutInflater, this);

        return layoutInflater.cloneInContext(componentContextWrapper);
    }

    public final void ensureContext() {
        if (fragmentContext == null) {
            // Uses the superclass context because this class's getContext calls ensureContext and
            // would recurse.
            Context BaseFragment = super.getContext();

            fragmentContext = FragmentComponentManager.createContextWrapper(BaseFragment, this);

            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
