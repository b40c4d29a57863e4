/*
 * Turns a value into a string according to its type. Type 0 rejects every input with an
 * IllegalStateException that names the value, and every other type returns obj.toString(). The
 * four shared instances cover types 0 to 3, and types 1 to 3 behave alike.
 */
package app.ui.callbacks3;

import kotlin.jvm.functions.Function1;

public final class ExerciseLevelStringMapper implements Function1 {
    public static final ExerciseLevelStringMapper UNKNOWN_SCREEN_MAPPER = new ExerciseLevelStringMapper(0);
    public static final ExerciseLevelStringMapper STRING_MAPPER_ONE = new ExerciseLevelStringMapper(1);
    public static final ExerciseLevelStringMapper STRING_MAPPER_TWO = new ExerciseLevelStringMapper(2);
    public static final ExerciseLevelStringMapper STRING_MAPPER_THREE = new ExerciseLevelStringMapper(3);
    public final int type;

    public ExerciseLevelStringMapper(int i) {
        this.type = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                throw new IllegalStateException("Unknown screen " + obj);
            default:
                // A null input throws NullPointerException here.
                return obj.toString();
        }
    }
}
