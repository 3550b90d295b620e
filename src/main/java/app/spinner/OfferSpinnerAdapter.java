/*
 * Adapts a list of offers for a spinner and shows each offer's product name. getView draws the
 * closed spinner: centered text on a rounded, bordered background with an expand arrow tinted in
 * the accent color. getDropDownView draws each row of the open list as larger, horizontally
 * centered black text on white. Both ignore convertView and build a new text view on every call,
 * and each item id is simply its position.
 */
package app.spinner;

import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import sydevik.drim2.R;
import sydevik.drim2.model_data.Products.OffersBound;

import java.util.List;

public class OfferSpinnerAdapter extends BaseAdapter {
    private List<OffersBound> offers;
    private AppCompatActivity context;

    /**
     * The list is kept by reference. If it is changed later, the spinner only shows the change
     * after the adapter is notified.
     */
    public OfferSpinnerAdapter(AppCompatActivity context, List<OffersBound> offers) {
        this.offers = offers;
        this.context = context;
    }
    @Override
    public int getCount() {
        return offers.size();
    }

    @Override
    public Object getItem(int position) {
        return offers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        AppCompatTextView textView = new AppCompatTextView(context);
        // Padding is given in pixels, while setTextSize without a unit uses scaled pixels.
        textView.setPadding(16,16,4,4);
        textView.setTextSize(18);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setText(offers.get(position).getProduct_Name());
        textView.setTextColor(context.getResources().getColor(R.color.colorBlack));
        textView.setBackgroundColor(context.getResources().getColor(R.color.white));
        return textView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppCompatTextView textView = new AppCompatTextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(16,16,4,4);
        textView.setTextSize(16);
        textView.setText(offers.get(position).getProduct_Name());
        textView.setTextColor(context.getResources().getColor(R.color.colorBlack));
        textView.setBackground(context.getResources().getDrawable(R.drawable.edite_text_rounded_white_border));
        textView.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_expand_more,0);
        // Index 2 is the end drawable set on the line above. The tint must come after that call,
        // or the slot would still be null.
        textView.getCompoundDrawables()[2].setColorFilter(context.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        return textView;
    }


}
