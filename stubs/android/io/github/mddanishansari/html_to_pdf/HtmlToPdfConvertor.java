/*
 * Stand-in for io.github.mddanishansari.html_to_pdf.HtmlToPdfConvertor (the html-to-pdf converter is not served
 * by any registry here). It hands the (XHTML) page to the served openhtmltopdf renderer, which lays it out and
 * writes a real PDF; the base URL resolves the page's relative links. Where a phone draws the page with its system
 * fonts, here the templates' family (sans-serif, looked up as SansSerif) is the machine's DejaVu Sans (Debian
 * fonts-dejavu-core), and the served rtl-support splits the bidi runs and shapes the Arabic letters.
 */
package io.github.mddanishansari.html_to_pdf;

import android.content.Context;

import com.openhtmltopdf.bidi.support.ICUBidiReorderer;
import com.openhtmltopdf.bidi.support.ICUBidiSplitter;
import com.openhtmltopdf.pdfboxout.PdfRendererBuilder;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class HtmlToPdfConvertor {
    private final Context context;
    private String baseUrl;

    public HtmlToPdfConvertor(Context context) {
        this.context = context;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void convert(File pdfLocation, String htmlString, Function1<Exception, Unit> onPdfGenerationFailed,
                        Function1<File, Unit> onPdfGenerated) {
        // The PDF is written on the calling thread, and one callback runs before convert returns,
        // whereas the library lays the page out in an Android WebView and reports later.
        try (FileOutputStream out = new FileOutputStream(pdfLocation)) {
            PdfRendererBuilder builder = new PdfRendererBuilder();
            builder.withHtmlContent(htmlString == null ? "" : htmlString, baseUrl);
            builder.useFont(new File("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf"), "SansSerif");
            builder.useUnicodeBidiSplitter(new ICUBidiSplitter.ICUBidiSplitterFactory());
            builder.useUnicodeBidiReorderer(new ICUBidiReorderer());
            builder.toStream(out);
            builder.run();
        } catch (Exception ex) {
            if (onPdfGenerationFailed != null) onPdfGenerationFailed.invoke(ex);
            return;
        }
        onPdfGenerated.invoke(pdfLocation);
    }
}
