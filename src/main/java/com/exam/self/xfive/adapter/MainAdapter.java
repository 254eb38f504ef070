/*
 * Binds rows that show only a tool icon, taking the image from each item's getIcon resource id.
 */
package com.exam.self.xfive.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.exam.self.xfive.entity.ToolsModel;
import com.study.education.learning.R;

public class MainAdapter extends BaseQuickAdapter<ToolsModel, BaseViewHolder> {
    @Override
    protected void convert(@NonNull BaseViewHolder helper, ToolsModel item) {
        helper.setImageResource(R.id.img,item.getIcon());
    }

    /**
     * Protected, so it can only be created from this package or a subclass. The layout id passed
     * up is 0.
     */
    protected MainAdapter() {
        super(0);
    }
}
