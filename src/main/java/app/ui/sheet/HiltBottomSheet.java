/*
 * Hilt base for a bottom sheet built on BaseBottomSheet. It lazily creates a
 * FragmentComponentManager, wraps the fragment's context with one bound to that component, and
 * injects the base sheet's dependencies once on attach. Either onAttach overload runs initContext
 * before inject. getContext, onGetLayoutInflater and the view model factory all go through the
 * component-aware context or Hilt's fragment factory. inject casts this to ToggleBottomSheet, so
 * any other subclass throws ClassCastException.
 */
package app.ui.sheet;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

import app.di.AppComponent;

import app.format.SupportHelper;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet;
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet_MembersInjector;
import com.dalrivo.technologies.Draleto.refactor.core.bases.BottomSheetStateManager;

import app.migrations.AppPreferences;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltBottomSheet extends BaseBottomSheet
        implements GeneratedComponentManager {

    /**
     * Volatile so the double-checked null test in generatedComponent sees a fully built manager
     * without taking the lock on every call.
     */
    public volatile FragmentComponentManager componentManager;

    // The lock to avoid race condition.
    public final Object componentLock = new Object();
    /**
     * Set by the first inject call; later onAttach calls skip injection.
     */
    public boolean inject = false;

    /**
     * Built once by initContext from the base context and returned by getContext in its place.
     */
    public ContextWrapper contextWrapper;

    /**
     * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled; when true,
     * getContext returns the wrapper even while the base context is null.
     */
    public boolean contextAvailable;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        initContext();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException if a wrapper already exists for a different activity, so
        // the sheet cannot attach to a new activity with its old component.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        initContext();
        inject();
    }

    public final void initContext() {
        // Only the first call builds the wrapper; later calls keep it even if the base context
        // changes.
        if (contextWrapper == null) {
            Context basecontext = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(basecontext, this);
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null while detached unless the flag allows the wrapper; otherwise it makes sure
        // the wrapper exists and returns it.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with Hilt's fragment factory so view models created here can
        // be injected.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public final void inject() {
        if (!inject) {
            inject = true;
            GeneratedComponent component = (GeneratedComponent) generatedComponent();
            ToggleBottomSheet bottomSheet = (ToggleBottomSheet) this;
            // Assumes the generated component is FragmentComponentImpl and reads the shared app
            // component from it.
            AppComponent appComponent = ((app.di.FragmentComponentImpl) component).appComponent;
            // Fills the four BaseBottomSheet dependencies from app-level providers.
            BaseBottomSheet_MembersInjector.injectDraletoUtilsRefactor(bottomSheet, (SupportHelper) appComponent.supportHelperProvider.get());
            BaseBottomSheet_MembersInjector.injectDraletoAnalyticManager(bottomSheet, appComponent.analyticsLogger());
            BaseBottomSheet_MembersInjector.injectSharedPreferences(bottomSheet, (AppPreferences) appComponent.sharedPreferencesProvider.get());
            BaseBottomSheet_MembersInjector.injectBottomSheetStateManager(bottomSheet, (BottomSheetStateManager) appComponent.bottomSheetStateManagerProvider.get());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a component-bound wrapper, so views inflated through it see the
        // Hilt context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
