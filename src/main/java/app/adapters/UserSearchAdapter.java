/*
 * Supplies drop-down rows for a user search field, each showing full name, login name and boss
 * name when present, plus a tick for checked users. The ArrayAdapter base holds the rows shown,
 * while users is a separate copy that the filter searches. An empty query shows every user; a
 * non-empty one shows users whose full or login name contains it. A tap on a row goes first to the
 * click listener and then to the check listener, which is handed the row's tick view.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import sydevik.drim2.R;
import sydevik.drim2.model_data.Account.UserSearch;

import java.util.ArrayList;
import java.util.List;

import app.helper.AppHelper;

public class UserSearchAdapter extends ArrayAdapter<UserSearch> {
    /**
     * Search source for the filter, kept apart from the adapter's rows because publishResults
     * clears and refills those.
     */
    private List<UserSearch> users;
    private OnUserClickListener itemClickListener;
    private OnUserCheckListener checkListener;

    public UserSearchAdapter(Context context, List<UserSearch> userSearch) {
        super(context, 0, userSearch);
        users = new ArrayList<>(userSearch);
    }

    public interface OnUserCheckListener {
        void onUserChecked(View v, UserSearch u, AppCompatImageView checkedImage, int position);
    }

    public interface OnUserClickListener {
        void onUserClick(View v, UserSearch u, int position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.view_autocomplete_user_log_name, parent, false);
            }
            final AppCompatTextView txt_full_name = convertView.findViewById(R.id.txt_full_name);
            final AppCompatTextView txt_userlogname = convertView.findViewById(R.id.txt_userlogname);
            final AppCompatTextView txt_boss_name = convertView.findViewById(R.id.txt_boss_name);
            final LinearLayoutCompat l_Parent = convertView.findViewById(R.id.lyl_parent);
            final AppCompatImageView img_checked = convertView.findViewById(R.id.img_checked);
            final View view_line = convertView.findViewById(R.id.view_line);
            // Every optional part is reset first because convertView may be a reused row still
            // showing another user's values.
            view_line.setVisibility(View.VISIBLE);
            img_checked.setVisibility(View.GONE);
            txt_full_name.setVisibility(View.GONE);
            txt_userlogname.setVisibility(View.GONE);
            txt_boss_name.setVisibility(View.GONE);
            final UserSearch model = getItem(position);
            if (model != null) {
                // Full name shows whenever it is non-null, even when empty.
                if (model.getUserfullname() != null) {
                    txt_full_name.setVisibility(View.VISIBLE);
                    txt_full_name.setText(model.getUserfullname());
                }
                // Login and boss names need more than two characters to be shown, e.g. "ab" stays
                // hidden while "abc" appears.
                if (model.getUserlogname() != null && model.getUserlogname().length() > 2) {
                    txt_userlogname.setVisibility(View.VISIBLE);
                    txt_userlogname.setText(model.getUserlogname());
                }
                if (model.getBoss_name() != null && model.getBoss_name().length() > 2) {
                    txt_boss_name.setVisibility(View.VISIBLE);
                    txt_boss_name.setText(model.getBoss_name());
                }
                // Only a value of exactly 1 shows the tick.
                if (model.getIs_checked() == 1) {
                    img_checked.setVisibility(View.VISIBLE);
                }
                // A tap notifies both listeners in order when both are set; either may be null.
                l_Parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onUserClick(v, model, position);
                        }
                        if (checkListener != null) {
                            // The check listener gets img_checked itself, so it can change the
                            // tick without the row being rebound.
                            checkListener.onUserChecked(v, model, img_checked, position);
                        }
                    }
                });
                // The divider is hidden under the last row only, e.g. with 4 rows only position 3
                // loses it.
                if (getCount() - 1 == position) {
                    view_line.setVisibility(View.GONE);
                }
            }
        } catch (Exception ignored) {
            // A failure while binding is logged and the row is returned as far as it got.
            AppHelper.logMessage("Ok", "EX getView: " + ignored.getMessage());
        }
        return convertView;
    }

    /**
     * Replaces only the search source; the rows shown change on the next filter pass.
     */
    public void setUsers(List<UserSearch> userSearch) {
        this.users = new ArrayList<>(userSearch);
    }

    public void setCheckListener(OnUserCheckListener listener) {
        checkListener = listener;
    }

    public void setItemClickListener(OnUserClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    private Filter filter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // Picking a user writes that user's login name into the text field.
            return ((UserSearch) (resultValue)).getUserlogname();
        }

        @Override
        protected FilterResults performFiltering(final CharSequence uidc) {
            FilterResults results = new FilterResults();
            final List<UserSearch> lst = new ArrayList<>();
            if (uidc == null || uidc.length() == 0) {
                // An empty query returns the whole users list itself, so every user is shown.
                results.values = users;
                results.count = users.size();
            } else {
                AppHelper.logMessage("Ok", "performFiltering : " + uidc.toString());
                // Full name is matched untrimmed and login name trimmed, both lowercased; a null
                // name never matches.
                String filterPattern = uidc.toString().toLowerCase().trim();
                for (UserSearch item : users) {
                    if ((item.getUserfullname() != null && item.getUserfullname().toLowerCase().contains(filterPattern))
                            || (item.getUserlogname() != null && item.getUserlogname().toLowerCase().trim().contains(filterPattern))
                    ) {
                        lst.add(item);
                    }
                }
                results.values = lst;
                results.count = lst.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Shown rows are cleared and refilled from the result, while users stays untouched, so
            // later queries still search the full set.
            clear();
            addAll((List) results.values);
            notifyDataSetChanged();
        }
    };
}
