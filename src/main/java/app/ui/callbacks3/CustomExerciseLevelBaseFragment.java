/*
 * Wires this fragment into Hilt before its own code runs. On attach it wraps the host context in a
 * component-aware wrapper, then fills the analytics logger and support helper fields of
 * BaseFragment from the app component. Both onAttach overloads take the same two steps in the same
 * order, wrapper first and injection second. getContext and onGetLayoutInflater then hand out that
 * wrapper in place of the plain host context. The injected flag keeps injection to a single pass
 * even when both attach callbacks fire.
 */
package app.ui.callbacks3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment;
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment_MembersInjector;
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.compose.plan.exercises.activityLevel.CustomExerciseLevelFragment;

import app.di.FragmentComponentImpl;
import app.di.AppComponent;
import app.format.SupportHelper;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class CustomExerciseLevelBaseFragment extends BaseFragment {
    /**
     * Built lazily by ensureComponentContext and kept after that; the Activity overload of
     * onAttach checks it against the activity it is handed.
     */
    public ContextWrapper componentContext;
    /**
     * Copied from the FragmentGetContextFix flag when the wrapper is built; while true, getContext
     * keeps returning the wrapper even after super.getContext() has gone null.
     */
    public boolean contextAttached;

    /**
     * Set before the members are filled, so a repeat call to inject returns at once.
     */
    public boolean injected = false;

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            // The component must really be a FragmentComponentImpl and this must really be a
            // CustomExerciseLevelFragment; otherwise these casts throw ClassCastException.
            CustomExerciseLevelFragment_GeneratedInjector customExerciseLevelFragment_GeneratedInjector = (CustomExerciseLevelFragment_GeneratedInjector) generatedComponent();
            CustomExerciseLevelFragment customExerciseLevelFragment = (CustomExerciseLevelFragment) this;
            AppComponent appComponent = ((FragmentComponentImpl) customExerciseLevelFragment_GeneratedInjector).appComponent;
            BaseFragment_MembersInjector.injectDraletoAnalyticsManager(customExerciseLevelFragment, appComponent.analyticsLogger());
            BaseFragment_MembersInjector.injectDraletoUtilsRefactor(customExerciseLevelFragment, (SupportHelper) appComponent.supportHelperProvider.get());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.componentContext;
        // A second attach is allowed only with the same activity: if a wrapper already exists, the
        // activity found inside it must be the one passed now.
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no host context and the fix flag was not set; every
        // other case builds the wrapper if needed and returns it.
        if (super.getContext() == null && !this.contextAttached) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            // Reads super.getContext(), so it is only meaningful after super.onAttach has run;
            // both attach paths call it in that order.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned onto a wrapper built around itself, so views inflated through it
        // see a component-aware context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
