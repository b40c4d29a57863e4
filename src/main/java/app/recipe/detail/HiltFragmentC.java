package app.recipe.detail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.di.ApplicationComponentImpl;
import app.di.FragmentComponentImpl;
import app.format.SupportHelper;

import checks.Preconditions;

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment;
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment_MembersInjector;

import helpers.ViewFinder;

import injection.ComponentContextWrapper;
import injection.ComponentManager;

public abstract class HiltFragmentC extends BaseFragment {

    public ComponentContextWrapper contextWrapper;

    public boolean useBaseContext;

    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Preconditions.checkState(
                contextWrapper == null || ComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !useBaseContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void inject() {
        if ( !injected ) {
            injected = true;
            FragmentComponentBuilder coponent = (FragmentComponentBuilder)  generatedComponent();
            PlaceholderRecipeDetailFragment fragment = (PlaceholderRecipeDetailFragment) this;
            ApplicationComponentImpl applicationComponent = ((FragmentComponentImpl) coponent).applicationComponent;
            BaseFragment_MembersInjector.injectDraletoAnalyticsManager(fragment, applicationComponent.provideAnalyticsManager());
            BaseFragment_MembersInjector.injectDraletoUtilsRefactor(fragment, (SupportHelper) applicationComponent.supportHelperProvider.get());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    // 首次使用时创建包装上下文
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = new ComponentContextWrapper(context, this);
            useBaseContext = ViewFinder.shouldUseBaseContext(super.getContext());
        }
    }
}
