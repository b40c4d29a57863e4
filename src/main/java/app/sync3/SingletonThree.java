package app.sync3;

/**
 * Stateless event with a single shared instance; compare by identity.
 */
public final class SingletonThree extends BillingEvent {
    public static final SingletonThree instance = new SingletonThree();
}
