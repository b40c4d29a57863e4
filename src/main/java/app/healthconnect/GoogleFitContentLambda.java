/*
 * Composable content for the Google Fit integration fragment, picked by index. Index 0 shows
 * HealthConnectScreen with the fragment's current state value. Any other index wraps that index-0
 * body in AppTheme.SettingsRowToggled. Both branches skip their group when the change flags mask
 * to 2 and the composer is skipping.
 */
package app.healthconnect;

import androidx.compose.runtime.Composer;
import app.theme.AppTheme;
import app.ui.callbacks2.HealthConnectComposablesKt;

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.healthConnect.GoogleFitIntegrationFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class GoogleFitContentLambda implements Function2 {
    /**
     * 0 draws the screen; any other value takes the wrapping default branch.
     */
    public final int index;
    public final GoogleFitIntegrationFragment fragment;

    public GoogleFitContentLambda(GoogleFitIntegrationFragment googleFitIntegrationFragment, int i) {
        this.index = i;
        this.fragment = googleFitIntegrationFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer it = (Composer) obj;
        int $changed = ((Number) obj2).intValue();
        switch (this.index) {
            case 0:
                if (($changed & 11) != 2 || !((Composer) it).getSkipping()) {
                    // Reads fragment.state each time this body runs and casts the value to
                    // Boolean, so a non-Boolean value there fails the cast.
                    HealthConnectComposablesKt.HealthConnectScreen((Boolean) this.fragment.state.getValue(), it, 0);
                    return Unit.INSTANCE;
                }
                ((Composer) it).skipToGroupEnd();
                return Unit.INSTANCE;
            default:
                if (($changed & 11) != 2 || !((Composer) it).getSkipping()) {
                    // Builds a new index-0 instance for the same fragment, so the wrapper and the
                    // inner body read the same state.
                    AppTheme.SettingsRowToggled(false, ComposableLambdaKt.composableLambda(it, 603383717, true, new GoogleFitContentLambda(this.fragment, 0)), it, 48);
                    return Unit.INSTANCE;
                }
                ((Composer) it).skipToGroupEnd();
                return Unit.INSTANCE;
        }
    }
}
