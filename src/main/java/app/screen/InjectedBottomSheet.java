/*
 * Gives a bottom sheet Hilt injection by hand. On attach it wraps its host context in a
 * component-aware wrapper once, then fills four BaseBottomSheet fields from the application
 * component, at most once per instance. The component manager is built lazily behind a lock.
 * getContext and inflated views see the wrapped context, and view models get Hilt's fragment
 * factory layered over the default one.
 */
package app.screen;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet;
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet_MembersInjector;
import com.dalrivo.technologies.Draleto.refactor.core.bases.BottomSheetStateManager;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import app.di.AppComponent;
import app.di.FragmentComponentImpl;
import app.format.SupportHelper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.migrations.AppPreferences;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class InjectedBottomSheet extends BaseBottomSheet implements GeneratedComponentManager<Object> {

    public ContextWrapper hiltContext;
    
    /**
     * Volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads; componentLock guards the creation.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    
    /**
     * Set from the Hilt flag during setup. When true, getContext keeps returning the wrapper even
     * after the base context is gone.
     */
    public boolean hasBaseContext;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        setupContext();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The check passes on the first attach, when no wrapper exists yet, and afterwards only if
        // the wrapper's activity is the one now attaching; attaching to a different activity
        // throws.
        Preconditions.checkState(
        hiltContext == null || FragmentComponentManager.findActivity(hiltContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
        setupContext();
        inject();
    }

    public final void setupContext() {
        // Only the first call builds the wrapper, and later calls keep it. That is why the
        // activity check above rejects a different host.
        if (hiltContext == null) {
            Context baseContext = super.getContext();
            hiltContext = FragmentComponentManager.createContextWrapper(baseContext, this);
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // For example, two threads may both see null above, but only the first to hold the
                // lock builds the manager; the second finds it already set and skips creation.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    // Inflated views get the component-aware context.
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        ContextWrapper contextWrapper = FragmentComponentManager.createContextWrapper(inflater, this);
        return inflater.cloneInContext(contextWrapper);
    }

    @Override
    public final Context getContext() {
        // Returns null only when the fragment has no base context and the flag was false;
        // otherwise it makes sure the wrapper exists and returns it.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        setupContext();
        return hiltContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
            this, super.getDefaultViewModelProviderFactory());
    }

    public final void inject() {
        if (!injected) {
            injected = true;
            // The casts require this instance to be a RecipeFilterSheet and the component to be a
            // FragmentComponentImpl; any other type throws ClassCastException before a field is
            // set.
            ActionCallback component = (ActionCallback) generatedComponent();
            RecipeFilterSheet sheet = (RecipeFilterSheet) this;
            AppComponent applicationComponent = ((FragmentComponentImpl) component).appComponent;
            BaseBottomSheet_MembersInjector.injectDraletoUtilsRefactor(sheet,
                    (SupportHelper) applicationComponent.supportHelperProvider.get());
            BaseBottomSheet_MembersInjector.injectDraletoAnalyticManager(sheet,
                    applicationComponent.analyticsLogger());
            BaseBottomSheet_MembersInjector.injectSharedPreferences(sheet,
                    (AppPreferences) applicationComponent.sharedPreferencesProvider.get());
            BaseBottomSheet_MembersInjector.injectBottomSheetStateManager(sheet,
                    (BottomSheetStateManager) applicationComponent.bottomSheetStateManagerProvider.get());
        }
    }
}
