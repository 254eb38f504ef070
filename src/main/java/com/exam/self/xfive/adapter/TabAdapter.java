/*
 * Labels each category string with "专业类别", its 1-based position in Chinese numerals, and the item
 * text with the "自考专业(" prefix and ")" characters removed.
 */
package com.exam.self.xfive.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.exam.self.xfive.db.NumberUtil;
import com.study.education.learning.R;

import java.util.List;

public class TabAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TabAdapter(List<String> data) {
        super(R.layout.item_tab, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Position 2 gives the string "3" for NumberUtil.toChineseNumber, because the int addition
        // happens before the concatenation with "". The text "自考专业(法学)" becomes "法学", and replace
        // removes every ")" in the item.
        helper.setText(R.id.title, "专业类别" + NumberUtil.toChineseNumber(helper.getAdapterPosition() + 1 + "") + "  " + item.replace("自考专业(", "").replace(")", ""));
    }
}
