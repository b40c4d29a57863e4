package app.group2;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class GroupStyles {

    /**
     * Shared composable lambda for the base item style; the flag and key are passed unchanged to
     * ComposableLambda.
     */
    public static final ComposableLambda baseStyle = new ComposableLambda(DropDownItemRenderer.ITEM_MENU_CONTENT, false, 1126469586);
}
