package app.sync.state;

import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Holds one shared composable lambda that wraps the text field decorator; it is built once when
 * the class loads.
 */
public abstract class SharedStyles {
    public static final ComposableLambda style;

    static {
        TextFieldDecorator textFieldDecorator = TextFieldDecorator.INSTANCE;
        style = new ComposableLambda(textFieldDecorator, false, 358881479);
    }
}
