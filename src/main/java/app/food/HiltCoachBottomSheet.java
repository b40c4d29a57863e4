/*
 * Hilt base for the food detail sheet: each onAttach overload builds a component-aware context
 * wrapper and then injects once. inject takes the fragment component, created lazily under
 * componentLock, and casts it to FragmentComponentImpl. From the app component it fills the
 * BaseBottomSheet fields plus the coach shared data repository. Because inject casts this to
 * FoodDetailDialog, a subclass of any other type throws ClassCastException on its first attach.
 * getContext, onGetLayoutInflater and the view model factory expose wrapped objects bound to the
 * same component.
 */
package app.food;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet;
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet_MembersInjector;
import com.dalrivo.technologies.Draleto.refactor.core.bases.BottomSheetStateManager;
import com.dalrivo.technologies.Draleto.refactor.core.bases.DraletoCoachSharedDataRepository;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.migrations.AppPreferences;
import app.di.AppComponent;
import app.di.FragmentComponentImpl;
import app.format.SupportHelper;

public abstract class HiltCoachBottomSheet extends BaseBottomSheet implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads, so the fields and repository are injected at most once.
     */
    public boolean injected = false;

    /**
     * Only the first call creates the wrapper; the fix flag is captured from the host context at
     * the same time.
     */
    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
        // A wrapper kept from an earlier attach must belong to this activity, or checkState
        // throws. The first attach passes because no wrapper exists yet.
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override // GeneratedComponentOwner
    public final Object generatedComponent() {
        // Double-checked lazy creation of the component manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // When detached with the flag off, this returns null; otherwise it returns the cached
        // wrapper, creating it first if needed.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models requested here can be created through Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void inject() {
        if (this.injected) {
            return;
        }
        // Set before the casts, so a failing cast is not retried on the next attach.
        this.injected = true;
        // The component must be a CoachSheetComponent and also a FragmentComponentImpl; if either
        // cast fails, the attach throws.
        CoachSheetComponent coachSheetComponent = (CoachSheetComponent) generatedComponent();
        FoodDetailDialog foodDetailDialog = (FoodDetailDialog) this;
        FragmentComponentImpl applicationComponentImpl = (FragmentComponentImpl) coachSheetComponent;
        BaseBottomSheet_MembersInjector.injectDraletoUtilsRefactor(foodDetailDialog, (SupportHelper) applicationComponentImpl.appComponent.supportHelperProvider.get());
        AppComponent appComponent = applicationComponentImpl.appComponent;
        BaseBottomSheet_MembersInjector.injectDraletoAnalyticManager(foodDetailDialog, appComponent.analyticsLogger());
        BaseBottomSheet_MembersInjector.injectSharedPreferences(foodDetailDialog, (AppPreferences) appComponent.sharedPreferencesProvider.get());
        BaseBottomSheet_MembersInjector.injectBottomSheetStateManager(foodDetailDialog, (BottomSheetStateManager) appComponent.bottomSheetStateManagerProvider.get());
        // Set directly on the dialog rather than through the members injector, using the app
        // component's scopedProvider75.
        foodDetailDialog.draletoCoachSharedDataRepository = (DraletoCoachSharedDataRepository) appComponent.scopedProvider75.get();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning with a wrapper gives inflated views a context tied to this fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * Stays null until the first attach or getContext call, then is reused for the instance's
     * lifetime.
     */
    public ContextWrapper componentContext;
    /**
     * When true, getContext still returns the wrapper after the host context is gone.
     */
    public boolean contextAvailable;
}
