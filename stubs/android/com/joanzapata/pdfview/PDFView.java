// Stand-in for the android-pdfview library's PDFView, which no registry serves:
// only what this app calls.
package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.joanzapata.pdfview.listener.OnPageChangeListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Does not render PDF content: it counts the pages of a PDF asset and draws a blank white page
 * labelled with the document's name.
 */
public class PDFView extends View {
    /** A page object: "/Type /Page" or "/Type/Page", but not "/Type /Pages". */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?!s)");

    private final Paint pagePaint = new Paint();
    private final Paint borderPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String documentName;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pagePaint.setColor(Color.WHITE);
        pagePaint.setStyle(Paint.Style.FILL);
        borderPaint.setColor(Color.GRAY);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
    }

    /** Starts configuring the display of a PDF from the app's assets. */
    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    private void load(String assetName, int defaultPage, OnPageChangeListener listener) {
        int pageCount = countPages(readAsset(assetName));
        int page = Math.max(1, Math.min(defaultPage, pageCount));
        documentName = assetName;
        invalidate();
        if (listener != null) {
            listener.onPageChanged(page, pageCount);
        }
    }

    private byte[] readAsset(String assetName) {
        try (InputStream in = getContext().getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read asset " + assetName, e);
        }
    }

    private static int countPages(byte[] pdf) {
        Matcher m = PAGE.matcher(new String(pdf, StandardCharsets.ISO_8859_1));
        int count = 0;
        while (m.find()) {
            count++;
        }
        return Math.max(1, count);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float right = getWidth() - 1;
        float bottom = getHeight() - 1;
        canvas.drawRect(0, 0, right, bottom, pagePaint);
        canvas.drawRect(0, 0, right, bottom, borderPaint);
        if (documentName != null) {
            float margin = textPaint.getTextSize();
            canvas.drawText(documentName, margin, margin * 2, textPaint);
        }
    }

    /** Settings for one load; nothing happens until load() is called. */
    public class Configurator {
        private final String assetName;
        private int defaultPage = 1;
        private OnPageChangeListener onPageChangeListener;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        /** The page reported first, counted from 1 and kept within the document. */
        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            this.onPageChangeListener = listener;
            return this;
        }

        /** Reads the asset; a missing asset throws an UncheckedIOException. */
        public void load() {
            PDFView.this.load(assetName, defaultPage, onPageChangeListener);
        }
    }
}
