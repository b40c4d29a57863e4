/*
 * Hilt-style base for a dialog fragment that follows the same attach-then-inject sequence as the
 * bottom-sheet base. onAttach wraps the host context through ensureContext, then inject pulls
 * SupportHelper and the analytics logger from the AppComponent. The component comes from a
 * FragmentComponentManager that is created lazily under componentLock and cast to
 * PaywallFragmentComponent and then to FragmentComponentImpl. getContext, the layout inflater and
 * the ViewModel factory all go through Hilt wrappers bound to this fragment.
 */
package app.paywall5;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseDialogFragment;
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseDialogFragment_MembersInjector;

import app.di.AppComponent;
import app.di.FragmentComponentImpl;

import app.format.SupportHelper;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InjectableDialogFragment extends BaseDialogFragment
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public ContextWrapper componentContext;
    /**
     * Holds whether Hilt's getContext fix is disabled; when true, getContext keeps returning the
     * wrapper even after the host context becomes null.
     */
    public boolean contextAvailable;
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Makes inject run its work once, since both onAttach overloads call it.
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
        // Reattaching to an activity other than the one the existing wrapper resolves to fails
        // this check.
        Preconditions.checkState(componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    /**
     * {@inheritDoc}
     *
     * @return The component managed by this.
     */
    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the second check stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read only on the first call, so the flag stays fixed for as long as componentContext
            // is kept.
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!injected) {
            injected = true;
            PaywallFragmentComponent paywallFragmentComponent = ((PaywallFragmentComponent) generatedComponent());
            // Precondition: only a PaywallErrorDialogFragment subclass works here; any other
            // concrete type fails this cast.
            PaywallErrorDialogFragment paywallErrorDialogFragment = (PaywallErrorDialogFragment) this;

            AppComponent appComponent = ((FragmentComponentImpl) paywallFragmentComponent).appComponent;
            BaseDialogFragment_MembersInjector.injectDraletoUtilsRefactor(paywallErrorDialogFragment, (SupportHelper) appComponent.supportHelperProvider.get());
            BaseDialogFragment_MembersInjector.injectDraletoAnalyticManager(paywallErrorDialogFragment, appComponent.analyticsLogger());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only while no host context exists and the fix flag is enabled; otherwise
        // the wrapper is created if needed and returned.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    /**
     * @return A clone of the inflater whose context wraps this fragment's {@link android.content.Context}.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

}
