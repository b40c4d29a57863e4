/*
 * Shared composable lambda built once at class load from DropDownItemRenderer's footer content,
 * for reuse across compositions.
 */
package app.group2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MutedStyles {

    public static final ComposableLambda mutedStyle = ComposableLambdaKt.composableLambdaInstance(1302038501, false, DropDownItemRenderer.ITEM_FOOTER_CONTENT);
}
