/*
 * Links the news detail screen's view fields to their layout views and clears them again. The
 * constructor looks up each id in the given root view and assigns the matching field on the
 * target, and unbind nulls the same fields. target is the only state: it is set on construction
 * and nulled on unbind, so a second unbind throws. Field names and ids are paired by hand, so
 * renaming either one means changing both the lookup and the unbind line.
 */
package com.briravio.jinxian.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.common.widget.TopBar;
import com.briravio.jinxian.R;

public class NewsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Screen whose fields are filled in; it becomes null after unbind, which marks this binding as
   * used up.
   */
  private NewsDetailsActivity target;

  /**
   * View lookups have to run on the main thread.
   */
  @UiThread
  public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target) {
    // With no explicit root, the window's decor view is searched, which contains the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target, View source) {
    // Stored first so that unbind can reach the target later.
    this.target = target;

    // Each required lookup fails with an exception whose message includes the quoted field text. A
    // missing id or a wrong widget type therefore shows up when the screen opens, not as a later
    // NullPointerException.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'pb'", ProgressBar.class);
    target.llSrcDate = Utils.findRequiredViewAsType(source, R.id.ll_src_date, "field 'llSrcDate'", LinearLayout.class);
    target.tvNewsSrc = Utils.findRequiredViewAsType(source, R.id.tv_news_src, "field 'tvNewsSrc'", TextView.class);
    // Bound as a plain View, so the layout can use any widget type for this id.
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", View.class);
    target.tvNewsDate = Utils.findRequiredViewAsType(source, R.id.tv_news_date, "field 'tvNewsDate'", TextView.class);
    target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tvNewsTitle'", TextView.class);
    // The field name and the id differ here (llGZ and ll_guanzhu), so search by id when editing
    // the layout.
    target.llGZ = Utils.findRequiredViewAsType(source, R.id.ll_guanzhu, "field 'llGZ'", LinearLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvSrc = Utils.findRequiredViewAsType(source, R.id.tv_src, "field 'tvSrc'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvHits = Utils.findRequiredViewAsType(source, R.id.tv_hits, "field 'tvHits'", TextView.class);
    // Bound as a TextView, so the widget with id load_btn_focus must be a TextView or a subclass
    // of it.
    target.btnGZ = Utils.findRequiredViewAsType(source, R.id.load_btn_focus, "field 'btnGZ'", TextView.class);
    target.tvLeftSrc = Utils.findRequiredViewAsType(source, R.id.tv_left_src, "field 'tvLeftSrc'", TextView.class);
    // The field name and the id differ: tvCommentTotal is bound to tv_comment_num.
    target.tvCommentTotal = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentTotal'", TextView.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", View.class);
    target.llStoreZan = Utils.findRequiredViewAsType(source, R.id.ll_store_zan, "field 'llStoreZan'", LinearLayout.class);
    target.ivStore = Utils.findRequiredViewAsType(source, R.id.iv_store, "field 'ivStore'", ImageView.class);
    target.tvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
    target.llStore = Utils.findRequiredViewAsType(source, R.id.ll_store, "field 'llStore'", LinearLayout.class);
    target.ivZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tvZanNum'", TextView.class);
    target.llZan = Utils.findRequiredViewAsType(source, R.id.ll_zan, "field 'llZan'", LinearLayout.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.llWechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    target.llFriends = Utils.findRequiredViewAsType(source, R.id.ll_friends, "field 'llFriends'", LinearLayout.class);
    target.llQQ = Utils.findRequiredViewAsType(source, R.id.ll_qq, "field 'llQQ'", LinearLayout.class);
    target.llQzone = Utils.findRequiredViewAsType(source, R.id.ll_qzone, "field 'llQzone'", LinearLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.llWriterHit = Utils.findRequiredViewAsType(source, R.id.ll_writer_hit, "field 'llWriterHit'", LinearLayout.class);
    target.llToRelease = Utils.findRequiredViewAsType(source, R.id.ll_to_release, "field 'llToRelease'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewsDetailsActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked as used before any field is cleared.
    this.target = null;

    // Nulling every field drops the screen's references to its views, and any later access fails
    // with a NullPointerException.
    target.topBar = null;
    target.pb = null;
    target.llSrcDate = null;
    target.tvNewsSrc = null;
    target.line = null;
    target.tvNewsDate = null;
    target.tvNewsTitle = null;
    target.llGZ = null;
    target.ivIcon = null;
    target.tvSrc = null;
    target.tvDate = null;
    target.tvHits = null;
    target.btnGZ = null;
    target.tvLeftSrc = null;
    target.tvCommentTotal = null;
    target.bottom = null;
    target.llStoreZan = null;
    target.ivStore = null;
    target.tvStore = null;
    target.llStore = null;
    target.ivZan = null;
    target.tvZan = null;
    target.tvZanNum = null;
    target.llZan = null;
    target.llShare = null;
    target.llWechat = null;
    target.llFriends = null;
    target.llQQ = null;
    target.llQzone = null;
    target.ll = null;
    target.llWriterHit = null;
    target.llToRelease = null;
  }
}
