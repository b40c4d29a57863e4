package app.social.routes;

/**
 * Holds one wrapped list-item lambda, created once at class load.
 */
public abstract class SocialLambdaSingletons {
    public static final f1.e_2 listItemLambda;

    static {
        CreateGroupContentLambda instance =
                CreateGroupContentLambda.Instance;
        listItemLambda = new f1.e_2(instance, false, -473725327);
    }
}
