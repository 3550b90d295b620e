/*
 * Fills HTML templates from the app's assets with company details and the fields of an account or
 * operation record, giving HTML strings of the kind PdfExporter.exportToPdf takes as dataContent.
 * Each build method computes its values, reads its template with readAssetText, swaps each {name}
 * token with String.replace, and ends with the logo as a data URI from getIconDataUri. Tokens are
 * whole brace-delimited strings, so {amt} never touches {amt_word} and {date} never touches
 * {date_print}; the order of the replace calls therefore does not change the output.
 */
package report.export;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;

import app.format.AmountFormatter;

import app.device.AppUtils;
import app.helper.AppHelper;
import app.helper.SessionPrefs;

import dates.DateUtils;

import sydevik.drim2.model_data.Account.CompanyInfo;
import sydevik.drim2.model_data.AccountsUsers.User;
import sydevik.drim2.model_data.report.AccountsRepNew;
import sydevik.drim2.model_data.report.OpsRepNew;

import imagepicker.ImageCompressor;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class ReportHtmlBuilder {


    /**
     * Supplies the AssetManager that openAssetStream opens templates with.
     */
    Context context;
    /**
     * Session preferences; only the ICON_LIGHT entry is read, in getIconDataUri.
     */
    SessionPrefs assetFiles;
    User user;

    /**
     * The SessionPrefs is built from the same context that later opens the assets.
     */
    public ReportHtmlBuilder(Context cont, User usr) {
        this.context = cont;
        assetFiles = new SessionPrefs(context);
        user = usr;
    }

    public String buildDepositHtml(AccountsRepNew iTm, CompanyInfo cmp) {
        // Any exception is logged and swallowed. The caller then gets a partly filled template, or
        // null if the template could not be read. String.replace throws on a null value, so the
        // optional record fields go through orEmpty first.
        String dataContent = "";
        try {
            String ammntwrd = "";
            String title_report = "";
            String sub_title_report = "";
            double ammnt = 0;
            // Status 1 uses the credit and 2 the debit; any other value, for example 0, keeps the
            // amount at 0 with empty words and puts the third title pair in both title slots.
            if (iTm.getStatus() == 1) {
                ammntwrd = AmountFormatter.toWords(iTm.getCredit());
                ammnt = iTm.getCredit();
                title_report = "سند قيد دائن";
                sub_title_report = "تم الاضافة الى حسابكم";
            } else if (iTm.getStatus() == 2) {
                ammntwrd = AmountFormatter.toWords(iTm.getDebit());
                ammnt = iTm.getDebit();
                title_report = "سند قيد مدين";
                sub_title_report = "تم خصم من حسابكم";
            } else {
                ammntwrd = "";
                title_report = "السند ملغي";
                sub_title_report = "السند ملغي";
            }
            // Amount and id are wrapped in '#' on both sides; an id of 42 becomes #42#.
            String amnt = "#" + AppHelper.formatNumber(ammnt) + "#";
            String ops_id = "#" + iTm.getId() + "#";
            // date_print is the current date from DateUtils at build time, while {date} gets the
            // record's own timestamp.
            String date_print = DateUtils.getInstance().getCurrentDate();
            // Record timestamps put a T between date and time; a space in its place shows them as
            // date then time.
            String date = iTm.getDate_time().replace("T", " ");
            // The template is read only after every value above is computed, so a failure in a
            // getter or in toWords leaves dataContent as the empty string.
            dataContent = readAssetText("html/deposit.html");

            // Name parts are joined with no separator, and both phone tokens take the same
            // getPhone value.
            dataContent = dataContent.replace("{cmp_name}", cmp.getNameone() + cmp.getNametwo());
            dataContent = dataContent.replace("{cmp_address}", cmp.getAddress());
            dataContent = dataContent.replace("{cmp_tel}", cmp.getPhone());
            dataContent = dataContent.replace("{cmp_name_en}", cmp.getNameoneen() + cmp.getNametwoen());
            dataContent = dataContent.replace("{cmp_address_en}", cmp.getAddressen());
            dataContent = dataContent.replace("{cmp_tel_en}", cmp.getPhone());
            dataContent = dataContent.replace("{date}", date);
            dataContent = dataContent.replace("{date_print}", date_print);
            dataContent = dataContent.replace("{ops_id}", ops_id);
            dataContent = dataContent.replace("{u_name}", iTm.getUserfullname());
            dataContent = dataContent.replace("{u_logname}", iTm.getUserlogname());
            dataContent = dataContent.replace("{amt}", amnt);
            dataContent = dataContent.replace("{amt_word}", ammntwrd);
            dataContent = dataContent.replace("{title_report}", title_report);
            dataContent = dataContent.replace("{sub_title_report}", sub_title_report);
            dataContent = dataContent.replace("{ref_id}", orEmpty(iTm.getRef_id()));
            dataContent = dataContent.replace("{deposit_name}", orEmpty(iTm.getDeposit_name()));
            dataContent = dataContent.replace("{notes}", orEmpty(iTm.getNotes()));
            // The icon is loaded and encoded again on every build; nothing is cached between
            // calls.
            dataContent = dataContent.replace("{img_title_src}", getIconDataUri());
        } catch (Exception ex) {
            AppHelper.logMessage("Ok", "EX : GetHtmlAccountDeposit :  " + ex.getMessage());
        }
        return dataContent;
    }


    public String buildTransferHtml(AccountsRepNew iTm, CompanyInfo cmp) {
        String dataContent = "";
        try {
            String ammntwrd = "";
            double ammnt = 0;
            // Only status 1 reads the credit; every other status reads the debit, and that one
            // amount fills both the from and the to tokens.
            if (iTm.getStatus() == 1) {
                ammntwrd = AmountFormatter.toWords(iTm.getCredit());
                ammnt = iTm.getCredit();
            } else {
                ammntwrd = AmountFormatter.toWords(iTm.getDebit());
                ammnt = iTm.getDebit();
            }
            String amnt = "#" + AppHelper.formatNumber(ammnt) + "#";
            String ops_id = "#" + iTm.getId() + "#";
            String date_print = DateUtils.getInstance().getCurrentDate();
            String date = iTm.getDate_time().replace("T", " ");
            dataContent = readAssetText("html/transfer.html");

            dataContent = dataContent.replace("{cmp_name}", cmp.getNameone() + cmp.getNametwo());
            dataContent = dataContent.replace("{cmp_address}", cmp.getAddress());
            dataContent = dataContent.replace("{cmp_tel}", cmp.getPhone());
            dataContent = dataContent.replace("{cmp_name_en}", cmp.getNameoneen() + cmp.getNametwoen());
            dataContent = dataContent.replace("{cmp_address_en}", cmp.getAddressen());
            dataContent = dataContent.replace("{cmp_tel_en}", cmp.getPhone());
            dataContent = dataContent.replace("{date}", date);
            dataContent = dataContent.replace("{date_print}", date_print);
            dataContent = dataContent.replace("{ops_id}", ops_id);

            dataContent = dataContent.replace("{u_from}", orEmpty(iTm.getU_from()));
            dataContent = dataContent.replace("{u_to}", orEmpty(iTm.getU_to()));
            dataContent = dataContent.replace("{ulog_from}", orEmpty(iTm.getUlog_from()));
            dataContent = dataContent.replace("{ulog_to}", orEmpty(iTm.getUlog_to()));

            dataContent = dataContent.replace("{amt_from}", amnt);
            dataContent = dataContent.replace("{amt_from_word}", ammntwrd);

            dataContent = dataContent.replace("{amt_to}", amnt);
            dataContent = dataContent.replace("{amt_to_word}", ammntwrd);

            dataContent = dataContent.replace("{img_title_src}", getIconDataUri());
        } catch (Exception ex) {
            AppHelper.logMessage("Ok", "EX : GetHtmlAccountTransfer :  " + ex.getMessage());
        }
        return dataContent;
    }


    public String buildTransactionHtml(OpsRepNew iTm, CompanyInfo cmp) {
        String dataContent = "";

        try {
            // Both amount tokens come from the pay amount; the unit count goes through the same
            // formatNumber but without the '#' wrapping.
            String ammntwrd = AmountFormatter.toWords(iTm.getPay_amount());
            String amnt = "#" + AppHelper.formatNumber(iTm.getPay_amount()) + "#";
            String ops_id = "#" + iTm.getOpid() + "#";
            String date_print = DateUtils.getInstance().getCurrentDate();
            String date = iTm.getOpdate().replace("T", " ");

            dataContent = readAssetText("html/transaction.html");

            dataContent = dataContent.replace("{cmp_name}", cmp.getNameone() + cmp.getNametwo());
            dataContent = dataContent.replace("{cmp_address}", cmp.getAddress());
            dataContent = dataContent.replace("{cmp_tel}", cmp.getPhone());
            dataContent = dataContent.replace("{cmp_name_en}", cmp.getNameoneen() + cmp.getNametwoen());
            dataContent = dataContent.replace("{cmp_address_en}", cmp.getAddressen());
            dataContent = dataContent.replace("{cmp_tel_en}", cmp.getPhone());

            dataContent = dataContent.replace("{amt_word}", ammntwrd);
            dataContent = dataContent.replace("{amt}", amnt);
            dataContent = dataContent.replace("{unit_count}", AppHelper.formatNumber(iTm.getBounds()));

            dataContent = dataContent.replace("{date}", date);
            dataContent = dataContent.replace("{date_print}", date_print);
            dataContent = dataContent.replace("{ops_id}", ops_id);
            dataContent = dataContent.replace("{user_full_name}", iTm.getUserfullname());
            dataContent = dataContent.replace("{num}", orEmpty(iTm.getNum()));
            dataContent = dataContent.replace("{ops_status}", orEmpty(iTm.getPay_code_name()));
            dataContent = dataContent.replace("{service_name}", iTm.getService_name());
            dataContent = dataContent.replace("{product_name}", orEmpty(iTm.getProduct_Name()));
            dataContent = dataContent.replace("{img_title_src}", getIconDataUri());

        } catch (Exception ex) {
            AppHelper.logMessage("Ok", "EX : GetHtmlOps :  " + ex.getMessage());
        }
        return dataContent;
    }


    /**
     * Loads the bitmap named by the ICON_LIGHT preference, Base64-encodes it and labels it as
     * JPEG; on any failure the empty string comes back, which leaves the template's image source
     * empty.
     */
    public String getIconDataUri() {
        String iconSource = "";
        try {
            String base64String = AppUtils.bitmapToBase64(ImageCompressor.getInstance().loadBitmap(assetFiles.getStringValue("ICON_LIGHT")));
            iconSource = "data:image/jpeg;base64," + base64String;
        } catch (Exception ex) {
            AppHelper.logMessage("Ok", "GetImg EX :  " + ex.getMessage());
        }
        return iconSource;
    }

    /**
     * Sizes the buffer from available() and fills it with one read before decoding UTF-8. Returns
     * null on IOException, and also below KITKAT, where no decoding runs.
     */
    public String readAssetText(String fName) {
        String content = null;
        try {
            InputStream fileBis = openAssetStream(fName);
            int size = fileBis.available();
            byte[] buffer = new byte[size];
            fileBis.read(buffer);
            fileBis.close();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                content = new String(buffer, StandardCharsets.UTF_8);
            }
            return content;
        } catch (IOException ex) {
            ex.printStackTrace();
            AppHelper.logMessage("Ok", "EX : loadContentFromFile :  " + ex.getMessage());
        }
        return null;
    }


    /**
     * Returns null after logging when the asset cannot be opened; otherwise the stream belongs to
     * the caller, and readAssetText closes it.
     */
    public InputStream openAssetStream(String fName) {
        InputStream bis = null;
        AssetManager assetmanager = context.getAssets();
        try {
            bis = assetmanager.open(fName);
        } catch (IOException ex) {
            ex.printStackTrace();
            AppHelper.logMessage("Ok", "EX : loadInputStreamFromAssetFile :  " + ex.getMessage());
        }
        return bis;
    }


    /**
     * Non-null values, empty ones included, pass through unchanged.
     */
    private static CharSequence orEmpty(CharSequence value) {
        return value == null ? "" : value;
    }


    /**
     * Static factory equal to calling the constructor; no instance is cached.
     */
    public static ReportHtmlBuilder create(Context cont, User usr) {
        return new ReportHtmlBuilder(cont, usr);
    }
}
