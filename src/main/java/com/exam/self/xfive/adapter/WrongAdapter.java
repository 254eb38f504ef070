/*
 * Lists ExamModel questions as "第N题", with N in Chinese numerals from the 1-based position,
 * followed by the title with its paragraph tags stripped.
 */
package com.exam.self.xfive.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.exam.self.xfive.db.NumberUtil;
import com.exam.self.xfive.entity.ExamModel;
import com.study.education.learning.R;

import java.util.List;

public class WrongAdapter extends BaseQuickAdapter<ExamModel, BaseViewHolder> {
    public WrongAdapter(List<ExamModel> data) {
        super(R.layout.item_wrong,data);
    }
    @Override
    protected void convert(BaseViewHolder helper, ExamModel item) {
        // Only the literal <p> and </p> tags are removed, so any other markup stays as text.
        // Position 0 with title "<p>A</p>" gives "第", the converted "1", then "题  A".
        helper.setText(R.id.title, "第" + NumberUtil.toChineseNumber(helper.getAdapterPosition() + 1 + "") + "题  " + item.getTitle().replace("<p>", "").replace("</p>", ""));
    }
}
