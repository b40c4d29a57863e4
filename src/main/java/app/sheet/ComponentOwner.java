/*
 * Empty marker type; the sheet's injection casts its generated component through it.
 */
package app.sheet;

public interface ComponentOwner {
}
