package app.importdata2;

/**
 * Holds the placeholder lambda built from contentLambda, so it renders the section header.
 */
public abstract class ImportPreviewLambdas {
    public static final f1.e_2 placeholderLambda;

    static {
        ImportLambdaFunction composableLambdaInstance = ImportLambdaFunction.contentLambda;
        placeholderLambda = new f1.e_2(composableLambdaInstance, false, 1992471791);
    }
}
