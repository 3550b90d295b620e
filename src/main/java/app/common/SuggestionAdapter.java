/*
 * Connects a list of stored operations to an autocomplete number field. The constructor attaches
 * an empty OpsAutocompleteAdapter to the field. Later lists replace the adapter's data, and
 * updateItems also filters the typed text again.
 */
package app.common;

import android.content.Context;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;

import app.adapters.OpsAutocompleteAdapter;
import sydevik.drim2.model_data.Transaction.Ops;

/**
 * Number suggestions under a number field: wraps OpsAutocompleteAdapter (rows and filtering) and
 * attaches it to the field, so a screen only hands over the stored operations it found.
 */
public class SuggestionAdapter {
    private final AppCompatAutoCompleteTextView view;
    private final OpsAutocompleteAdapter adapter;

    public SuggestionAdapter(Context context, AppCompatAutoCompleteTextView view) {
        this.view = view;
        this.adapter = new OpsAutocompleteAdapter(context, new ArrayList<Ops>());
        // A threshold of 1 starts filtering and shows the dropdown from the first typed character.
        view.setThreshold(1);
        view.setAdapter(adapter);
    }

    /** First list, right after construction. */
    public void setItems(List<Ops> items) {
        // A null list is replaced by an empty one, so the adapter is never handed null.
        adapter.setOps(items == null ? new ArrayList<Ops>() : items);
    }

    /**
     * New list from a search on the typed number. The field filtered already on that keystroke
     * (with the old list), so the current text is filtered again for the new list to show.
     */
    public void updateItems(List<Ops> items) {
        setItems(items);
        adapter.getFilter().filter(view.getText(), view);
    }
}
