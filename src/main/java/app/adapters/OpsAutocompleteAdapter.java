/*
 * Supplies the drop-down rows for a text field that auto-completes by an item's number. The
 * ArrayAdapter base holds the rows currently shown, while allOps keeps a separate full copy that
 * the filter searches. Each time the typed text changes, performFiltering builds a matching list
 * from allOps and publishResults swaps it into the shown rows. An empty input yields an empty
 * list, so no suggestions appear until something is typed.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import androidx.appcompat.widget.AppCompatTextView;

import sydevik.drim2.R;
import sydevik.drim2.model_data.Transaction.Ops;

import java.util.ArrayList;
import java.util.List;

public class OpsAutocompleteAdapter extends ArrayAdapter<Ops> {
    /**
     * Search source for the filter, kept apart from the adapter's own rows because publishResults
     * clears and refills those.
     */
    private List<Ops> allOps;

    public OpsAutocompleteAdapter(Context context, List<Ops> AllDrivers) {
        super(context, 0, AllDrivers);
        allOps = new ArrayList<>(AllDrivers);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.view_autocomplete_num, parent, false);
            }
            AppCompatTextView txt_num = convertView.findViewById(R.id.txt_num);
            AppCompatTextView txt_counts = convertView.findViewById(R.id.txt_counts);
            Ops model = getItem(position);
            if (model != null) {
                txt_num.setText(model.getNum());
                // A count of zero or less hides the badge; both branches set visibility because a
                // reused row may still carry another item's state.
                if (model.getCounts() <= 0) {
                    txt_counts.setVisibility(View.GONE);
                } else {
                    txt_counts.setVisibility(View.VISIBLE);
                    txt_counts.setText(String.valueOf(model.getCounts()));
                }
            }
        } catch (Exception ignored) {
        }
        return convertView;
    }

    /**
     * Replaces only the search source; the rows already shown change on the next filter pass.
     */
    public void setOps(List<Ops> ops) {
        this.allOps = new ArrayList<>(ops);
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    private Filter filter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // Picking a suggestion writes that item's number into the text field.
            return ((Ops) (resultValue)).getNum();
        }

        @Override
        protected FilterResults performFiltering(final CharSequence uidc) {
            FilterResults results = new FilterResults();
            final List<Ops> filtered = new ArrayList<>();
            if (uidc == null || uidc.length() == 0) {
                results.values = filtered;
                results.count = 0;
            } else {
                // Matching is a case-insensitive substring test on trimmed text, e.g. typing " AB"
                // matches an item numbered "xab1".
                String filterPattern = uidc.toString().toLowerCase().trim();
                for (Ops item : allOps) {
                    if (item.getNum().toLowerCase().trim().contains(filterPattern)) {
                        filtered.add(item);
                    }
                }
                results.values = filtered;
                results.count = filtered.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            clear();
            addAll((List) results.values);
            notifyDataSetChanged();
        }
    };
}
