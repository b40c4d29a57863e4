package app.group2;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class MutedStyles {

    /**
     * Muted style built from the footer item content with a fixed key.
     */
    public static final ComposableLambda mutedStyle = new ComposableLambda(DropDownItemRenderer.ITEM_FOOTER_CONTENT, false, 1302038501);
}
