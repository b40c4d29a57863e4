/*
 * Gives a Hilt-injected bottom sheet its dependency component. Each onAttach overload wraps the
 * host context and then injects the fields. generatedComponent lazily builds a
 * FragmentComponentManager under componentLock, and inject casts its result through
 * FragmentComponentImpl to reach the AppComponent providers. getContext and onGetLayoutInflater
 * hand out context wrappers bound to this fragment, so callers and inflated views see the
 * component. The ViewModel factory is routed through Hilt's fragment factory. ensureContext must
 * run before getContext can return the wrapper.
 */
package app.paywall5;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet;
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet_MembersInjector;
import com.dalrivo.technologies.Draleto.refactor.core.bases.BottomSheetStateManager;

import app.di.AppComponent;
import app.di.FragmentComponentImpl;

import app.format.SupportHelper;

import app.migrations.AppPreferences;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InjectableBottomSheet extends BaseBottomSheet implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public ContextWrapper componentContext;
    /**
     * True when Hilt's getContext fix flag is disabled, which lets getContext keep returning the
     * wrapper after the host context is gone.
     */
    public boolean contextAvailable;
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Guards inject so the calls from both onAttach overloads inject only once.
     */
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

        // A fragment reattached to another activity fails this check, because the wrapper built on
        // the first attach still resolves to the old activity.
        Preconditions.checkState(componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        ensureContext();
        inject();
    }

    public final void ensureContext() {
        if (componentContext == null) {
            // Built only once; later attaches reuse the wrapper made from the first host context.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * {@inheritDoc}
     *
     * @return The component managed by this.
     */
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
    public final Context getContext() {
        // Before attach, or after detach with the fix enabled, this returns null just as the plain
        // fragment would.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    public final void inject() {
        if (!injected) {
            // Set before the work, so a failure below is not retried on the next attach.
            injected = true;
            FragmentComponent fragmentComponent = ((FragmentComponent) generatedComponent());
            // Precondition: the concrete subclass must be FreeTrialDialogFragment, otherwise this
            // cast throws ClassCastException.
            FreeTrialDialogFragment freeTrialDialogFragment = (FreeTrialDialogFragment) this;
            AppComponent appComponent = ((FragmentComponentImpl) fragmentComponent).appComponent;
            BaseBottomSheet_MembersInjector.injectDraletoUtilsRefactor(freeTrialDialogFragment, (SupportHelper) appComponent.supportHelperProvider.get());
            BaseBottomSheet_MembersInjector.injectDraletoAnalyticManager(freeTrialDialogFragment, appComponent.analyticsLogger());
            BaseBottomSheet_MembersInjector.injectSharedPreferences(freeTrialDialogFragment, (AppPreferences) appComponent.sharedPreferencesProvider.get());
            BaseBottomSheet_MembersInjector.injectBottomSheetStateManager(freeTrialDialogFragment, (BottomSheetStateManager) appComponent.bottomSheetStateManagerProvider.get());
            freeTrialDialogFragment.analyticsManager = appComponent.analyticsLogger();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with a wrapper bound to this fragment lets views inflated through it reach the
        // fragment's component.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

}
