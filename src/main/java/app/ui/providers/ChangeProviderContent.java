/*
 * Supplies the composable content of the change-provider screen as a function of a Composer and a
 * change mask. With classId 0 it gathers the fragment's view models, helpers and the user
 * repository's shared preferences into a ComposeParams, then passes those, the email and two click
 * handlers to c_2.b. Any other classId wraps a classId 0 instance in AppTheme.SettingsRowToggled,
 * so the outer instance is the one to call and the inner one draws the content.
 */
package app.ui.providers;

import app.fasting.FastingViewModel;

import app.profile.fragments.ProfileSettingsViewModel;

import app.database.coroutines.DatabaseViewModel;

import app.progress.chart.ProgressViewModel;

import app.plan.coroutines.PlanViewModel;

import androidx.compose.runtime.Composer;


import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams;
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.updateProvider.ChangeProviderFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.sync3.AnalyticsLogger;
import app.sync3.UserRepository2;

import app.menu.coroutines.UserDataViewModel;

import app.exercise.search.HealthConnectViewModel;

import app.format.SupportHelper;

import account.AccountViewModel;

import app.calories.ConfigurePlanViewModel;

import app.theme.AppTheme;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import com.bumptech.glide.c_2;

public final class ChangeProviderContent implements Function2
{
	public final int classId;
	public final ChangeProviderFragment fragment;
	/**
	 * The email handed to c_2.b and to both click handlers; it is passed unchanged to the inner
	 * classId 0 instance.
	 */
	public final String email;

	public ChangeProviderContent(ChangeProviderFragment resultFragment, String emailInput, int classId)
	{
		this.classId = classId;
		fragment = resultFragment;
		email = emailInput;
	}

	@Override
	public final Object invoke(Object p1, Object p2)
	{
		switch (classId) {
			case 0: {
				Composer composer = (Composer) p1;
				Number number = (Number) p2;
				// Skips when the masked bits equal 2 and the composer allows skipping: for a mask
				// of 2, 2 & 0xB is 2 and the group is kept as is; for 3, 3 & 0xB is 3 and the
				// content is rebuilt.
				if ((number.intValue() & 0xB) == 2 && ((Composer) composer).getSkipping()) {
					Composer composerImpl = (Composer) composer;
					composerImpl.skipToGroupEnd();
				} else {
					// Each view model is read from its holder on the fragment through getValue on
					// every recomposition that gets past the skip check.
					UserDataViewModel userDataViewModel = (UserDataViewModel) fragment.userDataViewModel.getValue();
					PlanViewModel planViewModel = (PlanViewModel) fragment.planViewModel.getValue();
					DatabaseViewModel databaseViewModel = (DatabaseViewModel) fragment.databaseViewModel.getValue();
					ConfigurePlanViewModel configurePlanViewModel = (ConfigurePlanViewModel) fragment.configurePlanViewModel.getValue();
					HealthConnectViewModel advanceHealthConnectViewModel = (HealthConnectViewModel) fragment.healthConnectViewModel.getValue();
					ProgressViewModel progressViewModel = (ProgressViewModel) fragment.progressViewModel.getValue();
					ProfileSettingsViewModel profileSettingsViewModel = (ProfileSettingsViewModel) fragment.profileSettingsViewModel.getValue();
					// The user repository is taken from the PlanViewModel's repositories; only its
					// shared preferences go into ComposeParams.
					UserRepository2 userRepository = ((PlanViewModel) fragment.planViewModel.getValue()).repositories.userRepository;
					FastingViewModel fastingViewModel = (FastingViewModel) fragment.fastingViewModel.getValue();
					SupportHelper draletoUtilsRefactor = fragment.getDraletoUtilsRefactor();
					AnalyticsLogger draletoAnalyticsManager = fragment.getDraletoAnalyticsManager();
					AccountViewModel accountViewModel = (AccountViewModel) fragment.accountViewModel.getValue();
					// Slots this screen does not supply are passed as null.
					ComposeParams composeParams = new ComposeParams(fragment, userDataViewModel, planViewModel, databaseViewModel, configurePlanViewModel, advanceHealthConnectViewModel, progressViewModel, draletoUtilsRefactor, profileSettingsViewModel, fastingViewModel, null, userRepository.getSharedPreferences(), null, draletoAnalyticsManager, accountViewModel, null, null, null, null, null, null, null, null, null, null, 33526784, null);
					// Both handlers get the same fragment and email, but
					// ChangeProviderClickHandler takes them as fragment then email and
					// ChangeProviderPasswordClickHandler as email then fragment.
					ChangeProviderClickHandler changeProviderClickHandler = new ChangeProviderClickHandler(fragment, email);
					c_2.b(composeParams, email, changeProviderClickHandler, new ChangeProviderPasswordClickHandler(email, fragment), composer, 8);
				}
				return Unit.INSTANCE;
			}
			default: {
				Composer composer = (Composer) p1;
				Number number = (Number) p2;
				if ((number.intValue() & 0xB) == 2 && ((Composer) composer).getSkipping()) {
					((Composer) composer).skipToGroupEnd();
				} else {
					// Builds a composable lambda around a new classId 0 instance with the same
					// fragment and email, and composes it inside the theme wrapper with false as
					// the first argument.
					AppTheme.SettingsRowToggled(false, ComposableLambdaKt.composableLambda(composer, -1193186090, true, new ChangeProviderContent(fragment, email, 0)), composer, 48);
				}
				return Unit.INSTANCE;
			}
		}
	}
}
