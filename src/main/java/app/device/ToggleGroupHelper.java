/*
 * Styles MaterialButtonToggleGroup buttons and Material chips with ColorStateLists built from a
 * color resource, and fills a toggle group with one outlined button per SettingPageOld entry the
 * user may see. Visibility comes from the user's group code and roles, matched through
 * ListMatcher. Each public method catches its own exceptions and only logs them, so a failure
 * leaves the view partly built instead of crashing. The class holds no state, and getInstance
 * hands out a fresh object each time.
 */
package app.device;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.chip.Chip;

import sydevik.drim2.R;
import sydevik.drim2.model_data.AccountsUsers.User;
import sydevik.drim2.model_data.Home.SettingPageOld;

import java.util.List;

import app.helper.AppHelper;
import app.helper.ListMatcher;
import androidx.appcompat.content.res.AppCompatResources;

public class ToggleGroupHelper {

    /**
     * colorAccent is a color resource id passed to getResources().getColor, not a color value.
     * Each child is cast to MaterialButton. A child of another type throws ClassCastException,
     * which is caught and logged, leaving earlier buttons styled and later ones untouched.
     */
    public void applyCheckedColors(Context context, MaterialButtonToggleGroup toggleGroup, int colorAccent) {
        try {

            for (int i = 0; i < toggleGroup.getChildCount(); i++) {
                MaterialButton button = (MaterialButton) toggleGroup.getChildAt(i);
                // A ColorStateList uses the first state set that matches, so a checked or pressed
                // button gets the accent color at half opacity from withAlpha.
                ColorStateList backgroundTint = new ColorStateList(
                        new int[][]{
                                new int[]{android.R.attr.state_checked},
                                new int[]{android.R.attr.state_pressed}
                        },
                        new int[]{
                                withAlpha(context.getResources().getColor(colorAccent)),
                                withAlpha(context.getResources().getColor(colorAccent))
                        }
                );
                button.setBackgroundTintList(backgroundTint);

                ColorStateList strokeColor = new ColorStateList(
                        new int[][]{
                                new int[]{android.R.attr.state_checked},
                                new int[]{android.R.attr.state_active},
                                new int[]{android.R.attr.state_enabled},
                                new int[]{android.R.attr.state_active}
                        },
                        new int[]{
                                context.getResources().getColor(colorAccent),
                                context.getResources().getColor(colorAccent),
                                context.getResources().getColor(colorAccent),
                                context.getResources().getColor(colorAccent)
                        }
                );
                button.setStrokeColor(strokeColor);

                // checked is listed first, so a checked button shows the accent text color even
                // though it is also enabled. The final empty state set matches any state, so every
                // other button falls back to grey_40.
                ColorStateList textColor = new ColorStateList(
                        new int[][]{
                                new int[]{android.R.attr.state_checked},
                                new int[]{android.R.attr.state_active},
                                new int[]{android.R.attr.state_enabled},
                                new int[]{}
                        },
                        new int[]{
                                context.getResources().getColor(colorAccent),
                                context.getResources().getColor(R.color.grey_40),
                                context.getResources().getColor(R.color.grey_40),
                                context.getResources().getColor(R.color.grey_40),

                        }
                );
                button.setTextColor(textColor);
            }
        } catch (Exception e) {
            Log.d("Ok", "EX : ChangeColorChecked : " + e.getMessage());
        }
    }

    /**
     * Colors a single chip with the same resource-id convention as applyCheckedColors. Errors are
     * logged under the same message prefix.
     */
    public void applyChipColors(Context context, Chip chip, int colorAccent) {

        try {
            // A checked or pressed chip gets the full accent background, and an active or enabled
            // one gets white. Rows are tried in order, so the checked row wins over enabled.
            ColorStateList backgroundTint = new ColorStateList(
                    new int[][]{
                            new int[]{android.R.attr.state_checked},
                            new int[]{android.R.attr.state_pressed},
                            new int[]{android.R.attr.state_active},
                            new int[]{android.R.attr.state_enabled}


                    },
                    new int[]{

                            context.getResources().getColor(colorAccent),
                            context.getResources().getColor(colorAccent),
                            context.getResources().getColor(R.color.colorWhite),
                            context.getResources().getColor(R.color.colorWhite),

                    }
            );
            chip.setChipBackgroundColor(backgroundTint);

            ColorStateList strokeColor = new ColorStateList(
                    new int[][]{
                            new int[]{android.R.attr.state_checked},
                            new int[]{android.R.attr.state_active},
                            new int[]{android.R.attr.state_enabled}


                    },
                    new int[]{
                            context.getResources().getColor(R.color.grey_40),
                            context.getResources().getColor(R.color.grey_40),
                            context.getResources().getColor(R.color.grey_40),


                    }
            );
            chip.setChipStrokeColor(strokeColor);
            // Stroke width is in pixels, so 1F is one physical pixel regardless of screen density.
            chip.setChipStrokeWidth(1F);

            // Trace for an enabled chip: checked gives grey_60 from the first row, and unchecked
            // gives grey_40 from the enabled row. The pressed row is reached only when none of the
            // earlier states match.
            ColorStateList textColor = new ColorStateList(
                    new int[][]{
                            new int[]{android.R.attr.state_checked},
                            new int[]{android.R.attr.state_active},
                            new int[]{android.R.attr.state_enabled},
                            new int[]{android.R.attr.state_pressed},


                    },
                    new int[]{
                            context.getResources().getColor(R.color.grey_60),
                            context.getResources().getColor(R.color.grey_60),
                            context.getResources().getColor(R.color.grey_40),
                            context.getResources().getColor(R.color.grey_60),

                    }
            );
            chip.setTextColor(textColor);
        } catch (Exception e) {
            Log.d("Ok", "EX : ChangeColorChecked : " + e.getMessage());
        }

    }


    // Returns the color at half opacity.
    private int withAlpha(int originalColor) {

        // 128 out of 255 is about 50%. For example, 0xFF2196F3 becomes 0x802196F3, and the RGB
        // part is unchanged.
        int alpha = 128;
        return ColorUtils.setAlphaComponent(originalColor, alpha);
    }

    // Adds a button for each page the user may see and returns how many were added.
    public int populateButtons(Context context, int position, User userData, List<SettingPageOld> settingPageData, MaterialButtonToggleGroup mRangesToggle, HorizontalScrollView mRangeScroll) {
        int size = 0;
        try {


            // Removes old buttons and the checked id first, so calling this again rebuilds the
            // group instead of appending duplicates.
            mRangesToggle.removeAllViews();
            mRangesToggle.clearChecked();

            mRangesToggle.setVisibility(View.VISIBLE);


            String roles = userData.getUserroles();
            int gr_code = userData.getCode_gr();

            int buttonTagSelected = -1;
            // With zero or one page, no buttons are added. The group is left empty but visible,
            // and the method returns 0.
            if (settingPageData.size() > 1) {


                for (int x = 0; x < settingPageData.size(); x++) {
                    SettingPageOld data = settingPageData.get(x);

                    // Either check is enough. The first compares the user's group code with the
                    // page's code_gr, and the second compares the user's roles string with the
                    // page's roles.
                    boolean isVisible = ListMatcher.getInstance().matchesIdListOrZero(gr_code, data.getCode_gr()) ||
                            ListMatcher.getInstance().containsValue(roles, data.getRoles());

                    if (isVisible) {
                        addButton(context, mRangesToggle, data);
                        size++;
                        if (buttonTagSelected == -1) {
                            buttonTagSelected = x;
                        }

                    }
                }


                // Example: position 1 with 3 visible buttons gives 3 > 1, so the branch runs,
                // while position 3 would skip it. Only the count is compared; the button at
                // position is not the one chosen.
                if (size > position) {


                    // addButton may already have checked a button whose is_checked is 1. Only when
                    // nothing is checked is the first child checked, so the group always starts
                    // with a selection.
                    if (mRangesToggle.getCheckedButtonId() == -1) {

                        MaterialButton button = ((MaterialButton) mRangesToggle.getChildAt(0));
                        button.setChecked(true);

                    }

                }
            }
        } catch (Exception e) {
            AppHelper.logMessage("Ok", "VisibleChecked : EX  : " + e.getMessage());
        }
        // On an exception mid-loop, this is the number of buttons added before the failure.
        return size;
    }


    /**
     * Builds one outlined button and appends it to the group. The tag holds the page id so a click
     * handler can map a checked button back to its page. The optional new-page icon has its own
     * try block, so a failure there is logged and the button is still added.
     */
    public void addButton(Context context, MaterialButtonToggleGroup mRangesToggle, SettingPageOld data) {
        try {
            MaterialButton button = new MaterialButton(context, null, R.attr.materialButtonOutlinedStyle);
            button.setText(data.getCh_title());

            button.setTag(data.getId());
            // Only 1 pre-checks the button; any other value leaves it unchecked.
            if (data.getIs_checked() == 1) {

                button.setChecked(true);
            }
            if (data.getIs_new() == 1) {
                Drawable myDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_fiber_new);
                try {

                    button.setIcon(myDrawable);
                    button.setIconTintResource(R.color.red_600);

                } catch (Exception e) {
                    AppHelper.logMessage("Ok", "CreateMaterialButton Drawable: EX  : " + e.getMessage());
                }

            }

            mRangesToggle.addView(button);

        } catch (Exception e) {

            AppHelper.logMessage("Ok", "CreateMaterialButton : EX  : " + e.getMessage());
        }
    }


    /**
     * Not a singleton: each call creates a new instance, which is cheap because the class has no
     * fields.
     */
    public static ToggleGroupHelper getInstance() {
        return new ToggleGroupHelper();
    }


}
