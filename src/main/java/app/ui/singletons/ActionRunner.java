/*
 * Wraps a one-argument callback and a Profile as a no-argument function, so the callback can be
 * run later without arguments. On invoke it calls the callback once, passing either the whole
 * Profile or only its id as classId selects, and returns Unit.
 */
package app.ui.singletons;

import profilemodel.Profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionRunner implements Function0 {
    public final Profile $data;
    public final Function1 $onComplete;
    // Selects the variant; some variants pass only the item's id
    public final int classId;

    /**
     * Arguments are stored as given; nothing is checked for null here.
     */
    public ActionRunner(Function1 onComplete, Profile data, int classId) {
        this.$data = data;
        this.$onComplete = onComplete;
        this.classId = classId;
    }

    public final Object invoke() {
        // Cases 7, 9, 13 and 15 pass getId(). Every other value, including any outside 0 to 15
        // through default, passes the Profile itself, so the callback must accept whatever type
        // its variant supplies.
        switch (this.classId) {
            case 0:
                this.$onComplete.invoke(this.$data);
                break;
            case 1:
                this.$onComplete.invoke(this.$data);
                break;
            case 2:
                this.$onComplete.invoke(this.$data);
                break;
            case 3:
                this.$onComplete.invoke(this.$data);
                break;
            case 4:
                this.$onComplete.invoke(this.$data);
                break;
            case 5:
                this.$onComplete.invoke(this.$data);
                break;
            case 6:
                this.$onComplete.invoke(this.$data);
                break;
            case 7:
                this.$onComplete.invoke(this.$data.getId());
                break;
            case 8:
                this.$onComplete.invoke(this.$data);
                break;
            case 9:
                this.$onComplete.invoke(this.$data.getId());
                break;
            case 10:
                this.$onComplete.invoke(this.$data);
                break;
            case 11:
                this.$onComplete.invoke(this.$data);
                break;
            case 12:
                this.$onComplete.invoke(this.$data);
                break;
            case 13:
                this.$onComplete.invoke(this.$data.getId());
                break;
            case 14:
                this.$onComplete.invoke(this.$data);
                break;
            case 15:
                this.$onComplete.invoke(this.$data.getId());
                break;
            default:
                this.$onComplete.invoke(this.$data);
                break;
        }
        // Unit is returned because Function0 must return an object; the callback's own result is
        // dropped.
        return Unit.INSTANCE;
    }
}
