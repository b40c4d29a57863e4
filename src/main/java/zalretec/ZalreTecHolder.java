package zalretec;

import f1.e_2;

public abstract class ZalreTecHolder {
    public static final e_2 measureConfig;

    static {
        ZalreTecHolder$measureConfig$1 content = ZalreTecHolder$measureConfig$1.INSTANCE;
        // The holder is created once, when the class first loads, and every reader shares that
        // single instance.
        measureConfig = new e_2(content, false, 1681934618);
    }
}
