/*
 * Binds sixteen TvDetailsActivity fields by id: the video player, left and right icons, a title
 * row, news title, date and hit-count texts, a cover image and its container, content and list
 * containers, a bottom view, three share rows and a comment count. unbind() nulls every field and
 * may run only once. No click listeners are set here.
 */
package com.briravio.jinxian.ui.rmedia.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.jinxian.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public class TvDetailsActivity_ViewBinding implements Unbinder {
  private TvDetailsActivity target;

  @UiThread
  public TvDetailsActivity_ViewBinding(TvDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TvDetailsActivity_ViewBinding(TvDetailsActivity target, View source) {
    this.target = target;

    // The cast check fails if video_player is any class other than NiceVideoPlayer.
    target.player = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'player'", NiceVideoPlayer.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tvNewsTitle'", TextView.class);
    target.tvNewsDate = Utils.findRequiredViewAsType(source, R.id.tv_news_date, "field 'tvNewsDate'", TextView.class);
    target.tvHits = Utils.findRequiredViewAsType(source, R.id.tv_hits, "field 'tvHits'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.rlCover = Utils.findRequiredViewAsType(source, R.id.rl_cover, "field 'rlCover'", RelativeLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // bottom is fetched without a type check, so any View subclass at that id is accepted.
    target.bottom = Utils.findRequiredView(source, R.id.bottom, "field 'bottom'");
    // The three ll_share_ ids map to llShare1, llShare2 and llShare3 in the order listed. The
    // field names alone do not say which row is which.
    target.llShare1 = Utils.findRequiredViewAsType(source, R.id.ll_share_friends, "field 'llShare1'", LinearLayout.class);
    target.llShare2 = Utils.findRequiredViewAsType(source, R.id.ll_share_wechat, "field 'llShare2'", LinearLayout.class);
    target.llShare3 = Utils.findRequiredViewAsType(source, R.id.ll_share_qq, "field 'llShare3'", LinearLayout.class);
    // The layout id tv_comment_num fills a field named tvCommentTotal.
    target.tvCommentTotal = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TvDetailsActivity target = this.target;
    // This guard and the next line make unbind() one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.player = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.llTitle = null;
    target.tvNewsTitle = null;
    target.tvNewsDate = null;
    target.tvHits = null;
    target.ivCover = null;
    target.rlCover = null;
    target.llContent = null;
    target.rvList = null;
    target.bottom = null;
    target.llShare1 = null;
    target.llShare2 = null;
    target.llShare3 = null;
    target.tvCommentTotal = null;
  }
}
