/*
 * Feeds home-screen slider items into a RecyclerView using two kinds of card, picked by each
 * item's getType_img(). A value of 1 gives an image card loaded from a resolved URL; any other
 * value gives a text card showing the item's title. getItemViewType and onCreateViewHolder use
 * that same value, so the cast in onBindViewHolder matches the holder it receives. Taps on either
 * card go to clickListener, a public field that may be left null.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.SliderImageBinding;
import app.binding.SliderTextBinding;
import app.helper.UiUtils;
import app.helper.UrlHelper;

import sydevik.drim2.model_data.Home.SliderHome;

import java.util.List;

public class SliderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SliderHome> sliders;
    /**
     * Public and settable at any time; each tap reads it afresh, so setting it after binding still
     * takes effect.
     */
    public OnSliderClickListener clickListener;
    private AppCompatActivity activity;

    public interface OnSliderClickListener {
        void onSliderClick(View v, SliderHome obj);
    }

    public static class TextSliderHolder extends RecyclerView.ViewHolder {

        SliderTextBinding binding;

        public TextSliderHolder(SliderTextBinding b) {
            super(b.getRoot());
            binding = b;
        }
    }

    public static class ImageSliderHolder extends RecyclerView.ViewHolder {

        SliderImageBinding binding;

        public ImageSliderHolder(SliderImageBinding b) {
            super(b.getRoot());
            binding = b;
        }
    }

    public SliderAdapter(AppCompatActivity act, List<SliderHome> item) {
        this.activity = act;
        this.sliders = item;
    }

    /**
     * Stores the given list itself, not a copy, and redraws every card.
     */
    public void setSliders(List<SliderHome> s) {
        sliders = s;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final SliderHome slider = sliders.get(position);
        try {
            // Must agree with getItemViewType, which reads the same getType_img() value, or the
            // cast below would fail.
            if (slider.getType_img() == 1) {
                ImageSliderHolder sholder = (ImageSliderHolder) holder;
                // The stored image URL is passed through UrlHelper's resolveUrl before loading,
                // and is loaded without a transition effect.
                UiUtils.loadImageNoTransition(activity, sholder.binding.image, UrlHelper.getInstance().resolveUrl(slider.getImg_url()));
                sholder.binding.lylSliderImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (clickListener != null) {
                            clickListener.onSliderClick(view, slider);
                        }
                    }
                });
            } else {
                TextSliderHolder mholder = (TextSliderHolder) holder;
                // Text cards show only the title; no image is loaded for them.
                mholder.binding.txtMsg.setText(slider.getTitle());
                mholder.binding.lylSliderImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (clickListener != null) {
                            clickListener.onSliderClick(view, slider);
                        }
                    }
                });
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the activity rather than the parent's context.
        LayoutInflater inflater = LayoutInflater.from(activity);
        RecyclerView.ViewHolder holder;
        // 1 inflates the image card; any other view type inflates the text card.
        if (viewType == 1) {
            SliderImageBinding binding = SliderImageBinding.inflate(inflater, parent, false);
            holder = new ImageSliderHolder(binding);
        } else {
            SliderTextBinding binding = SliderTextBinding.inflate(inflater, parent, false);
            holder = new TextSliderHolder(binding);
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        return sliders.size();
    }

    @Override
    public int getItemViewType(int position) {
        return sliders.get(position).getType_img();
    }
}
