package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class CloseButtonHolder {
    /**
     * The int is the lambda's fixed key; keeping it stable preserves identity across compositions.
     */
    public static final ComposableLambda closeButtonComposable = new ComposableLambda(CloseButtonContent.INSTANCE, false, -269293715);
}
