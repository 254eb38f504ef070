/*
 * Draws each ToolsModel as a rounded QMUILinearLayout tile with the item's background color, title
 * text and icon. The radius is set on every bind, so recycled tiles always get the same rounding.
 */
package com.exam.self.xfive.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.exam.self.xfive.entity.ToolsModel;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.study.education.learning.R;

public class ToolsAdapter extends BaseQuickAdapter<ToolsModel, BaseViewHolder> {
    public ToolsAdapter() {
        super(R.layout.item_tools);
    }

    @Override
    protected void convert(BaseViewHolder helper, ToolsModel item) {
        QMUILinearLayout qll_item = helper.getView(R.id.qll_item);
        qll_item.setRadius(QMUIDisplayHelper.dp2px(getContext(),10));
        // setBackgroundColor takes a color int, so getColor must return a resolved ARGB value, not
        // a color resource id.
        qll_item.setBackgroundColor(item.getColor());
        helper.setText(R.id.tv_item, item.getTitle());
        // setImageResource takes a drawable resource id, so getIcon must return one.
        helper.setImageResource(R.id.iv_item, item.getIcon());
    }
}
