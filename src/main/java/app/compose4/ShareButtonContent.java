/*
 * Draws the share action. invoke loads the ic_share drawable as a painter and passes it, with the
 * label "Share" and 18 for both padding arguments, to ActionButton.render. When the flags masked
 * by 11 equal 2 and the composer can skip, it keeps the earlier output instead.
 */
package app.compose4;

import layout.PainterResources;
import androidx.compose.runtime.Composer;
import app.dailyrecord2.ActionButton;

import com.dalrivo.technologies.Draleto.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShareButtonContent implements Function2 {
    public static final ShareButtonContent INSTANCE = new ShareButtonContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        if ((i & 11) != 2 || !((Composer) composer).getSkipping()) {
            float buttonPadding = 18;
            ActionButton.render(PainterResources.painterResource(R.drawable.ic_share, composer, 0), "Share", null, buttonPadding, null, 0L, 0L, null, buttonPadding, null, 0L, 0L, false, null, composer, 100666424, 0, 16116);
        } else {
            Composer composerImpl = (Composer) composer;
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
