/*
 * Two-branch Compose content function: the $arity value chosen at construction picks whether
 * invoke draws the user screen or draws the theme around SocialComposableSingletons.screenLambda,
 * which itself wraps the first branch; both shared instances are read by
 * SocialComposableSingletons.
 */
package app.social.routes;

import com.dalrivo.technologies.Draleto.refactor.ui.theme.DraletoThemeKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class ScreenContentLambda implements Function2 {
    public static final ScreenContentLambda screenLambda = new ScreenContentLambda(0);
    public static final ScreenContentLambda contentLambda = new ScreenContentLambda(1);
    public final int $arity;

    public ScreenContentLambda(int i) {
        this.$arity = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        switch (this.$arity) {
            case 0:
                Composer composer = (Composer) p0;
                // Skips only when the flags masked with 11 equal 2 and the composer is skipping;
                // flags 2 while skipping skip, flags 0 always draw.
                if (!((((Number) p1).intValue() & 11) != 2 || !((Composer) composer).getSkipping())) {
                    ((Composer) composer).skipToGroupEnd();
                } else {
                    UserViewModelScreen.UserViewModelScreen(null, null, null, composer, 0, 7);
                }
                break;
            // Any $arity other than 0 lands here.
            default:
                Composer composer2 = (Composer) p0;
                if (!((((Number) p1).intValue() & 11) != 2 || !((Composer) composer2).getSkipping())) {
                    ((Composer) composer2).skipToGroupEnd();
                } else {
                    DraletoThemeKt.DraletoTheme(false, (kotlin.jvm.functions.Function2) SocialComposableSingletons.screenLambda, composer2, 48, 0);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
