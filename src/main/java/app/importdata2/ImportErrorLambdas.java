package app.importdata2;

/**
 * Holds the shared composable lambda for the error slot, created once per class load.
 */
public abstract class ImportErrorLambdas {
    public static final f1.e_2 errorLambda;

    static {
        ContentSlot composableLambdaInstance = ContentSlot.slotInstance;
        errorLambda = new f1.e_2(composableLambdaInstance, false, -1351437678);
    }
}
