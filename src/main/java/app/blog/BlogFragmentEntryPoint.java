/*
 * Memberless entry-point interface that BaseBlogFragment casts its component to during attach.
 */
package app.blog;

public interface BlogFragmentEntryPoint {
}
