package app.sync3;

/**
 * Has no members; nothing is stored or done here.
 */
public final class EmptyHolder {
}
