/*
 * Connects this fragment to Hilt before its own code runs. Attaching wraps the host context once
 * in a component-aware wrapper, then injects the analytics logger and support helper declared by
 * BaseFragment, taking them from the app component. Either onAttach overload takes the same two
 * steps in the same order. getContext and the layout inflater then expose that wrapper, and a flag
 * stops the injection step from running twice.
 */
package app.ui.callbacks3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment;
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment_MembersInjector;
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.compose.plan.exercises.activityLevel.ExerciseLevelFragment;

import app.di.FragmentComponentImpl;
import app.di.AppComponent;
import app.format.SupportHelper;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class ExerciseLevelBaseFragment extends BaseFragment {
    /**
     * Created on first need and then reused; onAttach(Activity) uses it to confirm the fragment
     * returns to the same activity.
     */
    public ContextWrapper componentContext;
    /**
     * Taken from the fix flag when the wrapper is built; while true, the wrapper stays available
     * after the host context is gone.
     */
    public boolean contextAttached;

    /**
     * Flipped before injection so that repeated attach callbacks inject only once.
     */
    public boolean injected = false;

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            // Throws ClassCastException unless the component is a FragmentComponentImpl and this
            // is an ExerciseLevelFragment.
            ExerciseLevelFragment_GeneratedInjector exerciseLevelFragment_GeneratedInjector = (ExerciseLevelFragment_GeneratedInjector) generatedComponent();
            ExerciseLevelFragment exerciseLevelFragment = (ExerciseLevelFragment) this;
            AppComponent appComponent = ((FragmentComponentImpl) exerciseLevelFragment_GeneratedInjector).appComponent;
            BaseFragment_MembersInjector.injectDraletoAnalyticsManager(exerciseLevelFragment, appComponent.analyticsLogger());
            BaseFragment_MembersInjector.injectDraletoUtilsRefactor(exerciseLevelFragment, (SupportHelper) appComponent.supportHelperProvider.get());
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
        // If a wrapper exists, the activity behind it must equal the new one; a mismatch throws
        // IllegalStateException with this message.
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public final Context getContext() {
        // null only when there is no host context and the fix flag is off; otherwise the wrapper
        // is built on demand and returned.
        if (super.getContext() == null && !this.contextAttached) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            // Depends on super.getContext(), which the attach paths have already set by calling
            // super.onAttach first.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater onto a wrapper around itself, so views created with it carry the
        // component-aware context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
