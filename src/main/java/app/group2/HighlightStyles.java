/*
 * Two shared composable lambdas built once at class load, from DropDownItemRenderer's header
 * content and spacer content.
 */
package app.group2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class HighlightStyles {

    public static final ComposableLambda highlightStyle = ComposableLambdaKt.composableLambdaInstance(1333855060, false, DropDownItemRenderer.ITEM_HEADER_CONTENT);
    public static final ComposableLambda accentStyle = ComposableLambdaKt.composableLambdaInstance(1007427339, false, DropDownItemRenderer.ITEM_SPACER_CONTENT);
}
