package app.planner.dialogs;

/**
 * Holds the shared spring used when a sheet expands.
 */
public abstract class SheetAnimations {
    public static final f1.e_2 expandSpring;
    static {
        SpacerItem spacerItem = SpacerItem.instance;
        // Built once in the static initializer and shared by every caller.
        expandSpring = new f1.e_2(spacerItem, false, 1966713297);
    }
}
