package app.social.routes;

/**
 * Holds the two wrapped composable lambdas, built once when the class loads.
 */
public abstract class SocialComposableSingletons {
    public static final f1.e_2 screenLambda;
    public static final f1.e_2 contentLambda;

    static {
        // Each wrapper takes its body, a false flag and a fixed key, so each wrapper keeps a
        // stable identity.
        ScreenContentLambda screen = ScreenContentLambda.screenLambda;
        screenLambda =
                new f1.e_2(screen, false, 1370044714);
        ScreenContentLambda content = ScreenContentLambda.contentLambda;
        contentLambda =
                new f1.e_2(content, false, -1629451048);
    }
}
