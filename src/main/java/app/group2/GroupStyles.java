/*
 * Shared composable lambda built once at class load from DropDownItemRenderer's menu content, so
 * it is reused across compositions.
 */
package app.group2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class GroupStyles {

    public static final ComposableLambda baseStyle = ComposableLambdaKt.composableLambdaInstance(1126469586, false, DropDownItemRenderer.ITEM_MENU_CONTENT);
}
