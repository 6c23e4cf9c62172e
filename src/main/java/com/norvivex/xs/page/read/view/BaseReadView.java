/*
 * Holds the state every read widget shares and the order it needs. The view's size is known only
 * in onSizeChanged, which builds both page bitmaps, their canvases and a new PageFactory. open
 * only records where to start. Whichever of open and onSizeChanged comes second posts the load
 * runnable, so onLoadPage runs with a factory of the right size and a start place. onDraw fixes
 * the layering for subclasses: current page, then next page, then the page line, then the overlay.
 */
package com.norvivex.xs.page.read.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Scroller;

import com.norvivex.xs.bean.BookCatalogs;

import java.util.List;

/**
 * A read widget: the page on screen in mPrePageBitmap (drawn through mCurrentPageCanvas), the one
 * after it in mNextPageBitmap (mNextPageCanvas), both at the view's size, from the page factory.
 */
public abstract class BaseReadView extends View {
    protected int mScreenWidth;
    protected int mScreenHeight;
    protected Scroller mScroller;
    /**
     * Set by a subclass once a first page is drawn. It is cleared on every size change so that the
     * load posted afterwards is not skipped.
     */
    protected boolean isPrepare;
    public PageFactory pageBean;
    protected Bitmap mPrePageBitmap;
    protected Bitmap mNextPageBitmap;
    protected Canvas mCurrentPageCanvas;
    protected Canvas mNextPageCanvas;
    protected OnReadStateChangeListener mListener;

    private final int bookId;
    private final String bookSource;
    private final List<BookCatalogs.BookCatalog> catalogs;
    /**
     * Theme, chapter and offset from the last open call. It is null until then, which keeps
     * onSizeChanged from posting a load.
     */
    private int[] start;
    /** Opens the book at the place given to open, once the view has its size. */
    private final Runnable loadPageByProgressRunnable = () -> onLoadPage(start[0], start[1], new int[]{start[2]});

    public BaseReadView(Context context, int bookId, String bookSource, List<BookCatalogs.BookCatalog> catalogs, OnReadStateChangeListener listener) {
        super(context);
        this.bookId = bookId;
        this.bookSource = bookSource;
        this.catalogs = catalogs;
        mListener = listener;
        mScroller = new Scroller(context);
    }

    /** Opens the chapter at the character offset on the theme's background. */
    public void open(int theme, int chapter, int offset) {
        // Kept even before the view has a size, so onSizeChanged can use it later.
        start = new int[]{theme, chapter, offset};
        // Before the first size change there is no page factory, so the load is left for
        // onSizeChanged to post.
        if (pageBean != null) {
            post(loadPageByProgressRunnable);
        }
    }

    protected void stopLoadPageByProgressRunnable() {
        removeCallbacks(loadPageByProgressRunnable);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mScreenWidth = w;
        mScreenHeight = h;
        mPrePageBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mNextPageBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mCurrentPageCanvas = new Canvas(mPrePageBitmap);
        mNextPageCanvas = new Canvas(mNextPageBitmap);
        // A new factory for each size, since its page breaks depend on width and height. The
        // chapter and page the old one had open are dropped.
        pageBean = new PageFactory(getContext(), bookId, bookSource, catalogs, w, h);
        isPrepare = false;
        // After a resize the book reopens at the place last given to open.
        if (start != null) {
            post(loadPageByProgressRunnable);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawCurrentPage(canvas);
        drawNextPage(canvas);
        drawPageLine(canvas);
        drawOverlay(canvas);
    }

    public abstract void onPause();

    public abstract void onReady();

    public abstract void onPageChanged();

    public abstract void onTouchPointChanged(float x, float y);

    public abstract void setBitmaps(Bitmap prePageBitmap, Bitmap nextPageBitmap);

    public abstract void setTheme(int theme);

    public abstract void onStart();

    public abstract boolean isFlowing();

    /** Opens chapter at position[0] (a character offset) on the background of theme. */
    protected abstract void onLoadPage(int theme, int chapter, int[] position);

    protected abstract void drawPageLine(Canvas canvas);

    protected abstract void drawOverlay(Canvas canvas);

    protected abstract void drawNextPage(Canvas canvas);

    protected abstract void drawCurrentPage(Canvas canvas);
}
