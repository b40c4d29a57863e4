package app.sync3;

/**
 * Stateless event with a single shared instance; compare by identity.
 */
public final class SingletonFour extends BillingEvent {
    public static final SingletonFour instance = new SingletonFour();
}
