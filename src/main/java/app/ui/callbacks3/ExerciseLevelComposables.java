package app.ui.callbacks3;

public abstract class ExerciseLevelComposables {
    /**
     * A static composable lambda wrapper, built once; the last argument is its fixed group key.
     */
    public static final f1.e_2 composeContent = new f1.e_2(ButtonLabelComposable.INSTANCE, false, -658925493);
}
