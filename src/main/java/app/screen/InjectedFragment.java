/*
 * Gives a fragment Hilt injection by hand in the same way as InjectedBottomSheet, but without its
 * own component manager or view-model factory. Each onAttach wraps the host context once and then
 * injects the analytics logger and the support helper into the BaseFragment fields of a
 * RecipesFragment. getContext and inflated views see the wrapped context.
 */
package app.screen;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment;
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment_MembersInjector;
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.RecipesFragment;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.di.AppComponent;
import app.di.FragmentComponentImpl;
import app.format.SupportHelper;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class InjectedFragment extends BaseFragment {
    public ContextWrapper hiltContext;
    public boolean hasBaseContext;
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        setupContext();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on the first attach and afterwards only for the same activity, so a retained
        // fragment that moves to a new activity fails here.
        Preconditions.checkState(
            hiltContext == null || FragmentComponentManager.findActivity(hiltContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not"
                + " be retained.");
        setupContext();
        inject();
    }

    public final void setupContext() {
        if (hiltContext == null) {
            Context baseContext = super.getContext();
            hiltContext = FragmentComponentManager.createContextWrapper(baseContext, this);
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and the flag read during setup was
        // false; otherwise the single wrapper is created if needed and returned.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        setupContext();
        return hiltContext;
    }

    // Inflated views get the component-aware context.
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        ContextWrapper contextWrapper = FragmentComponentManager.createContextWrapper(inflater, this);
        return inflater.cloneInContext(contextWrapper);
    }

    @Override
    public final void inject() {
        // Guarded by injected, so a second onAttach does not inject again. The casts require this
        // instance to be a RecipesFragment and the component to be a FragmentComponentImpl.
        if (!injected) {
            injected = true;
            FragmentComponent component = (FragmentComponent) generatedComponent();
            RecipesFragment fragment = (RecipesFragment) this;
            AppComponent applicationComponent = ((FragmentComponentImpl) component).appComponent;
            BaseFragment_MembersInjector.injectDraletoAnalyticsManager(fragment,
                    applicationComponent.analyticsLogger());
            BaseFragment_MembersInjector.injectDraletoUtilsRefactor(fragment,
                    (SupportHelper) applicationComponent.supportHelperProvider.get());
        }
    }
}
