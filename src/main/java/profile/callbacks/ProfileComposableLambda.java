/*
 * Compose content lambdas for the profile screen, where caseIndex selects which content this
 * instance draws. Cases 1 and 3 (and any other index) wrap content in AppTheme.SettingsRowToggled,
 * and the inner lambda is itself a ProfileComposableLambda: case 1 wraps case 0, and the default
 * wraps case 2. Cases 0 and 2 call ProfileScreen.profileContent with the fragment's params, view
 * model and lazy user value. They differ in the boolean passed, the activity or null, and the
 * trailing flags.
 */
package profile.callbacks;

import app.ui.callbacks2.ProfileScreen;

import androidx.compose.runtime.Composer;

import app.theme.AppTheme;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.dalrivo.technologies.Draleto.refactor.ui.progress.profile.ProfileFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProfileComposableLambda implements Function2 {
    public final int caseIndex;
    public final ProfileFragment fragment;

    public ProfileComposableLambda(ProfileFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // The second argument is Compose's changed-flags integer, and every branch tests it before
        // doing any work.
        int intValue = ((Number) o1).intValue();
        switch (this.caseIndex) {
            case 0:
                // If the masked flags equal 2 and the composer is skipping, the group is skipped.
                // For example, flags 2 give 2 & 11 = 2, so a skipping composer jumps to the group
                // end, while flags 3 give 3 and always recompose.
                if ((intValue & 11) != 2 || !((Composer) composer).getSkipping()) {
                    ProfileFragment fragment2 = this.fragment;
                    ProfileScreen.profileContent(fragment2.buildComposeParams(), fragment2.getProgressViewModel(), (Boolean) fragment2.lazyUserValue.getValue(), false, fragment2.getActivity(), composer, 32840, 8);
                    break;
                } else {
                    ((Composer) composer).skipToGroupEnd();
                    break;
                }
            case 1:
                if ((intValue & 11) != 2 || !((Composer) composer).getSkipping()) {
                    // The key passed to composableLambda differs from the one in the default
                    // branch, so the two wrapped contents stay separate groups in the composition.
                    AppTheme.SettingsRowToggled(false, ComposableLambdaKt.composableLambda(composer, 1517702179, true, new ProfileComposableLambda(this.fragment, 0)), composer, 48);
                    break;
                } else {
                    ((Composer) composer).skipToGroupEnd();
                    break;
                }
            case 2:
                if ((intValue & 11) != 2 || !((Composer) composer).getSkipping()) {
                    ProfileFragment fragment3 = this.fragment;
                    // This call passes true and a null activity instead of false and the
                    // fragment's activity as in case 0.
                    ProfileScreen.profileContent(fragment3.buildComposeParams(), fragment3.getProgressViewModel(), (Boolean) fragment3.lazyUserValue.getValue(), true, null, composer, 3144, 16);
                    break;
                } else {
                    ((Composer) composer).skipToGroupEnd();
                    break;
                }
            default:
                if ((intValue & 11) != 2 || !((Composer) composer).getSkipping()) {
                    AppTheme.SettingsRowToggled(false, ComposableLambdaKt.composableLambda(composer, 1091660641, true, new ProfileComposableLambda(this.fragment, 2)), composer, 48);
                    break;
                } else {
                    ((Composer) composer).skipToGroupEnd();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
