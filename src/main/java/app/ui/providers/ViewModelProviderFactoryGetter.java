/*
 * Returns the ChangeProviderActivity's default view model factory on each call, for callers that
 * take a factory supplier rather than a factory.
 */
package app.ui.providers;

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.updateProvider.ChangeProviderActivity;

import kotlin.jvm.functions.Function0;

public final class ViewModelProviderFactoryGetter implements Function0
{
	public final ChangeProviderActivity activity;

	public ViewModelProviderFactoryGetter(ChangeProviderActivity resultFragment)
	{
		activity = resultFragment;
	}

	@Override
	public final Object invoke()
	{
		return activity.getDefaultViewModelProviderFactory();
	}
}
