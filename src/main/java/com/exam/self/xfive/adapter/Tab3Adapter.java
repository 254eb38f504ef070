/*
 * Fills item_tab3 rows from Tab3Model with the title, the done count, and the total count followed
 * by "题". The constructor passes no list, so rows appear only after data is supplied through the
 * adapter's own setters.
 */
package com.exam.self.xfive.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.exam.self.xfive.entity.Tab3Model;
import com.study.education.learning.R;

public class Tab3Adapter extends BaseQuickAdapter<Tab3Model, BaseViewHolder> {
    public Tab3Adapter() {
        super(R.layout.item_tab3);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Tab3Model item) {
        helper.setText(R.id.title, item.getTitle());
        // Appending "" turns the numeric count into a String for setText.
        helper.setText(R.id.tv_done, item.getDoneCount() + "");
        helper.setText(R.id.tv_total, item.getCount() + "题");
    }

}
