package app.ui5;

import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Cached secondary slot lambda with a fixed key.
 */
public abstract class CoachSecondaryComposables {

    public static final ComposableLambda secondary = new ComposableLambda(SlotContent.secondaryContent, false, 2139252817);
}
