/*
 * Fragment base that keeps selection listeners in insertion order, each listener stored once.
 */
package app.ui.scroll;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashSet;

public abstract class SelectableFragment<S> extends Fragment {
    public final LinkedHashSet<SelectionListener<S>> listeners = new LinkedHashSet<>();
}
