/*
 * Binds the reading screen's controls from a source hierarchy into ReadActivity. Sixteen views go
 * into typed activity fields, and twenty-one clickable views get debouncing listeners that call
 * individual activity methods. Five views are both a field and a click target. The other sixteen
 * click targets are looked up only to attach their listener and are never stored on the activity.
 * Every clickable view is also kept in a private field here so unbind can detach its listener.
 * unbind works once; a second call throws.
 */
package com.norvivex.xs.page.read;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvivex.xs.R;

public class ReadActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings are already gone.
   */
  private ReadActivity target;

  /**
   * One field per clickable view, twenty-one in all. For the click-only views, this is the only
   * reference kept, so unbind depends on these fields to reach them.
   */
  private View backView;

  private View readModeView;

  private View tocView;

  private View eyeShieldView;

  private View fullScreenMenuView;

  private View refreshChapterView;

  private View reportWrongView;

  private View moreMenuView;

  private View speakBookView;

  private View settingsView;

  private View downloadView;

  private View markView;

  private View brightnessMinusView;

  private View brightnessPlusView;

  private View fontsizeMinusView;

  private View fontsizePlusView;

  private View hightsizeMinusView;

  private View hightsizePlusView;

  private View clearView;

  private View moreSettingsView;

  private View addMarkView;

  public ReadActivity_ViewBinding(final ReadActivity target, View source) {
    this.target = target;

    View view;
    // Found once, cast to ImageView for the field, and wired to onClickBack. A missing id or a
    // view that is not an ImageView throws during construction, before any later view is bound.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    backView = view;
    // A click arriving before the re-enable posted by an earlier accepted click has run is
    // ignored. The flag is shared across all these listeners, so a double tap on back, or a tap on
    // two controls at once, reaches only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    // These panels and containers are stored only. They get no listener, so unbind just nulls
    // them.
    target.flReadWidget = Utils.findRequiredViewAsType(source, R.id.flReadWidget, "field 'flReadWidget'", FrameLayout.class);
    target.mLlBookReadTop = Utils.findRequiredViewAsType(source, R.id.llBookReadTop, "field 'mLlBookReadTop'", LinearLayout.class);
    target.mTvBookReadTocTitle = Utils.findRequiredViewAsType(source, R.id.tvBookReadTocTitle, "field 'mTvBookReadTocTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBookReadMode, "field 'mTvBookReadMode' and method 'onClickChangeMode'");
    // castView requires the view with id tvBookReadMode to be an ImageView; otherwise construction
    // throws.
    target.mTvBookReadMode = Utils.castView(view, R.id.tvBookReadMode, "field 'mTvBookReadMode'", ImageView.class);
    readModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChangeMode();
      }
    });
    // The whole LinearLayout is the click target, so a tap anywhere inside it reaches onClickToc
    // unless a child consumes the click.
    view = Utils.findRequiredView(source, R.id.llBookReadToc, "field 'mLlBookReadToc' and method 'onClickToc'");
    target.mLlBookReadToc = Utils.castView(view, R.id.llBookReadToc, "field 'mLlBookReadToc'", LinearLayout.class);
    tocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickToc();
      }
    });
    target.mLlBookReadBottom = Utils.findRequiredViewAsType(source, R.id.llBookReadBottom, "field 'mLlBookReadBottom'", LinearLayout.class);
    target.mRlBookReadRoot = Utils.findRequiredViewAsType(source, R.id.rlBookReadRoot, "field 'mRlBookReadRoot'", RelativeLayout.class);
    target.mTvDownloadProgress = Utils.findRequiredViewAsType(source, R.id.tvDownloadProgress, "field 'mTvDownloadProgress'", TextView.class);
    // Must be a LinearLayout or subclass for the typed lookup to succeed.
    target.rlReadAaSet = Utils.findRequiredViewAsType(source, R.id.rlReadAaSet, "field 'rlReadAaSet'", LinearLayout.class);
    // Only the SeekBar reference is bound here; no change listener is attached in this class.
    target.seekbarLightness = Utils.findRequiredViewAsType(source, R.id.seekbarLightness, "field 'seekbarLightness'", SeekBar.class);
    target.rlReadMark = Utils.findRequiredViewAsType(source, R.id.rlReadMark, "field 'rlReadMark'", LinearLayout.class);
    // lvMark and gvTheme are bound as RecyclerViews and nothing else is configured on them here.
    target.lvMark = Utils.findRequiredViewAsType(source, R.id.lvMark, "field 'lvMark'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_eyeshield, "field 'tvEyeShield' and method 'clickEyeshield'");
    target.tvEyeShield = Utils.castView(view, R.id.tv_eyeshield, "field 'tvEyeShield'", TextView.class);
    eyeShieldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEyeshield();
      }
    });
    target.gvTheme = Utils.findRequiredViewAsType(source, R.id.gvTheme, "field 'gvTheme'", RecyclerView.class);
    // Last of the five views that are both a field and a click target.
    view = Utils.findRequiredView(source, R.id.iv_full_screen_menu, "field 'mFullScreenMenu' and method 'onClickFullScreenMenu'");
    target.mFullScreenMenu = Utils.castView(view, R.id.iv_full_screen_menu, "field 'mFullScreenMenu'", ImageView.class);
    fullScreenMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFullScreenMenu();
      }
    });
    // From here on, views are looked up only for their click method. The description names just
    // the method, and no activity field receives the view, so refreshChapterView is its only
    // reference.
    view = Utils.findRequiredView(source, R.id.tvRefreshChapter, "method 'onClickRefreshChapter'");
    refreshChapterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRefreshChapter();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReportWrong, "method 'onClickReportWrong'");
    reportWrongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickReportWrong();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more_menu, "method 'onClickMoreMenu'");
    moreMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The only handler in this class that receives the clicked view; every other one takes no
        // argument.
        target.onClickMoreMenu(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBookSpeakRead, "method 'onClickSpeakBook'");
    speakBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSpeakBook();
      }
    });
    // Settings, download and mark each open through a separate no-argument method, so none of them
    // can tell which view triggered it.
    view = Utils.findRequiredView(source, R.id.tvBookReadSettings, "method 'setting'");
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setting();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBookReadDownload, "method 'downloadBook'");
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.downloadBook();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBookMark, "method 'onClickMark'");
    markView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMark();
      }
    });
    // Brightness, font size and the Hightsize controls come in minus/plus pairs, each bound to its
    // own method. The binding passes no step or value, so each called method decides entirely what
    // a press changes.
    view = Utils.findRequiredView(source, R.id.ivBrightnessMinus, "method 'brightnessMinus'");
    brightnessMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.brightnessMinus();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBrightnessPlus, "method 'brightnessPlus'");
    brightnessPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.brightnessPlus();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFontsizeMinus, "method 'fontsizeMinus'");
    fontsizeMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fontsizeMinus();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFontsizePlus, "method 'fontsizePlus'");
    fontsizePlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fontsizePlus();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHightsizeMinus, "method 'HightsizeMinus'");
    hightsizeMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.HightsizeMinus();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHightsizePlus, "method 'HightsizePlus'");
    hightsizePlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.HightsizePlus();
      }
    });
    // clearBookMark and addBookMark are bound to separate ids, tvClear and tvAddMark. Neither id
    // is stored on the activity.
    view = Utils.findRequiredView(source, R.id.tvClear, "method 'clearBookMark'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearBookMark();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_settings, "method 'clickMoreSettings'");
    moreSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMoreSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddMark, "method 'addBookMark'");
    addMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addBookMark();
      }
    });
  }

  @Override
  public void unbind() {
    ReadActivity target = this.target;
    // Prevents a second unbind from running, since the views below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first; the click views are still reachable afterwards through this
    // class's own fields.
    target.mIvBack = null;
    target.flReadWidget = null;
    target.mLlBookReadTop = null;
    target.mTvBookReadTocTitle = null;
    target.mTvBookReadMode = null;
    target.mLlBookReadToc = null;
    target.mLlBookReadBottom = null;
    target.mRlBookReadRoot = null;
    target.mTvDownloadProgress = null;
    target.rlReadAaSet = null;
    target.seekbarLightness = null;
    target.rlReadMark = null;
    target.lvMark = null;
    target.tvEyeShield = null;
    target.gvTheme = null;
    target.mFullScreenMenu = null;

    // Detach order mirrors binding order. Each anonymous listener captured target, so removing it
    // drops the view's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
    readModeView.setOnClickListener(null);
    readModeView = null;
    tocView.setOnClickListener(null);
    tocView = null;
    eyeShieldView.setOnClickListener(null);
    eyeShieldView = null;
    fullScreenMenuView.setOnClickListener(null);
    fullScreenMenuView = null;
    // Click-only views are detached here too; without these private fields their listeners could
    // not be removed.
    refreshChapterView.setOnClickListener(null);
    refreshChapterView = null;
    reportWrongView.setOnClickListener(null);
    reportWrongView = null;
    moreMenuView.setOnClickListener(null);
    moreMenuView = null;
    speakBookView.setOnClickListener(null);
    speakBookView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    markView.setOnClickListener(null);
    markView = null;
    brightnessMinusView.setOnClickListener(null);
    brightnessMinusView = null;
    brightnessPlusView.setOnClickListener(null);
    brightnessPlusView = null;
    fontsizeMinusView.setOnClickListener(null);
    fontsizeMinusView = null;
    fontsizePlusView.setOnClickListener(null);
    fontsizePlusView = null;
    hightsizeMinusView.setOnClickListener(null);
    hightsizeMinusView = null;
    hightsizePlusView.setOnClickListener(null);
    hightsizePlusView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    moreSettingsView.setOnClickListener(null);
    moreSettingsView = null;
    addMarkView.setOnClickListener(null);
    addMarkView = null;
  }
}
