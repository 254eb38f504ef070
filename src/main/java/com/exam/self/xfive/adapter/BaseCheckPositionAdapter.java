/*
 * Base for adapters that mark a single row as checked. Subclasses read checkedPosition when
 * binding, and selectPosition moves the mark and refreshes only the two rows involved.
 */
package com.exam.self.xfive.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseCheckPositionAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    /**
     * Starts at Java's default of 0 unless a subclass sets it.
     */
    protected int checkedPosition;

    public BaseCheckPositionAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    /**
     * 选中position
     *
     * @param selectedPosition
     * @return true
     * 设置成功
     * false
     * 设置失败
     */

    public boolean selectPosition(int selectedPosition) {
        if (selectedPosition == checkedPosition) return false;
        // Rejects positions past the end. With 5 items, selectPosition(5) returns false.
        if (selectedPosition > getItemCount() - 1) return false;
        int lastSelected = checkedPosition;
        this.checkedPosition = selectedPosition;
        // Both rows are refreshed: the old one loses the mark and the new one gains it.
        notifyItemChanged(lastSelected);
        notifyItemChanged(checkedPosition);
        return true;
    }
}
