/*
 * Connects the import-data flow fragment to Hilt. On attach it builds one context wrapper, then
 * injects the analytics logger, the support helper and a ThemeHelper built over the stored
 * preferences, each once. Both onAttach overloads share that order, and the wrapper check and
 * injected flag turn repeat calls into no-ops. getContext and the layout inflater serve wrapped
 * contexts.
 */
package app.importdata;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment;
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment_MembersInjector;
import com.dalrivo.technologies.Draleto.refactor.ui.importData.ImportDataFlowFragment;

import app.di.AppComponent;
import app.di.FragmentComponentImpl;

import app.format.SupportHelper;
import app.migrations.AppPreferences;
import r5.ThemeHelper;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class ImportDataBaseFragment extends BaseFragment {
    /**
     * Lazily built by ensureContext; getContext returns it instead of the host context.
     */
    public ContextWrapper contextWrapper;
    /**
     * Lets getContext keep returning the wrapper after detach when the Hilt flag reports the fix
     * as disabled.
     */
    public boolean contextReady;
    /**
     * Set before any field is written, so if a cast in inject throws partway, the injection is not
     * retried.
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
        ContextWrapper wrapper = this.contextWrapper;
        // Fails with IllegalStateException only when an existing wrapper points at a different
        // activity from the one now attaching.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }

    @Override
    public final void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        // The generated component must implement BannerCallback as well as being an
        // FragmentComponentImpl.
        BannerCallback component = (BannerCallback) generatedComponent();
        // Any subclass other than ImportDataFlowFragment fails this cast.
        ImportDataFlowFragment fragment = (ImportDataFlowFragment) this;
        AppComponent appComponent = ((FragmentComponentImpl) component).appComponent;
        BaseFragment_MembersInjector.injectDraletoAnalyticsManager(fragment, appComponent.analyticsLogger());
        BaseFragment_MembersInjector.injectDraletoUtilsRefactor(fragment, (SupportHelper) appComponent.supportHelperProvider.get());
        // The import screen themes itself by the user's stored appearance.
        fragment.setThemeHelper(new ThemeHelper((AppPreferences) appComponent.sharedPreferencesProvider.get()));
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated with the cloned inflater get a fragment-bound wrapper as their context.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    public final void ensureContext() {
        // Later calls return without rebuilding, even if the base context has changed since.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
