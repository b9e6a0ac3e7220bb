/*
 * A reusable title bar view that inflates its own layout and exposes a chain of setters, each
 * returning the bar, to configure a left back area, a centered title, a row of right-side actions
 * and background styling. Construction runs init, which binds child views, grows the bar for a
 * screen notch, reads the contentBackground and isImmersion XML attributes, and installs a default
 * left-click handler. That handler calls a registered OnLeftClickListener or finishes the hosting
 * Activity. Right-side text and image items are recorded in two lists so setWhiteModel can later
 * recolor them, and clearRight empties both lists along with the row.
 */
package com.briravio.common.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.briravio.common.R;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.common.utils.AppUtils;
import com.briravio.common.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class TopBar extends RelativeLayout {

    private RelativeLayout mRlLeft;
    private LinearLayout llLeft;
    private LinearLayout mLlRight;
    private TextView mTvTitle;
    private ImageView mIvLeft;
    private TextView tvLeft;
    private View mSpaceH;
    private TextView tvRight;
    private OnRightClickListener mRightClickListener;
    private OnLeftClickListener mLeftClickListener;
    private RelativeLayout mRlTopBarContent;
    private RelativeLayout mRlTopBar;
    /**
     * Holds a color resource id, not a resolved color, so every use passes it through
     * ContextCompat.getColor; setTransparentModel(false) restores this value.
     */
    private int contentBackground;
    private ImageView ivBg;
    private TextView.OnEditorActionListener mOnEditorActionListener;


    public TopBar(Context context) {
        this(context, null);
    }

    public TopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only items created by addRightText or addRightImage(int, ...) are recorded here; views
     * passed to addRightImage(View) are not, so setWhiteModel leaves them unchanged.
     */
    private List<TextView> rightTextViews = new ArrayList<>();
    private List<ImageView> rightImageViews = new ArrayList<>();

    public TopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private Boolean isWhiteModel = false;

    /**
     * Applies the white arrow, white title and white right-side items, and records the flag so
     * that later addRightText(String, ...) calls also pick white text.
     */
    public TopBar setWhiteModel(Boolean white) {
        isWhiteModel = white;
        mIvLeft.setImageResource(R.mipmap.ic_arrow_white);
        int textColor = ContextCompat.getColor(getContext(), R.color.white);
        mTvTitle.setTextColor(textColor);
        for (TextView tv : rightTextViews) {
            tv.setTextColor(textColor);
        }
        for (ImageView iv : rightImageViews) {
            // Image items are tinted rather than swapped, so the original icon shape is kept and
            // only its color becomes white.
            iv.setImageTintList(ContextCompat.getColorStateList(getContext(), R.color.white));
        }
        return this;
    }

    public TopBar setTransparentModel(Boolean isTrans) {
        // Passing true paints the content area with the transparent color; passing false returns
        // to the XML-supplied contentBackground.
        setContentBackgroundColor(isTrans ? R.color.transparent : contentBackground);
        //如果透明，则去掉space
        if (isTrans) {
            hideSpace();
        } else showSpace();
        return this;
    }

    public TopBar addStatusBarHeight() {
        // Top padding equal to the status bar height pushes the content below the status bar, and
        // the padded area takes the content color so it matches the bar.
        mRlTopBar.setPadding(0, getStatusBarHeight(getContext()), 0, 0);
        mRlTopBar.setBackgroundColor(ContextCompat.getColor(getContext(), contentBackground));
        return this;
    }

    public interface OnLeftClickListener {
        void onLeftClick();
    }

    public interface OnRightClickListener {
        void onRightClick(View v);
    }

    /**
     * The layout must be inflated into this view before the findViewById calls, because every
     * child lookup depends on it.
     */
    public void init(Context context, AttributeSet attrs) {
        mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.layout_top_bar, this, true);
        mRlTopBar = findViewById(R.id.rl_top_bar);
        mRlTopBarContent = findViewById(R.id.rl_top_bar_content);
        ivBg = findViewById(R.id.iv_bg);
        mSpaceH = findViewById(R.id.space_horizontal);
        mRlLeft = findViewById(R.id.rl_left);
        llLeft = findViewById(R.id.ll_left);
        mIvLeft = findViewById(R.id.iv_left);
        tvLeft = findViewById(R.id.tv_left);
        mLlRight = findViewById(R.id.ll_right);
        mTvTitle = findViewById(R.id.tv_title);
        tvRight = findViewById(R.id.tv_right);

        if (AppUtils.hasNotchInScreen(context)) {
            // The bar height becomes notch height plus the title_height dp value in pixels; for
            // example a notch of 80 px plus a converted title height of 132 px gives a 212 px bar,
            // and the background image gets the same height so it covers the whole bar.
            int notchHeight = AppUtils.getNotchSizeHight(context);
            mRlTopBar.setLayoutParams(new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, notchHeight + DensityUtil.dip2px(context
                    , context.getResources().getInteger(R.integer.title_height))));
            ivBg.setLayoutParams(new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, notchHeight + DensityUtil.dip2px(context
                    , context.getResources().getInteger(R.integer.title_height))));
        }

        // The same handler is set on the left container, its icon and its text, so a tap on any of
        // them takes the same path.
        mRlLeft.setOnClickListener(onLeftClickListener);
        mIvLeft.setOnClickListener(onLeftClickListener);
        tvLeft.setOnClickListener(onLeftClickListener);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TopBar);
        // When the attribute is absent the content background falls back to the transparent color
        // resource.
        contentBackground = typedArray.getResourceId(R.styleable.TopBar_contentBackground, R.color.transparent);
        boolean isImmersion = typedArray.getBoolean(R.styleable.TopBar_isImmersion, false);
        // The TypedArray is recycled right after both attributes are read; reading from it after
        // this line is not allowed.
        typedArray.recycle();
        setContentBackgroundColor(contentBackground);
        // Immersion mode colors the whole bar and adds status bar padding, for screens drawn under
        // the status bar.
        if (isImmersion) {
            setBackgroundColor(ContextCompat.getColor(context, contentBackground));
            addStatusBarHeight();
        }
    }

    protected LayoutInflater mInflater;

    /**
     * Walks down the ContextWrapper chain until an Activity appears, and returns null when the
     * chain ends without one, for example with the application context.
     */
    public static Activity getActivity(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    View.OnClickListener onLeftClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // A registered listener runs only while the default left area is visible; after
            // addLeftView hides that area, any click reaching this handler falls through to
            // finishing the Activity.
            if (mLeftClickListener != null && mRlLeft.getVisibility() == View.VISIBLE) {
                mLeftClickListener.onLeftClick();
            } else {
                if (getActivity(v) != null) {
                    getActivity(v).finish();
                } else {
                    // Without an Activity there is nothing to finish, so the click only logs an
                    // error.
                    LogUtils.e("finish activity fail");
                }
            }
        }
    };

    public TopBar setBgIvVisible(boolean visible) {
        if (ivBg != null) {
            ivBg.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public TopBar setBgDrawable(int mipmap) {
        if (ivBg != null) {
            ivBg.setImageResource(mipmap);
        }
        return this;
    }


    public TopBar setLeftImage(int resId) {
        mIvLeft.setImageResource(resId);
        return this;
    }

    /**
     * The tracking lists are cleared along with the row so that a later setWhiteModel does not
     * recolor removed views.
     */
    public TopBar clearRight() {
        mLlRight.removeAllViews();
        rightTextViews.clear();
        rightImageViews.clear();
        return this;
    }


    public TopBar addRightImage(int resId, OnClickListener onClickListener) {
        mLlRight.setVisibility(View.VISIBLE);
        // Inflating with a null parent drops the root layout params from the item layout, and
        // addView then applies default LinearLayout params.
        View view = mInflater.inflate(R.layout.layout_top_right_image_item, null, false);
        ImageView icon = view.findViewById(R.id.icon);
        icon.setImageResource(resId);
        // The click listener is on the whole item, whereas the text variants attach it only to the
        // inner TextView.
        view.setOnClickListener(onClickListener);
        rightImageViews.add(icon);
        mLlRight.addView(view);
        return this;
    }


    /**
     * 支持带颜色的字体
     *
     * @param text
     * @param textColor
     * @return
     */
    public TopBar addRightText(String text, int textColor, OnClickListener onClickListener) {
        mLlRight.setVisibility(View.VISIBLE);
        View view = mInflater.inflate(R.layout.layout_top_right_text_item, null, false);
        TextView text1 = view.findViewById(R.id.text1);
        text1.setText(text);
        text1.setOnClickListener(onClickListener);
        // textColor is a color resource id resolved here; a later setWhiteModel call still
        // overrides it with white.
        text1.setTextColor(ContextCompat.getColor(getContext(), textColor));
        rightTextViews.add(text1);
        mLlRight.addView(view);
        return this;
    }

    public TopBar addRightText(int resId, OnClickListener onClickListener) {
        mLlRight.setVisibility(View.VISIBLE);
        View view = mInflater.inflate(R.layout.layout_top_right_text_item, null, false);
        TextView text1 = view.findViewById(R.id.text1);
        // No color is set here, so this item keeps the color from its item layout until
        // setWhiteModel is called.
        text1.setText(resId);
        text1.setOnClickListener(onClickListener);
        rightTextViews.add(text1);
        mLlRight.addView(view);
        return this;
    }

    public TopBar addRightText(String text, OnClickListener onClickListener) {
        mLlRight.setVisibility(View.VISIBLE);
        View view = mInflater.inflate(R.layout.layout_top_right_text_item, null, false);
        TextView text1 = view.findViewById(R.id.text1);
        text1.setText(text);
        text1.setOnClickListener(onClickListener);
        // The color is chosen when the item is added, from the white-mode flag as it stands at
        // that moment.
        text1.setTextColor(ContextCompat.getColor(getContext(), isWhiteModel ? R.color.white : R.color.text_color));
        rightTextViews.add(text1);
        mLlRight.addView(view);
        return this;
    }


    public TopBar addRightImage(View view) {
        mLlRight.setVisibility(View.VISIBLE);
        mLlRight.addView(view);
        return this;
    }

    /**
     * 设置自定义左边布局
     *
     * @param view
     * @return
     */
    public TopBar addLeftView(View view) {
        // Any previous custom left view is removed first, so repeated calls replace rather than
        // stack views.
        llLeft.removeAllViews();
        mRlLeft.setVisibility(View.GONE);
        llLeft.setVisibility(View.VISIBLE);
        llLeft.addView(view);
        return this;
    }

    public LinearLayout getRightParent() {
        return mLlRight;
    }

    @SuppressLint("ResourceType")
    public TopBar setContentBackgroundColor(int color) {
        mRlTopBarContent.setBackgroundColor(ContextCompat.getColor(getContext(), color));
        return this;
    }

    /**
     * @param path 使用net影响
     * @return
     */
    @SuppressLint("ResourceType")
    public TopBar setContentBackground(String path) {
        // A null or empty path returns at once and leaves the current background untouched.
        if (TextUtils.isEmpty(path)) return this;
        GlideImageLoader imageLoader = new GlideImageLoader();
        // Glide loads into the outer bar, not the content area, so a content background color set
        // elsewhere stays as it is.
        imageLoader.loadBg(path, new CustomViewTarget(mRlTopBar) {
            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                mTvTitle.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                mTvTitle.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                // The title is hidden while the loaded image is shown, and is shown again when the
                // load fails or the resource is cleared.
                mTvTitle.setVisibility(View.GONE);
                mRlTopBar.setBackground((Drawable) resource);
            }
        });
        return this;
    }


    @SuppressLint("ResourceType")
    public TopBar setSpaceColor(int color) {
        mSpaceH.setBackgroundColor(ContextCompat.getColor(getContext(), color));
        return this;
    }

    public TopBar setLeftVisibility(int visibility) {
        mRlLeft.setVisibility(visibility);
        return this;
    }

    public TopBar setRightVisibility(int visibility) {
        mLlRight.setVisibility(visibility);
        return this;
    }

    public TopBar setTitle(int resId) {
        mTvTitle.setText(resId);
        return this;
    }

    public TopBar setTitleColor(int color) {
        mTvTitle.setTextColor(ContextCompat.getColor(getContext(), color));
        return this;
    }

    public TopBar setLeftTxtColor(int color) {
        tvLeft.setTextColor(ContextCompat.getColor(getContext(), color));
        return this;
    }

    public TopBar setTitle(CharSequence title) {
        mTvTitle.setText(title);
        return this;
    }

    public TopBar setTitleTxtColor(int color) {
        mTvTitle.setTextColor(ContextCompat.getColor(getContext(), color));
        return this;
    }

    public TopBar setTitleVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the title's space in the layout, so neighbouring views
        // do not shift.
        mTvTitle.setVisibility(visible ? VISIBLE : INVISIBLE);
        return this;
    }

    /**
     * Showing left text hides the arrow icon, so the left area shows the text in place of the
     * arrow.
     */
    public TopBar setLeftText(String text) {
        tvLeft.setText(text);
        tvLeft.setVisibility(View.VISIBLE);
        mIvLeft.setVisibility(View.GONE);
        return this;
    }


    public TopBar hideSpace() {
        mSpaceH.setVisibility(View.GONE);
        return this;
    }

    public TopBar showSpace() {
        mSpaceH.setVisibility(View.VISIBLE);
        return this;
    }


    public TopBar setRightClickListener(OnRightClickListener mRightClickListener) {
        this.mRightClickListener = mRightClickListener;
        // Only the single tvRight view gets this listener; items added through the addRight
        // methods use their own click listeners.
        tvRight.setOnClickListener(mRightClickListener == null ? null : v -> mRightClickListener.onRightClick(v));
        return this;
    }

    public TopBar setLeftClickListener(OnLeftClickListener mLeftClickListener) {
        this.mLeftClickListener = mLeftClickListener;
        return this;
    }

    public TopBar setSearchActionListener(TextView.OnEditorActionListener onEditorActionListener) {
        mOnEditorActionListener = onEditorActionListener;
        return this;
    }

    // Reads the system status bar height from the framework dimension resource
    private static int getStatusBarHeight(Context context) {
        // If the framework has no such dimension the id is 0, and getDimensionPixelSize then
        // throws Resources.NotFoundException.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }
}
