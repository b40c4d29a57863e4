/*
 * A base bottom sheet that connects a fragment to Hilt's fragment component. On attach it creates
 * a context wrapper once and then injects dependencies once. Those dependencies come from the
 * lazily built component and are written through BaseBottomSheet's member injector. getContext and
 * onGetLayoutInflater both expose the wrapper, so views and lookups see the component context. The
 * injection path casts this to ProfileFragment, so it only works when the concrete subclass is
 * ProfileFragment.
 */
package profile.callbacks;

import android.content.ContextWrapper;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.di.AppComponent;
import app.di.FragmentComponentImpl;

import app.format.SupportHelper;

import app.migrations.AppPreferences;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet;
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet_MembersInjector;
import com.dalrivo.technologies.Draleto.refactor.core.bases.BottomSheetStateManager;
import com.dalrivo.technologies.Draleto.refactor.ui.progress.profile.ProfileFragment;

public abstract class HiltBottomSheetFragment extends BaseBottomSheet implements GeneratedComponentManager<Object> {

    /**
     * Despite the name, this field holds the fragment's wrapped context. It stays null until
     * ensureContextWrapper runs.
     */
    public ContextWrapper componentManager;
    /**
     * Set from the get-context fix flag, this decides whether getContext may still return the
     * wrapper after the underlying context is gone.
     */
    public boolean contextAvailable;
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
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
        ContextWrapper componentContextWrapper = this.componentManager;
        boolean z = true;
        // A second attach to a different activity than the one behind the existing wrapper fails
        // the state check, because the wrapper and component are bound to the first activity.
        if (componentContextWrapper != null && FragmentComponentManager.findActivity(componentContextWrapper) != activity) {
            z = false;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    public final void ensureContextWrapper() {
        // The wrapper is created only once, so later attaches reuse it together with the
        // contextAvailable value computed at the same time.
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field lets concurrent callers build only one
        // FragmentComponentManager, while later calls skip the lock.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only when the fragment has no context and the fix flag was not set;
        // otherwise it makes sure the wrapper exists and returns it.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        ensureContextWrapper();
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void inject() {
        if (!this.injected) {
            // The flag is set before any injection, so a repeated onAttach or a re-entrant call
            // will not inject twice.
            this.injected = true;
            GeneratedComponentEntryPoint entryPoint = (GeneratedComponentEntryPoint) generatedComponent();
            ProfileFragment fragment = (ProfileFragment) this;
            AppComponent component = ((FragmentComponentImpl) entryPoint).appComponent;
            // Each field is filled from the app component: three values come from providers, and
            // the analytics logger comes from a component method.
            BaseBottomSheet_MembersInjector.injectDraletoUtilsRefactor(fragment, (SupportHelper) component.supportHelperProvider.get());
            BaseBottomSheet_MembersInjector.injectDraletoAnalyticManager(fragment, component.analyticsLogger());
            BaseBottomSheet_MembersInjector.injectSharedPreferences(fragment, (AppPreferences) component.sharedPreferencesProvider.get());
            BaseBottomSheet_MembersInjector.injectBottomSheetStateManager(fragment, (BottomSheetStateManager) component.bottomSheetStateManagerProvider.get());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with a wrapper lets views inflated by this fragment resolve the
        // component context instead of the plain activity context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
