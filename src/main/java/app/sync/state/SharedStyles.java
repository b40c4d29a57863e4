/*
 * Holds one composable lambda instance wrapping TextFieldDecorator.INSTANCE, created once at class
 * load with a fixed key.
 */
package app.sync.state;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SharedStyles {
    public static final ComposableLambda style;

    static {
        TextFieldDecorator textFieldDecorator = TextFieldDecorator.INSTANCE;
        style = ComposableLambdaKt.composableLambdaInstance(358881479, false, textFieldDecorator);
    }
}
