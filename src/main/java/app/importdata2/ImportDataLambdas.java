package app.importdata2;

/**
 * Holds the shared composable lambda for the import content, created once per class load.
 */
public abstract class ImportDataLambdas {
    public static final f1.e_2 importLambda;

    static {
        ContentSlot composableLambdaInstance = ContentSlot.itemInstance;
        importLambda = new f1.e_2(composableLambdaInstance, false, 112300888);
    }
}
