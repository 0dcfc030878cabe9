/*
 * Callback invoked with a selected value of type S.
 */
package app.ui.scroll;

public abstract class SelectionListener<S> {
    public abstract void onSelected(S selection);
}
