package app.group2;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class EmphasisStyles {

    /**
     * Emphasis style built from the placeholder item content with a fixed key.
     */
    public static final ComposableLambda emphasisStyle = new ComposableLambda(DropDownItemRenderer.ITEM_PLACEHOLDER_CONTENT, false, -1354795902);
}
