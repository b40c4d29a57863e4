package app.paywall5;

import f1.e_2;

public abstract class PaywallOptions {

    public static final e_2 DEFAULT_OPTIONS =
            new e_2(ButtonContentLambda.button, false, -1583682439);
    public static final e_2 ALT_OPTIONS =
            new e_2(ButtonContentLambda.textButton, false, -318895866);

    static {
        new e_2(ButtonContentLambda.dialogButton, false, 61281822);
    }
}
