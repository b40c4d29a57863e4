/*
 * Holds one composable lambda, created once when the class initialises, that runs
 * HomeScreen.INSTANCE with tracking turned off.
 */
package app.articles.loading;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.ComposableLambda;

public abstract class HomeScreenState {
    // Composable lambda wrapping HomeScreen under a fixed key.
    public static final ComposableLambda homeTransition;

    static {
        HomeScreen content = HomeScreen.INSTANCE;
        homeTransition = ComposableLambdaKt.composableLambdaInstance(1565930567, false, content);
    }
}
