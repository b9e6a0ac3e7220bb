/*
 * Shows two four-column grids over private copies of the selected and unselected channel lists.
 * Drags and taps change those copies first, refresh the grids, then report the move to an optional
 * OnChannelListener as source and destination indexes, so the caller can repeat it on its own
 * lists. Listeners and callbacks are read only when an event fires and are skipped when null.
 */
package com.briravio.jinxian.ui.home.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.briravio.jinxian.R;
import com.briravio.jinxian.ui.home.bean.Channel;
import com.briravio.jinxian.ui.home.listener.OnChannelListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道编辑：拖动排序“我的频道”，点我的频道移到“其他频道”，点其他频道加到我的频道末尾
 */
public class ChannelDialogFragment extends DialogFragment {

    public interface CompleteCallback {
        void completeCallback();
    }

    /**
     * Both adapters are built over these same list objects, so mutating them and then notifying
     * the adapters is what updates the grids.
     */
    private List<Channel> mMyChannels = new ArrayList<>();
    private List<Channel> mOtherChannels = new ArrayList<>();
    private OnChannelListener mOnChannelListener;
    private DialogInterface.OnDismissListener mOnDismissListener;
    private CompleteCallback mCompleteCallback;
    private ChannelAdapter mMyAdapter;
    private ChannelAdapter mOtherAdapter;

    /**
     * 调用方按自己的列表执行监听里的移动，这里保存副本
     */
    public static ChannelDialogFragment newInstance(List<Channel> selected, List<Channel> unselected) {
        // addAll copies element references only, so each Channel object is still shared with the
        // caller's lists.
        ChannelDialogFragment fragment = new ChannelDialogFragment();
        fragment.mMyChannels.addAll(selected);
        fragment.mOtherChannels.addAll(unselected);
        return fragment;
    }

    public void setOnChannelListener(OnChannelListener onChannelListener) {
        mOnChannelListener = onChannelListener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    public void setCompleteCallback(CompleteCallback completeCallback) {
        mCompleteCallback = completeCallback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_channel, container, false);
        RecyclerView rvMy = view.findViewById(R.id.rv_my_channel);
        RecyclerView rvOther = view.findViewById(R.id.rv_other_channel);
        rvMy.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvOther.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mMyAdapter = new ChannelAdapter(mMyChannels);
        mOtherAdapter = new ChannelAdapter(mOtherChannels);
        rvMy.setAdapter(mMyAdapter);
        rvOther.setAdapter(mOtherAdapter);
        // Drag reordering is attached only to the my-channel grid; the other grid reacts to taps
        // alone.
        mMyTouchHelper.attachToRecyclerView(rvMy);

        mMyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                // Removes at the tapped index and inserts at the head of the other list; e.g. my
                // [A,B,C], tapping 1 moves B to index 0 of other and reports (1, 0).
                mOtherChannels.add(0, mMyChannels.remove(position));
                notifyChanged();
                if (mOnChannelListener != null) {
                    mOnChannelListener.onMoveToOtherChannel(position, 0);
                }
            }
        });
        mOtherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                // Size is read before the add, so it equals the new item's index; e.g. with three
                // my channels, tapping other position 2 appends it at index 3 and reports (2, 3).
                int endPos = mMyChannels.size();
                mMyChannels.add(mOtherChannels.remove(position));
                notifyChanged();
                if (mOnChannelListener != null) {
                    mOnChannelListener.onMoveToMyChannel(position, endPos);
                }
            }
        });
        view.findViewById(R.id.tv_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs while the dialog is still showing; dismiss then leads to
                // onDismiss and the dismiss listener.
                if (mCompleteCallback != null) {
                    mCompleteCallback.completeCallback();
                }
                dismiss();
            }
        });
        return view;
    }

    private void notifyChanged() {
        // A tap changes both lists, so both grids are fully refreshed.
        mMyAdapter.notifyDataSetChanged();
        mOtherAdapter.notifyDataSetChanged();
    }

    /**
     * 拖动排序：先移除再插入，与 HomeFragment.listMove 相同
     */
    final ItemTouchHelper.Callback mMyTouchCallback = new ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            // Example: dragging from 0 to 2 over [A,B,C] removes A giving [B,C], then inserts at 2
            // giving [B,C,A].
            int from = viewHolder.getAdapterPosition();
            int to = target.getAdapterPosition();
            mMyChannels.add(to, mMyChannels.remove(from));
            // notifyItemMoved reports just this move, which the drag needs; a full
            // notifyDataSetChanged here would rebind every item mid-drag.
            mMyAdapter.notifyItemMoved(from, to);
            if (mOnChannelListener != null) {
                mOnChannelListener.onItemMove(from, to);
            }
            // Returning true tells ItemTouchHelper the move was applied.
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        }
    };
    /**
     * Declared after mMyTouchCallback because field initializers run in source order; moved above
     * it, the helper would receive null.
     */
    private final ItemTouchHelper mMyTouchHelper = new ItemTouchHelper(mMyTouchCallback);

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

    /**
     * Binds only each channel's title into tv_channel of item_channel.
     */
    private static class ChannelAdapter extends BaseQuickAdapter<Channel, BaseViewHolder> {

        ChannelAdapter(List<Channel> data) {
            super(R.layout.item_channel, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Channel item) {
            helper.setText(R.id.tv_channel, item.getTitle());
        }
    }
}
