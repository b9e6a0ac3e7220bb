// Stand-in for android-pdf-viewer's PDFView: opens a PDF file with PDFBox, renders every page
// into ImageViews stacked in a vertical scroll view, and reports load (the page count), page
// change (the page at the middle of the view) and error through the listeners given. Where PDFBox
// cannot open or render the file, it reports the error.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

public class PDFView extends ScrollView {
    private final LinearLayout mPages;
    private OnPageChangeListener mPageChangeListener;
    private int mCurrentPage = -1;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPages = new LinearLayout(context);
        mPages.setOrientation(LinearLayout.VERTICAL);
        addView(mPages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (int i = mPages.getChildCount() - 1; i >= 0; i--) {
            if (mPages.getChildAt(i).getTop() <= t + getHeight() / 2) {
                showPage(i);
                return;
            }
        }
    }

    private void showPage(int page) {
        if (page == mCurrentPage) {
            return;
        }
        mCurrentPage = page;
        if (mPageChangeListener != null) {
            mPageChangeListener.onPageChanged(page, mPages.getChildCount());
        }
    }

    private void render(File file, int defaultPage, OnErrorListener onError, OnLoadCompleteListener onLoad) {
        mPages.removeAllViews();
        mCurrentPage = -1;
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        try (PDDocument doc = Loader.loadPDF(file)) {
            PDFRenderer renderer = new PDFRenderer(doc);
            for (int i = 0; i < doc.getNumberOfPages(); i++) {
                // Each page becomes one fixed bitmap at the view's width, or at the screen width
                // before layout; a page 612 points wide on a 1080-pixel view renders at a scale of
                // about 1.76. The library instead supports zoom and re-renders at the zoom level.
                BufferedImage image = renderer.renderImage(i, width / doc.getPage(i).getCropBox().getWidth());
                int w = image.getWidth(), h = image.getHeight();
                Bitmap bitmap = Bitmap.createBitmap(image.getRGB(0, 0, w, h, null, 0, w), w, h, Bitmap.Config.ARGB_8888);
                ImageView iv = new ImageView(getContext());
                iv.setAdjustViewBounds(true);
                iv.setImageBitmap(bitmap);
                mPages.addView(iv, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        } catch (IOException | RuntimeException | LinkageError e) {
            mPages.removeAllViews();
            if (onError != null) {
                onError.onError(e);
            }
            return;
        }
        if (onLoad != null) {
            onLoad.loadComplete(mPages.getChildCount());
        }
        if (mPages.getChildCount() > 0) {
            int page = Math.max(0, Math.min(defaultPage, mPages.getChildCount() - 1));
            showPage(page);
            post(() -> scrollTo(0, mPages.getChildAt(page).getTop()));
        }
    }

    public class Configurator {
        private final File mFile;
        private int mDefaultPage;
        private OnErrorListener mOnError;
        private OnLoadCompleteListener mOnLoad;
        private OnPageChangeListener mOnPageChange;

        private Configurator(File file) {
            mFile = file;
        }

        public Configurator defaultPage(int page) {
            mDefaultPage = page;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            mOnError = listener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            mOnLoad = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            mOnPageChange = listener;
            return this;
        }

        public void load() {
            mPageChangeListener = mOnPageChange;
            // Loading and rendering run on the calling thread, so onLoad and the first
            // onPageChanged fire before load() returns, unlike the library, which decodes the
            // document in the background and calls back later.
            render(mFile, mDefaultPage, mOnError, mOnLoad);
        }
    }
}
