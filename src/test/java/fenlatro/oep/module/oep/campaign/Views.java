/*
 * Walks a view tree depth first, skipping any view that is not VISIBLE together with everything
 * under it. texts gathers the shown texts in drawing order. find returns the first TextView whose
 * text contains a substring. click uses find, then climbs from that view to the closest ancestor
 * with a click listener, which lets tests tap list rows by a text they show.
 */
package fenlatro.oep.module.oep.campaign;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Test helper: the texts a view shows and tapping the row that shows a text. */
public final class Views {

    private Views() {
    }

    /** The non-empty texts of the visible views under root, in order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View v, List<String> texts) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only a TextView with at least one character adds a text; a text made of spaces still
        // counts.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            texts.add(((TextView) v).getText().toString());
        }
        // The children are visited after the view itself, so a row's own label comes before the
        // labels inside it.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }

    /** The first visible TextView under root whose text contains text, or null. */
    public static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The match is by substring, so a prefix such as a schedule's start time finds the row
        // that shows the full time range.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // The first match in child order wins, and later siblings are not searched.
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view showing text, or the nearest parent (a list row) that takes taps. */
    public static void click(View root, String text) {
        // The matched view must have an ancestor with a click listener; the loop below climbs
        // until it reaches one.
        View v = find(root, text);
        if (v == null) {
            // The message lists every shown text, so a failing test shows what the screen held
            // instead.
            throw new AssertionError("no view shows " + text + " in " + texts(root));
        }
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }
}
