/*
 * Turns HTML into a timestamped PDF through HtmlToPdfConvertor and chooses names for report files.
 * exportToPdf names the output with createPdfFile and gives the converter two callbacks that pass
 * the error or the finished file to the ExportCallback set with setListener. The static helpers
 * stand apart: resolveXlsxFile picks an xlsx file in the report folder, and parseAttachmentName
 * reads a filename from a Content-Disposition value, decoding it through decodeBase64 when it has
 * the =?utf-8?B? form.
 */
package report.export;

import android.content.Context;
import android.util.Base64;

import app.helper.AppHelper;
import app.helper.Constants;

import kotlin.jvm.functions.Function1;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;

import io.github.mddanishansari.html_to_pdf.HtmlToPdfConvertor;

public class PdfExporter {

    Context context;
    /**
     * Null until setListener runs; both callbacks check it, so until then outcomes are only
     * logged.
     */
    ExportCallback listener;

    public PdfExporter(Context context) {
        this.context = context;
    }

    /**
     * Decodes Android Base64 with DEFAULT flags into UTF-8 text; any failure is logged and gives
     * an empty string, not null.
     */
    public static String decodeBase64(String text) {
        try {
            byte[] tmp = Base64.decode(text, Base64.DEFAULT);
            String result = new String(tmp, "UTF-8");
            return result;
        } catch (Exception ex) {
            AppHelper.logMessage("Ok", " EX:DecodeString " + ex.getMessage());
        }
        return "";
    }


    /**
     * The name is a yyyyMMdd_HHmmss stamp in Locale.US followed by typeText, inside the Pdf
     * external folder; null comes back if building the path throws.
     */
    private File createPdfFile(String typeText) {
        File pdfFile = null;
        try {
            Date sdt = new Date();
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US)
                    .format(sdt);
            File folderPath = AppHelper.getExternalFolder("Pdf");
            pdfFile = new File(folderPath + "/" + timeStamp + typeText + ".pdf");
        } catch (Exception ex) {
        }
        return pdfFile;
    }


    /**
     * fname is used as given only when it is non-empty, contains a dot and resolves inside the
     * report folder; otherwise a stamped name ending in invtext plus .xlsx is made in that same
     * folder.
     */
    public static File resolveXlsxFile(String fname, String invtext) {
        File imgFile = null;

        try {
            if (fname != null && fname.length() > 0 && fname.contains(".")) {
                File folderPath = AppHelper.getExternalFolder(Constants.reportFolderName);
                imgFile = new File(folderPath + "/" + fname);
                if (isInsideFolder(folderPath, imgFile)) {
                    return imgFile;
                }
            }
            Date sdt = new Date();
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US)
                    .format(sdt);
            File folderPath = AppHelper.getExternalFolder(Constants.reportFolderName);
            imgFile = new File(folderPath + "/" + timeStamp + invtext + ".xlsx");
        } catch (Exception ex) {

        }
        return imgFile;
    }


    /**
     * Canonical paths resolve '..' segments and links before comparing; the added separator keeps
     * a sibling such as reports2 from matching a folder named reports.
     */
    private static boolean isInsideFolder(File folder, File file) throws IOException {
        String base = new File(String.valueOf(folder)).getCanonicalPath();
        String path = file.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.startsWith(prefix);
    }


    /**
     * For attachment; filename="a.xlsx" the pattern keeps a.xlsx; a name like =?utf-8?B?...?=
     * loses both markers and the rest is Base64-decoded. Null or empty input, or an empty match,
     * gives null.
     */
    public static String parseAttachmentName(String contentDisposition) {
        try {
            if (contentDisposition == null || contentDisposition.isEmpty()) {
                return null;
            }
            String firstReplace = "(?i)^.*filename=\"?([^\"]+)\"?.*$";
            String result = contentDisposition.replaceFirst(firstReplace, "$1");
            if (result.isEmpty()) {
                return null;
            }
            String secondReplace = "=?utf-8?B?";
            if (!result.startsWith("=?utf-8")) {
                return result;
            }
            result = result.replace(secondReplace, "");
            result = result.replace("?=", "");
            return decodeBase64(result);
        } catch (Exception ex) {

        }

        return null;
    }


    public void exportToPdf(String typeText, String dataContent) {
        try {
            HtmlToPdfConvertor renderer = new HtmlToPdfConvertor(context);
            renderer.setBaseUrl("file:///android_asset");
            renderer.convert(createPdfFile(typeText), dataContent, new Function1<Exception, Unit>() {
                @Override
                public Unit invoke(Exception ex) {
                    if (listener != null) {
                        listener.onError(ex);
                    }
                    AppHelper.logMessage("Ok", "EX : " + ex.getMessage());
                    return null;
                }
            }, new Function1<File, Unit>() {
                @Override
                public Unit invoke(File res) {
                    if (listener != null) {
                        listener.onSuccess(res);
                    }
                    AppHelper.logMessage("Ok", "pDF Ok : ");
                    return null;
                }
            });
        } catch (Exception ex) {
            // Only exceptions thrown while setting up the conversion land here; errors the
            // converter reports go to the error callback instead.
            AppHelper.showToast("فشلت عملية تحويل الملف الى PDF", 1);
        }
    }


    public void setListener(ExportCallback listener) {
        this.listener = listener;
    }
}
