/*
 * Holds typed references to the views of one CoordinatorLayout screen, built either by inflating
 * its layout or by binding a view tree that already exists. Both inflate overloads end in bind.
 * bind looks up each required child by id in a fixed order and then either builds the holder or
 * throws, naming the first id it could not find. Every field is final and assigned once in the
 * private constructor. Each one is non-null, because bind checks every lookup before it constructs
 * the holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.wang.avi.AVLoadingIndicatorView;

import sydevik.drim2.R;

public final class PrintViewBinding {
    /**
     * Root of the bound tree, kept private and reached through getRoot; it is the exact view
     * handed to bind, cast to CoordinatorLayout.
     */
    private final CoordinatorLayout rootView;

    /**
     * Each public field from here on is a descendant of the root found by its own id in bind, so
     * none can be null once an instance exists.
     */
    public final AppBarLayout appBarLayout;

    public final ImageButton btnExport;

    public final ImageButton btnPrint;

    public final ImageView imgBack;

    public final ImageView imgIcon;

    public final ImageView imgToolbar;

    public final LinearLayout lylBtn;

    public final LinearLayout lylBtnExport;

    public final LinearLayout lylBtnPrint;

    public final LinearLayout lylImg;

    public final LinearLayout lylTitle;

    public final AVLoadingIndicatorView prgLoading;

    public final Toolbar toolbarCollapse;

    public final TextView txtSubTitle;

    public final TextView txtTitle;

    public final WebView webView;

    /**
     * Private so instances come only from bind, after every lookup has passed. Many parameters
     * share a type (three ImageView, five LinearLayout, two TextView), so swapping two arguments
     * would still compile but wire the wrong views to the fields.
     */
    private PrintViewBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout,
            ImageButton btnExport, ImageButton btnPrint, ImageView imgBack, ImageView imgIcon,
            ImageView imgToolbar, LinearLayout lylBtn, LinearLayout lylBtnExport,
            LinearLayout lylBtnPrint, LinearLayout lylImg, LinearLayout lylTitle,
            AVLoadingIndicatorView prgLoading, Toolbar toolbarCollapse, TextView txtSubTitle,
            TextView txtTitle, WebView webView) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.btnExport = btnExport;
        this.btnPrint = btnPrint;
        this.imgBack = imgBack;
        this.imgIcon = imgIcon;
        this.imgToolbar = imgToolbar;
        this.lylBtn = lylBtn;
        this.lylBtnExport = lylBtnExport;
        this.lylBtnPrint = lylBtnPrint;
        this.lylImg = lylImg;
        this.lylTitle = lylTitle;
        this.prgLoading = prgLoading;
        this.toolbarCollapse = toolbarCollapse;
        this.txtSubTitle = txtSubTitle;
        this.txtTitle = txtTitle;
        this.webView = webView;
    }

    /**
     * Returns the view that was passed to bind, the top of the bound hierarchy.
     */
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the caller receives a detached root and must
     * place it in a window or container itself.
     */
    public static PrintViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PrintViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout root rather than
        // parent, which bind needs. Parent only supplies layout parameters here.
        View root = inflater.inflate(R.layout.activity_print_view, parent, false);
        // With attachToParent true, parent must be non-null, since the root is added to it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a CoordinatorLayout that contains every listed id. A root of another type
     * passes all lookups but then fails at the cast with ClassCastException.
     */
    public static PrintViewBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // A break skips every later lookup, so only the earliest missing id is reported: if both
        // btn_print and web_view are absent, the message names btn_print and web_view is never
        // searched.
        missingId: {
            id = R.id.app_bar_layout_collapse;
            // ViewBindings.findChildViewById searches below rootView, among its children's trees,
            // rather than matching rootView itself.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.btn_export;
            ImageButton btnExport = ViewBindings.findChildViewById(rootView, id);
            if (btnExport == null) {
                break missingId;
            }

            id = R.id.btn_print;
            ImageButton btnPrint = ViewBindings.findChildViewById(rootView, id);
            if (btnPrint == null) {
                break missingId;
            }

            id = R.id.img_back;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.img_icon;
            ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.img_toolbar;
            ImageView imgToolbar = ViewBindings.findChildViewById(rootView, id);
            if (imgToolbar == null) {
                break missingId;
            }

            id = R.id.lyl_btn;
            LinearLayout lylBtn = ViewBindings.findChildViewById(rootView, id);
            if (lylBtn == null) {
                break missingId;
            }

            id = R.id.lyl_btn_export;
            LinearLayout lylBtnExport = ViewBindings.findChildViewById(rootView, id);
            if (lylBtnExport == null) {
                break missingId;
            }

            id = R.id.lyl_btn_print;
            LinearLayout lylBtnPrint = ViewBindings.findChildViewById(rootView, id);
            if (lylBtnPrint == null) {
                break missingId;
            }

            id = R.id.lyl_img;
            LinearLayout lylImg = ViewBindings.findChildViewById(rootView, id);
            if (lylImg == null) {
                break missingId;
            }

            id = R.id.lyl_title;
            LinearLayout lylTitle = ViewBindings.findChildViewById(rootView, id);
            if (lylTitle == null) {
                break missingId;
            }

            id = R.id.prgLoading;
            AVLoadingIndicatorView prgLoading = ViewBindings.findChildViewById(rootView, id);
            if (prgLoading == null) {
                break missingId;
            }

            id = R.id.toolbar_collapse;
            Toolbar toolbarCollapse = ViewBindings.findChildViewById(rootView, id);
            if (toolbarCollapse == null) {
                break missingId;
            }

            id = R.id.txt_sub_title;
            TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtSubTitle == null) {
                break missingId;
            }

            id = R.id.txt_title;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeeded. The arguments follow the
            // constructor's parameter order exactly.
            return new PrintViewBinding((CoordinatorLayout) rootView, appBarLayout, btnExport,
                    btnPrint, imgBack, imgIcon, imgToolbar, lylBtn, lylBtnExport, lylBtnPrint,
                    lylImg, lylTitle, prgLoading, toolbarCollapse, txtSubTitle, txtTitle, webView);
        }
        // Turns the numeric id into its full resource name, of the form package:id/entry, so the
        // message ends in something like id/btn_export. getResourceName throws
        // Resources.NotFoundException if the id is not known to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // No partial binding is ever returned; the caller gets this exception carrying the
        // resolved name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
