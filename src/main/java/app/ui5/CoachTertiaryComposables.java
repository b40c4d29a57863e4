package app.ui5;

import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Cached tertiary slot lambda; the extra one is built but not kept.
 */
public abstract class CoachTertiaryComposables {

    public static final ComposableLambda tertiary = new ComposableLambda(SlotContent.tertiaryContent, false, 101952877);

    static {
        new ComposableLambda(SlotContent.tertiaryExtraContent, false, 650287452);
    }
}
