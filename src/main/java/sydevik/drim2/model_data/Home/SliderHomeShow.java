/*
 * Shows the locally stored slider entries in a ViewPager2 on the home screen, with page dots, a
 * title overlay, a link button and optional auto-advance. ShowSlider reads the rows on a worker
 * thread and posts initComponent to the handler, which wires up the adapter and listeners. Refresh
 * later swaps new rows into the existing adapter, and StopSliderAuto cancels the timed advance
 * that startAutoSlider schedules. The handler is bound to the Looper of the thread that runs the
 * constructor, so the object must be built on the main thread for the posted view work to run
 * there. _sliderHomeList is replaced on worker threads and read by the handler callbacks and
 * listeners.
 */
package sydevik.drim2.model_data.Home;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import app.adapters.SliderAdapter;

import app.binding.HomeFragmentBinding;

import app.helper.AppHelper;
import app.helper.UrlHelper;

import app.transformer.PageTransformer;
import androidx.appcompat.content.res.AppCompatResources;

import sydevik.drim2.R;

import java.util.List;

public class SliderHomeShow {
    //region global variable
    AppCompatActivity _activity;
    HomeFragmentBinding binding;
     /**
      * Carries both the view updates posted from worker threads and the auto-advance runnable.
      */
     public Handler handler;
    /**
     * Holds the current auto-advance task so that StopSliderAuto can remove it; null until
     * startAutoSlider runs.
     */
    public  Runnable runnable = null;
    /**
     * initComponent sets this to 1 when there is more than one slide and auto-advance was
     * requested.
     */
    public  int _slider_show =0;
    SliderAdapter _adapterImageSlider;
    List<SliderHome>_sliderHomeList;
    //region constructor
    public SliderHomeShow(AppCompatActivity activity, HomeFragmentBinding bdn) {
        _activity = activity;
        binding = bdn;
        handler = new Handler();
    }
    //end region

    //region addBottomDots section
    private void addBottomDots(LinearLayout layout_dots, int size, int current) {
        // Rebuilds the dot row from scratch: size outlined 15 by 15 pixel dots with 10 pixel
        // margins, then fills the dot at current. Example: size 4 and current 2 gives four
        // outlines with the third one filled. With size 0 no dot is filled; a current outside
        // 0..size-1 throws after the outlines were added, and the error is only logged.
        try {
            ImageView[] dots = new ImageView[size];
            layout_dots.removeAllViews();
            for (int i = 0; i < dots.length; i++) {
                dots[i] = new ImageView(_activity.getApplicationContext());
                ViewGroup.LayoutParams dlp=new ViewGroup.LayoutParams(15, 15);
                LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(dlp);
                params.setMargins(10, 10, 10, 10);
                dots[i].setLayoutParams(params);
                dots[i].setImageResource(R.drawable.shape_circle_outline);
                layout_dots.addView(dots[i]);
            }
            if (dots.length > 0)
                dots[current].setImageResource(R.drawable.shape_circle);
        } catch (Exception e) {
            AppHelper.logMessage("Ok", "EX addBottomDots : " + e.getMessage());
        }
    }
    //end region
    //region initComponent section
    private void initComponent(final boolean slider_auto) {
        // Needs a non-empty _sliderHomeList, which ShowSlider checks before posting this;
        // otherwise get(0) below throws and the error is only logged.
        try {
            // The button acts on whichever page is current when tapped. Links of 5 characters or
            // fewer are ignored. Web links go through UrlHelper before opening, and app links go
            // unchanged to HomeData.OpenApp.
            binding.fabImgUrl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        int ddpp_pager=binding.pagerSliderImg.getCurrentItem();
                        SliderHome db_r=_sliderHomeList.get(ddpp_pager);
                        AppHelper.logMessage("Ok", "btn url click ");
                        if  (db_r.getType_url()== SliderHome.TYPE_URL_WEB) {
                            if (db_r.getLink_url() != null &&
                                    db_r.getLink_url().length() > 5) {
                                String url = UrlHelper.getInstance().resolveUrl(db_r.getLink_url());
                                AppHelper.openWebPage(_activity.getApplicationContext(),  url);
                            }
                        }
                        else if  (db_r.getType_url() ==SliderHome.TYPE_URL_APK){
                            if (db_r.getLink_url() != null &&
                                    db_r.getLink_url().length() > 5) {
                                HomeData.OpenApp(_activity,db_r.getLink_url());
                            }
                        }
                    }
                    catch (Exception ex){

                    }
                }
            });


            //region show image
            binding.lylSliderImg.setVisibility(View.VISIBLE);
            binding.txtTitle.setVisibility(View.GONE);
            binding.txtTitleSmall.setVisibility(View.GONE);
            int count_image = _sliderHomeList.size();
            // _slider_show is only ever raised here: with a single slide or with slider_auto
            // false, it keeps its previous value.
            if  (count_image >1 && slider_auto==true)
            _slider_show =1;
            _adapterImageSlider = new SliderAdapter(_activity, _sliderHomeList);
            binding.pagerSliderImg.setAdapter(_adapterImageSlider);
            binding.pagerSliderImg.setPageTransformer(new PageTransformer());
            // Draws the first dot row 50 ms later with page 0 filled, using a new Handler bound to
            // the current thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    addBottomDots(binding.layoutDots, _adapterImageSlider.getItemCount(), 0);
                }
            },50);
            // Sets up page 0's title overlay with the same rule onPageSelected uses for later
            // pages: only when type_img is not TYPE_IMG_TEXT, and only for titles longer than 2
            // characters.
            int type_img = _sliderHomeList.get(0).getType_img();
            if  (type_img!=SliderHome.TYPE_IMG_TEXT) {
                String title = _sliderHomeList.get(0).getTitle();
                String small_title = _sliderHomeList.get(0).getSmall_title();
                if (title != null && title.length() > 2) {
                    binding.lylTitle.setVisibility(View.VISIBLE);
                    binding.txtTitle.setVisibility(View.VISIBLE);
                    binding.txtTitle.setText(title);
                }
                if (small_title != null && small_title.length() > 2) {
                    binding.lylTitle.setVisibility(View.VISIBLE);
                    binding.txtTitleSmall.setVisibility(View.VISIBLE);
                    binding.txtTitleSmall.setText(small_title);
                }
            }
            binding.pagerSliderImg.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    try {
                        // Hides the button and both titles first, so nothing from the previous
                        // page lingers; ShowBtn and the title checks then show only what this page
                        // needs.
                        binding.fabImgUrl.setVisibility(View.GONE);
                        binding.txtTitle.setVisibility(View.GONE);
                        binding.txtTitleSmall.setVisibility(View.GONE);

                        int type_img = _sliderHomeList.get(position).getType_img();

                        if  (type_img!=SliderHome.TYPE_IMG_TEXT) {
                            String title = _sliderHomeList.get(position).getTitle();
                            String small_title = _sliderHomeList.get(position).getSmall_title();
                            if (title != null && title.length() > 2) {
                                binding.lylTitle.setVisibility(View.VISIBLE);
                                binding.txtTitle.setVisibility(View.VISIBLE);
                                binding.txtTitle.setText(title);
                            }
                            if (small_title != null && small_title.length() > 2) {
                                binding.lylTitle.setVisibility(View.VISIBLE);
                                binding.txtTitleSmall.setVisibility(View.VISIBLE);
                                binding.txtTitleSmall.setText(small_title);
                            }
                        }
                        ShowBtn( _sliderHomeList.get(position));
                        addBottomDots(binding.layoutDots, _adapterImageSlider.getItemCount(), position);

                    } catch (Exception ex) {
                        AppHelper.logMessage("Ok", "EX initComponent onPageSelected : " + ex.getMessage());
                    }
                }
                @Override
                public void onPageScrollStateChanged(int state) { super.onPageScrollStateChanged(state);  }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            });
            binding.pagerSliderImg.setCurrentItem(0);
            ShowBtn( _sliderHomeList.get(0));
            // Auto-advance needs at least two slides, so with one slide the runnable is never
            // scheduled.
            if (slider_auto==true && _sliderHomeList.size()>1)
                startAutoSlider();
        } catch (Exception e) {
            AppHelper.logMessage("Ok", "EX initComponent : " + e.getMessage());
        }
    }
    //end region
    //region startAutoSlider
    private void startAutoSlider() {
        // The first move comes 5000 ms after start and later ones every 9000 ms, as the runnable
        // reposts itself; past the last page it wraps to 0. Example: with 3 slides on page 2, the
        // next index is 3, which is not below 3, so the pager goes to 0.
        try {
            runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        int current = binding.pagerSliderImg.getCurrentItem() + 1;
                        current = current < _adapterImageSlider.getItemCount() ?
                                current : 0;
                        binding.pagerSliderImg.setCurrentItem(current);
                        handler.postDelayed(runnable, 9000);
                    } catch (Exception e) {
                        AppHelper.logMessage("Ok", "EX startAutoSlider : " + e.getMessage());
                    }
                }
            };
            handler.postDelayed(runnable, 5000);
        } catch (Exception e) {
            AppHelper.logMessage("Ok", "EX startAutoSlider 2: " + e.getMessage());
        }
    }
    //endregion
    //region refresh
    public void Refresh() {
        // Reloads the table on a worker thread and hands a non-empty result to the existing
        // adapter. If ShowSlider has not built an adapter yet, the new list is stored in
        // _sliderHomeList but not shown. Dots and listeners are not rebuilt here.
        try {
            new Thread(new Runnable() {
               public void run() {
                    SliderHome sliderHome = SliderHome.getInstance();
                    _sliderHomeList = sliderHome.GetData("", null);
                    AppHelper.logMessage("Ok", "sliderHome.GetData size " +
                            _sliderHomeList.size());
                    if (_sliderHomeList.size() > 0) {
                        handler.post(new Runnable() {
                            public void run() {
                                if (_adapterImageSlider != null)
                                    _adapterImageSlider.setSliders(_sliderHomeList);
                            }
                        });
                    }
                }
            }).start();
        } catch (Exception e) {
        }
    }
    //endregion
    //region show url button
    public void  ShowBtn(SliderHome pSliderHome)
    {
        // The button is visible only for TYPE_URL_WEB and TYPE_URL_APK. Web links use the web icon
        // and the first label; app links swap in the exit icon and the second label. The label is
        // set as the content description and, from Build.VERSION_CODES.O on, as the tooltip.
        try
        {
            binding.fabImgUrl.setVisibility(View.GONE);
            Drawable uploadIcon = AppCompatResources.getDrawable(_activity.getApplicationContext(), R.drawable.ic_web_black_24dp);
            if  (pSliderHome.getType_url()==SliderHome.TYPE_URL_WEB || pSliderHome.getType_url()==SliderHome.TYPE_URL_APK) {

                binding.fabImgUrl.setVisibility(View.VISIBLE);
                String msg_btn="فتح الرابط";
                if (pSliderHome.getType_url()==SliderHome.TYPE_URL_APK){
                    msg_btn="فتح التطبيق";
                    uploadIcon = AppCompatResources.getDrawable(_activity.getApplicationContext(), R.drawable.ic_round_exit_to_app);

                }


                binding.fabImgUrl.setImageDrawable(uploadIcon);
                binding.fabImgUrl.setContentDescription(msg_btn);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    binding.fabImgUrl.setTooltipText(msg_btn);
                }
            }
        }
        catch (Exception ex)
        {

        }
    }
    //endregion
    //region ShowSlider
    public void ShowSlider(final boolean AutoSlider) {
        // Loads the active rows off the main thread, since GetData queries the database. It builds
        // the slider on the handler thread only when at least one row exists, so an empty table
        // leaves the view untouched.
        try {
            new Thread(new Runnable() {
                public void run() {
                    SliderHome sliderHome = SliderHome.getInstance();
                    _sliderHomeList = sliderHome.GetData("", null);
                    AppHelper.logMessage("Ok", "sliderHome.GetData size " +
                            _sliderHomeList.size());
                    if (_sliderHomeList.size()>0) {

                        handler.post(new Runnable() {
                            public void run() {

                                initComponent(AutoSlider);
                            }
                        });
                    }
                }
            }).start();
        } catch (Exception e) {
            AppHelper.logMessage("Ok", "EX ShowSlider: " + e.getMessage());
        }
    }
    //endregion
    //region StopSliderAuto
    public void StopSliderAuto() {
        // Removes pending runs of the current auto-advance runnable from the handler; the pager
        // stays on its current page.
        try {
            AppHelper.logMessage("Ok", "StopSliderAuto start ");
            handler.removeCallbacks(runnable);
            AppHelper.logMessage("Ok", "StopSliderAuto end " );
        } catch (Exception e) {
            AppHelper.logMessage("Ok", "EX : StopSliderAuto 2: " + e.getMessage());
        }
    }
    /**
     * Each call builds a separate instance with its own handler, so StopSliderAuto must be called
     * on the same instance that started auto-advance.
     */
    public  static  SliderHomeShow  getInstance(AppCompatActivity activitystart, HomeFragmentBinding bnd)
    {
        SliderHomeShow slider = new SliderHomeShow(activitystart,bnd);
        return  slider;
    }
    //endregion
}
