/*
 * Gives a fragment a wrapped context, built once and cached, and injects two BaseFragment members
 * from the application component on first attach. Both onAttach overloads call
 * ensureContextWrapper before inject, and each of those returns early once done, so a second
 * attach changes nothing. The same wrapper backs getContext, while the layout inflater gets its
 * own wrapper.
 */
package app.recipe.detail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.di.AppComponent;
import app.di.FragmentComponentImpl;
import app.format.SupportHelper;

import dagger.hilt.internal.Preconditions;

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment;
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment_MembersInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltFragmentB extends BaseFragment {

    public ContextWrapper contextWrapper;

    public boolean useBaseContext;

    /**
     * Guards inject so the members are set only on the first call.
     */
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
        // Rejects an attach to an activity other than the one the existing wrapper resolves to.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public final Context getContext() {
        // Null only when the host context is gone and useBaseContext is false; otherwise the
        // cached wrapper is returned.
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
            FragmentEntryPoint component = (FragmentEntryPoint) generatedComponent();
            // This instance must be a RecipeDetailFragment and the component a
            // FragmentComponentImpl, or a cast throws.
            RecipeDetailFragment fragment = (RecipeDetailFragment) this;
            AppComponent applicationComponent = ((FragmentComponentImpl) component).appComponent;
            BaseFragment_MembersInjector.injectDraletoAnalyticsManager(fragment, applicationComponent.analyticsLogger());
            BaseFragment_MembersInjector.injectDraletoUtilsRefactor(fragment, (SupportHelper) applicationComponent.supportHelperProvider.get());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // 首次使用时创建包装上下文
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            // Reads the flag from the same host context at the moment the wrapper is built, so it
            // stays fixed for this wrapper.
            useBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
