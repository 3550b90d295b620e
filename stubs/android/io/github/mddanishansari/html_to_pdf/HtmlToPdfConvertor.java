/*
 * Stand-in for io.github.mddanishansari.html_to_pdf.HtmlToPdfConvertor (the html-to-pdf converter is not served
 * by any registry here). It writes a real PDF with android.graphics.pdf.PdfDocument: the text of the HTML,
 * stripped of its tags, drawn line by line on A4 pages. The base URL is only remembered.
 */
package io.github.mddanishansari.html_to_pdf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.text.Html;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class HtmlToPdfConvertor {
    private static final int PAGE_WIDTH = 595, PAGE_HEIGHT = 842, MARGIN = 40, LINE_HEIGHT = 16;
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
        PdfDocument document = new PdfDocument();
        try {
            String text = Html.fromHtml(htmlString == null ? "" : htmlString, Html.FROM_HTML_MODE_LEGACY).toString();
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(11);
            int pageNumber = 0, y = PAGE_HEIGHT;
            PdfDocument.Page page = null;
            for (String line : text.split("\n")) {
                if (line.trim().isEmpty()) continue;
                if (y + LINE_HEIGHT > PAGE_HEIGHT - MARGIN) {
                    if (page != null) document.finishPage(page);
                    page = document.startPage(new PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, ++pageNumber).create());
                    y = MARGIN;
                }
                Canvas canvas = page.getCanvas();
                canvas.drawText(line.trim(), MARGIN, y += LINE_HEIGHT, paint);
            }
            if (page == null) page = document.startPage(new PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, 1).create());
            document.finishPage(page);
            try (FileOutputStream out = new FileOutputStream(pdfLocation)) {
                document.writeTo(out);
            }
            onPdfGenerated.invoke(pdfLocation);
        } catch (Exception ex) {
            if (onPdfGenerationFailed != null) onPdfGenerationFailed.invoke(ex);
        } finally {
            document.close();
        }
    }
}
