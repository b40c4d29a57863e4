package app.ui.singletons;

public abstract class ComposableSingletons {
    /**
     * Each holder is built once when the class loads and is shared by every use. The last argument
     * is a fixed key for that holder.
     */
    public static final f1.e_2 lambda1 = new f1.e_2(PrimaryLambdas.FIRST, false, -1592123574);

    public static final f1.e_2 lambda2 = new f1.e_2(SecondaryLambdas.FIRST, false, -928928118);

    public static final f1.e_2 lambda3 = new f1.e_2(PrimaryLambdas.SECOND, false, -9164862);

    public static final f1.e_2 lambda4 = new f1.e_2(PrimaryLambdas.THIRD, false, 1688580847);

    public static final f1.e_2 lambda5 = new f1.e_2(SecondaryLambdas.SECOND, false, 1396464606);
}
