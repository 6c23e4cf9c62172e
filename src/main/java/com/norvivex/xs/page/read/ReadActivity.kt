/*
 * Runs the reading screen. initViews records any requested chapter as the saved place and sets up
 * the theme swatches, bookmarks, brightness, eye shield and hidden menus. loadData then fetches
 * the catalogue for the book's saved source and opens a read widget at the saved place. place() is
 * the shared idea of where the reader is: the widget's page when it has one, otherwise the saved
 * place. Settings that change layout or style go through reopen, which drops the widget and builds
 * a new one at the same place.
 */
package com.norvivex.xs.page.read

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.speech.tts.TextToSpeech
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import com.norvivex.xs.BaseActivity
import com.norvivex.xs.R
import com.norvivex.xs.api.ApiManager
import com.norvivex.xs.bean.BookCatalogs
import com.norvivex.xs.bean.BookMark
import com.norvivex.xs.bean.Reports
import com.norvivex.xs.commonViews.TextAdapter
import com.norvivex.xs.config.FlipStyleConfig
import com.norvivex.xs.config.ThemeBitmaps
import com.norvivex.xs.config.ThemePrefs
import com.norvivex.xs.page.booksource.BookSourceActivity
import com.norvivex.xs.page.read.view.BaseReadView
import com.norvivex.xs.page.read.view.CircleBgImageView
import com.norvivex.xs.page.read.view.FlowWidget
import com.norvivex.xs.page.read.view.OnReadStateChangeListener
import com.norvivex.xs.page.read.view.PageWidget
import com.norvivex.xs.page.readsettings.FlipStyleDialog
import com.norvivex.xs.prefs.BookPrefs
import com.norvivex.xs.subscriber.BaseSubscriber
import com.norvivex.xs.utils.ChapterCache
import com.norvivex.xs.utils.ToastUtil

/** Reads a book in the read widget of the flip style, with its menus, settings, marks and sources. */
class ReadActivity : BaseActivity(), OnReadStateChangeListener {

    companion object {
        /**
         * Checked in onActivityResult to tell that the result came from the source screen.
         */
        private const val SOURCE_REQUEST = 1

        /** At the chapter's start, or where the book was left when chapter is -1. */
        fun start(context: Context, bookId: Int, chapter: Int = -1) =
                context.startActivity(Intent(context, ReadActivity::class.java).putExtra("bookId", bookId).putExtra("chapter", chapter))
    }

    lateinit var mIvBack: ImageView
    lateinit var flReadWidget: FrameLayout
    lateinit var mLlBookReadTop: LinearLayout
    lateinit var mTvBookReadTocTitle: TextView
    lateinit var mTvBookReadMode: ImageView
    lateinit var mLlBookReadToc: LinearLayout
    lateinit var mLlBookReadBottom: LinearLayout
    lateinit var mRlBookReadRoot: RelativeLayout
    lateinit var mTvDownloadProgress: TextView
    lateinit var rlReadAaSet: LinearLayout
    lateinit var seekbarLightness: SeekBar
    lateinit var rlReadMark: LinearLayout
    lateinit var lvMark: RecyclerView
    lateinit var tvEyeShield: TextView
    lateinit var gvTheme: RecyclerView
    lateinit var mFullScreenMenu: ImageView

    private var bookId = 0
    private var source: String? = null
    private var catalogs: List<BookCatalogs.BookCatalog> = listOf()
    private var tts: TextToSpeech? = null
    var readView: BaseReadView? = null
        private set
    /**
     * Looked up on each access: the more menu is the parent of the refresh-chapter entry.
     */
    private val moreMenu get() = findViewById<View>(R.id.tvRefreshChapter).parent as View
    /**
     * A tap jumps to the mark's chapter and offset.
     */
    private val marks = TextAdapter<BookMark> { openAt(it.chapter, it.offset) }
    /**
     * Round swatches for the day themes. createView and bindView are overridden together because
     * the default bindView would cast to TextView.
     */
    private val themes = object : TextAdapter<Int>({ chooseTheme(it) }) {
        override fun createView(context: Context) = CircleBgImageView(context).apply {
            // 40dp in pixels, so at density 2.0 each swatch is 80 by 80.
            val size = (40 * context.resources.displayMetrics.density).toInt()
            layoutParams = RecyclerView.LayoutParams(size, size)
        }

        override fun bindView(view: View, item: Int) {
            view.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(ThemeBitmaps.colors[item])
            }
        }
    }

    override fun getLayoutResId() = R.layout.activity_read

    override fun initViews() {
        bookId = intent.getIntExtra("bookId", 0)
        // onCreate runs this before loadData, so loadData reads the new place. start(context, 7,
        // 3) saves chapter 3 at offset 0, while -1 keeps the old place.
        intent.getIntExtra("chapter", -1).let { if (it >= 0) BookPrefs.savePlace(bookId, it, 0) }
        BookPrefs.markRead(bookId)
        // Set before the adapter, so TextAdapter keeps this horizontal manager.
        gvTheme.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Theme indexes 0 to 4. Night, index 5, has no swatch and is reached through the mode
        // button.
        gvTheme.adapter = themes.apply { setData((0 until ThemePrefs.NIGHT).toList()) }
        lvMark.adapter = marks
        seekbarLightness.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // setBrightness moves the bar itself, which calls back with fromUser false; this
                // check keeps that from looping.
                if (fromUser) setBrightness(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // A stored -1 leaves the window on the system brightness.
        ThemePrefs.brightness.let { if (it >= 0) setBrightness(it) }
        showEyeShield()
        showMode()
        // Starts full screen with all panels shut.
        showMenus(false)
    }

    override fun loadData() {
        // Read again on each call, so after a source change the catalogue comes from the new
        // source.
        source = FlipStyleConfig.getBookSource(bookId)
        ApiManager.getInstance().getCatalog(bookId, source).subscribe(object : BaseSubscriber<BookCatalogs>() {
            override fun onSuccess(bean: BookCatalogs?) {
                catalogs = bean!!.rows
                // getPlace gives the chapter first, then the offset.
                BookPrefs.getPlace(bookId).let { openAt(it[0], it[1]) }
            }
        })
    }

    /** A new read widget for the stored flip style (3, scroll, or a page widget), open at the place. */
    private fun openAt(chapter: Int, offset: Int) {
        // Only one widget lives in the frame at a time.
        readView?.let { flReadWidget.removeView(it) }
        val view = if (FlipStyleConfig.getFlipStyle() == 3) FlowWidget(this, bookId, source, catalogs, this)
        else PageWidget(this, bookId, source, catalogs, this)
        flReadWidget.addView(view)
        readView = view
        // Saved before opening, so place() falls back to this value until the widget has a page.
        BookPrefs.savePlace(bookId, chapter, offset)
        // The title is null when the chapter is outside the catalogue.
        mTvBookReadTocTitle.text = catalogs.getOrNull(chapter)?.title
        view.open(ThemePrefs.theme, chapter, offset)
    }

    /** Chapter and offset of the page on screen, else of the saved place. */
    private fun place() = readView?.pageBean?.takeIf { it.chapter >= 0 }?.let { listOf(it.chapter, it.offset) } ?: BookPrefs.getPlace(bookId)

    /**
     * Reads place() before the old widget is removed, so the page on screen survives a settings
     * change.
     */
    private fun reopen() = place().let { openAt(it[0], it[1]) }

    override fun onPause() {
        super.onPause()
        // Keeps the current place for the shelf and for the next start.
        place().let { BookPrefs.savePlace(bookId, it[0], it[1]) }
    }

    override fun onDestroy() {
        // Frees the speech engine before the activity is destroyed.
        tts?.shutdown()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SOURCE_REQUEST && resultCode == BookSourceActivity.resultOkCode) {
            // Keeps the chapter but resets the offset to 0, then reloads the catalogue, which
            // reopens at that place.
            BookPrefs.savePlace(bookId, place()[0], 0)
            loadData()
        }
    }

    /**
     * A tap on the page toggles the menus, based on whether the top bar is visible.
     */
    override fun onPageClick() = showMenus(mLlBookReadTop.visibility != View.VISIBLE)

    override fun onChapterLoadFailure(chapter: Int) {
        // Fetches the failed chapter through the cache and, on success, rebuilds the widget at the
        // current place.
        ChapterCache.fetch(bookId, source, chapter).subscribe(object : BaseSubscriber<String>() {
            override fun onSuccess(bean: String?) = reopen()
        })
    }

    private fun showMenus(show: Boolean) {
        mLlBookReadTop.visibility = if (show) View.VISIBLE else View.GONE
        // The bottom bar always mirrors the top bar, and the full-screen button shows only while
        // both are hidden.
        mLlBookReadBottom.visibility = mLlBookReadTop.visibility
        mFullScreenMenu.visibility = if (show) View.GONE else View.VISIBLE
        // Showing the menus refreshes the chapter title. Hiding them also shuts the settings,
        // marks and more panels, so the next showing starts with those closed.
        if (show) mTvBookReadTocTitle.text = catalogs.getOrNull(place()[0])?.title
        else listOf(rlReadAaSet, rlReadMark, moreMenu).forEach { it.visibility = View.GONE }
    }

    private fun toggle(view: View) {
        view.visibility = if (view.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    fun onClickBack() = finish()

    fun onClickChangeMode() {
        // ThemePrefs.theme then gives NIGHT or the saved day theme.
        ThemePrefs.night = !ThemePrefs.night
        readView?.setTheme(ThemePrefs.theme)
        showMode()
    }

    private fun showMode() = mTvBookReadMode.setImageResource(if (ThemePrefs.night) R.drawable.ic_day else R.drawable.ic_night)

    private fun chooseTheme(theme: Int) {
        // Picking a day swatch leaves night mode and updates the mode icon to match.
        ThemePrefs.night = false
        readView?.setTheme(theme)
        showMode()
    }

    fun onClickToc() {
        // Dialog item indexes are catalogue indexes, so a pick opens that chapter at its start.
        AlertDialog.Builder(this).setItems(catalogs.map { it.title }.toTypedArray()) { _, which -> openAt(which, 0) }.show()
    }

    fun clickEyeshield() {
        ThemePrefs.eyeShield = !ThemePrefs.eyeShield
        showEyeShield()
    }

    private fun showEyeShield() {
        // The eye-shield colour is laid over the read widget as its frame's foreground; null
        // removes it.
        flReadWidget.foreground = if (ThemePrefs.eyeShield) ColorDrawable(getColor(R.color.eye_shield)) else null
        tvEyeShield.setText(if (ThemePrefs.eyeShield) R.string.eye_shield_on else R.string.eye_shield_off)
    }

    fun onClickFullScreenMenu() = showMenus(true)

    fun onClickRefreshChapter() {
        // Asks ChapterCache for the current chapter with its last argument set to true, then
        // reopens at the same place.
        ChapterCache.fetch(bookId, source, place()[0], true).subscribe(object : BaseSubscriber<String>() {
            override fun onSuccess(bean: String?) = reopen()
        })
    }

    fun onClickReportWrong() {
        ApiManager.getInstance().reportWrongChapter(bookId, source, place()[0]).subscribe(object : BaseSubscriber<Reports>() {
            // Shows a toast once the server answers the report.
            override fun onSuccess(bean: Reports?) = ToastUtil.show(getString(R.string.reported))
        })
    }

    fun onClickMoreMenu(v: View) = toggle(moreMenu)

    /** The more menu's change-source entry (android:onClick). */
    fun onClickChangeSource(v: View) = BookSourceActivity.start(this, SOURCE_REQUEST, bookId, source)

    /** Reads the page on screen aloud; again stops. */
    fun onClickSpeakBook() {
        // An existing engine means speech is on, so this press shuts it down and returns.
        tts?.let {
            it.shutdown()
            tts = null
            return
        }
        // Nothing is spoken when there is no page on screen.
        val text = readView?.pageBean?.pageText ?: return
        // Speech starts from the engine's init callback, and only on SUCCESS. QUEUE_FLUSH drops
        // anything queued before.
        tts = TextToSpeech(this) { if (it == TextToSpeech.SUCCESS) tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, "page") }
    }

    fun setting() {
        rlReadAaSet.visibility = View.VISIBLE
        // The Aa panel takes the place of the bottom bar.
        mLlBookReadBottom.visibility = View.GONE
    }

    /**
     * Downloads every chapter of the catalogue and shows done of total as it goes.
     */
    fun downloadBook() = ChapterCache.download(bookId, source, catalogs.size) { done, total ->
        mTvDownloadProgress.text = getString(R.string.download_progress, done, total)
    }

    fun onClickMark() {
        toggle(rlReadMark)
        // Reloads the marks from storage each time the panel is toggled.
        marks.setData(BookPrefs.getMarks(bookId))
    }

    fun addBookMark() {
        val (chapter, offset) = place()
        val text = readView?.pageBean?.pageText ?: ""
        // Appends, so the same place can be marked twice. The title is the chapter title, two
        // spaces, then the first 12 characters of the page.
        BookPrefs.saveMarks(bookId, BookPrefs.getMarks(bookId) + BookMark(chapter, offset, "${catalogs.getOrNull(chapter)?.title}  ${text.take(12)}"))
        marks.setData(BookPrefs.getMarks(bookId))
    }

    fun clearBookMark() {
        BookPrefs.saveMarks(bookId, listOf())
        marks.setData(listOf())
    }

    /**
     * Moves in steps of 25 from the bar's position; setBrightness clamps the result.
     */
    fun brightnessMinus() = setBrightness(seekbarLightness.progress - 25)

    fun brightnessPlus() = setBrightness(seekbarLightness.progress + 25)

    private fun setBrightness(value: Int) {
        // Clamped to 1..255, so the buttons and the bar never store -1 again. For example, 10
        // minus 25 becomes 1, and 255 gives a window brightness of 1.0.
        ThemePrefs.brightness = value.coerceIn(1, 255)
        seekbarLightness.progress = ThemePrefs.brightness
        window.attributes = window.attributes.apply { screenBrightness = ThemePrefs.brightness / 255f }
    }

    fun fontsizeMinus() = setFont(ThemePrefs.fontSize - 2, ThemePrefs.lineSpace)

    fun fontsizePlus() = setFont(ThemePrefs.fontSize + 2, ThemePrefs.lineSpace)

    /**
     * HightsizeMinus and HightsizePlus change only the line spacing, by 2 each time.
     */
    fun HightsizeMinus() = setFont(ThemePrefs.fontSize, ThemePrefs.lineSpace - 2)

    fun HightsizePlus() = setFont(ThemePrefs.fontSize, ThemePrefs.lineSpace + 2)

    /** Keeps the font size and line spacing within bounds and re-paginates at the same place. */
    private fun setFont(size: Int, lineSpace: Int) {
        // Font size stays within 12..36 and line spacing within 0..24, so at 36, fontsizePlus
        // leaves the size at 36.
        ThemePrefs.fontSize = size.coerceIn(12, 36)
        ThemePrefs.lineSpace = lineSpace.coerceIn(0, 24)
        reopen()
    }

    /**
     * reopen builds a new widget from the stored flip style at the same place.
     */
    fun clickMoreSettings() = FlipStyleDialog(this).apply { setStyleListener { reopen() } }.show()
}
