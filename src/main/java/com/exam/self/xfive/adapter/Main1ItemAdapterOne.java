/*
 * Binds a numbered tool list. Each row shows the title and a 1-based number, with the number and
 * the background both in the item's colour.
 */
package com.exam.self.xfive.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.exam.self.xfive.entity.ToolsModel;
import com.study.education.learning.R;

import java.util.List;

public class Main1ItemAdapterOne extends BaseQuickAdapter<ToolsModel, BaseViewHolder> {
    public Main1ItemAdapterOne(List<ToolsModel> old) {
        super(R.layout.item_main1_item_1, old);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ToolsModel item) {
        helper.setText(R.id.title, item.getTitle());
        // getColor is used as a colour value, both for the number text and for the background
        // view.
        helper.setTextColor(R.id.count, item.getColor());
        helper.setBackgroundColor(R.id.bg, item.getColor());
        // The addition happens before joining the string, so the item at index 2 shows "3".
        helper.setText(R.id.count, getItemPosition(item) + 1 + "");
    }
}
