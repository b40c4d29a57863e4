/*
 * Base for UpdateEmailFragment that sets up a wrapped context on attach and fills the fragment's
 * fields. Both onAttach overloads run initContextWrapper first and inject second, with the
 * injected flag allowing one injection. getContext and onGetLayoutInflater hand out contexts
 * wrapped around this fragment. inject finds the AppComponent through the component object and
 * sets just the analytics logger and the support helper.
 */
package app.ui.providers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment;
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment_MembersInjector;
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.updateProvider.UpdateEmailFragment;

import app.format.SupportHelper;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.di.AppComponent;
import app.di.FragmentComponentImpl;

public abstract class UpdateEmailBaseFragment extends BaseFragment
{
	/**
	 * Once true, inject returns without touching the fragment's fields.
	 */
	public boolean injected = false;
	public ContextWrapper contextWrapper;
	public boolean hasBaseContext;

	@Override
	public final void onAttach(Context context)
	{
		super.onAttach(context);
		initContextWrapper();
		inject();
	}

	@Override
	public final void onAttach(Activity activity)
	{
		super.onAttach(activity);
		ContextWrapper contextWrapper = this.contextWrapper;
		// The existing wrapper, if any, must belong to the same activity, since it is never
		// rebuilt.
		Preconditions.checkState(
				contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initContextWrapper();
		inject();
	}

	@Override
	public final 

	Context getContext()
	{
		// No context is reported when the base context is null and hasBaseContext is false.
		if (super.getContext() == null && !hasBaseContext)
		{
			return null;
		}
		initContextWrapper();
		return contextWrapper;
	}

	@Override
	public final void inject()
	{
		if (!injected)
		{
			injected = true;
			// Needs a component that is a ProviderComponentB and a FragmentComponentImpl at once,
			// or the casts throw.
			ProviderComponentB component = (ProviderComponentB) generatedComponent();
			UpdateEmailFragment fragment = (UpdateEmailFragment) this;
			AppComponent appComponent = ((FragmentComponentImpl) component).appComponent;
			BaseFragment_MembersInjector.injectDraletoAnalyticsManager(fragment, appComponent.analyticsLogger());
			BaseFragment_MembersInjector.injectDraletoUtilsRefactor(fragment, (SupportHelper) appComponent.supportHelperProvider.get());
		}
	}

	@Override
	public final 

	LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
	{
		LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
		// Inflated views get a context wrapped around this fragment, not the plain host context.
		return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
	}

	public final void initContextWrapper()
	{
		if (contextWrapper == null)
		{
			// The BaseFragment getContext is used here; the overridden one would call this method
			// again.
			Context context = super.getContext();
			contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
			hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}
}
