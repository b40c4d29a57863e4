/*
 * Shared composable lambda built once at class load from DropDownItemRenderer's placeholder
 * content, so it is reused instead of re-created.
 */
package app.group2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class EmphasisStyles {

    public static final ComposableLambda emphasisStyle = ComposableLambdaKt.composableLambdaInstance(-1354795902, false, DropDownItemRenderer.ITEM_PLACEHOLDER_CONTENT);
}
