/*
 * Binds a tool grid row by setting its icon and its title.
 */
package com.exam.self.xfive.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.exam.self.xfive.entity.ToolsModel;
import com.study.education.learning.R;

import java.util.List;

/**
 * Tool grid that shows each item's icon with its title on it.
 */
public class Main1ItemAdapterTwo extends BaseQuickAdapter<ToolsModel, BaseViewHolder> {
    public Main1ItemAdapterTwo(List<ToolsModel> old) {
        super(R.layout.item_main1_2, old);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ToolsModel item) {
        // getIcon is passed to setImageResource, so it must be a drawable resource id.
        helper.setImageResource(R.id.img, item.getIcon());
        helper.setText(R.id.title, item.getTitle());
    }
}
