package app.group2;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class HighlightStyles {

    /**
     * Highlight style item content wrapped as a composable lambda with a fixed key.
     */
    public static final ComposableLambda highlightStyle = new ComposableLambda(DropDownItemRenderer.ITEM_HEADER_CONTENT, false, 1333855060);
    /**
     * Accent style reuses the spacer item content under its own key.
     */
    public static final ComposableLambda accentStyle = new ComposableLambda(DropDownItemRenderer.ITEM_SPACER_CONTENT, false, 1007427339);
}
