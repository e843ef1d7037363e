// Stand-in for AndroidPdfViewer (its pdfium renderer is native code that cannot run here). No page is drawn: the view names the
// file and the page shown, and a tap turns to the next page. The page count is read from the
// document's page objects (1 when they are hidden in compressed object streams).
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends TextView {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private File file;
    private int pageCount;
    private int page;
    private Configurator config;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOnClickListener(v -> {
            if (page + 1 < pageCount) show(page + 1);
        });
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return page;
    }

    static int countPages(File file) throws IOException {
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        Matcher m = PAGE.matcher(text);
        int n = 0;
        while (m.find()) n++;
        return Math.max(n, 1);
    }

    private void show(int newPage) {
        page = newPage;
        setText(file.getName() + "\n" + (page + 1) + " / " + pageCount);
        if (config.pageChange != null) config.pageChange.onPageChanged(page, pageCount);
        if (config.pageScroll != null) config.pageScroll.onPageScrolled(page, pageCount > 1 ? page / (float) (pageCount - 1) : 0f);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (config != null && config.draw != null) config.draw.onLayerDrawn(canvas, getWidth(), getHeight(), page);
    }

    public class Configurator {
        private final File source;
        private int defaultPage;
        private OnDrawListener draw;
        private OnPageChangeListener pageChange;
        private OnPageScrollListener pageScroll;
        private OnLoadCompleteListener loadComplete;

        Configurator(File source) {
            this.source = source;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        public Configurator spacing(int spacingDp) {
            return this;
        }

        public Configurator onDraw(OnDrawListener listener) {
            draw = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            pageChange = listener;
            return this;
        }

        public Configurator onPageScroll(OnPageScrollListener listener) {
            pageScroll = listener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            loadComplete = listener;
            return this;
        }

        /** Opens the file; a file that cannot be read shows nothing and has no pages. */
        public void load() {
            config = this;
            file = source;
            try {
                pageCount = countPages(source);
            } catch (IOException e) {
                pageCount = 0;
                setText(e.getMessage());
                return;
            }
            if (loadComplete != null) loadComplete.loadComplete(pageCount);
            show(Math.min(Math.max(defaultPage, 0), pageCount - 1));
        }
    }
}
