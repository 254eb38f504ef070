/*
 * Binds each PlanModel to an item_plan row showing its name, its count followed by "连", and a
 * check button. The button's visibility depends on whether a SomethingModel record exists for
 * today's date and this plan name. That lookup is a LitePal query run on every bind, so each
 * rebind of a row reads the database.
 */
package com.exam.self.xfive.adapter;

import android.view.View;
import android.widget.ImageButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.exam.self.xfive.db.DateUtils;
import com.exam.self.xfive.entity.PlanModel;
import com.exam.self.xfive.entity.SomethingModel;
import com.study.education.learning.R;

import java.util.List;

import org.litepal.LitePal;

public class PlanAdapter extends BaseQuickAdapter<PlanModel, BaseViewHolder> {
    public PlanAdapter(List<PlanModel> data) {
        super(R.layout.item_plan, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanModel item) {
        helper.setText(R.id.title, item.getPlanName());
        helper.setText(R.id.count, item.getCount() + "连");
        ImageButton check = helper.getView(R.id.check);
        // The query matches both today's date string from DateUtils.getCurrentDate() and the plan
        // name, so any hit means this plan already has a record for today.
        List<SomethingModel> somethingModelList = LitePal.where("date=? and planName=?", DateUtils.getCurrentDate(), item.getPlanName()).find(SomethingModel.class);
        // A match hides the button with INVISIBLE, which keeps its space in the row. The else
        // branch must set VISIBLE again because recycled holders keep the previous row's
        // visibility.
        if (somethingModelList.size() > 0) {
            check.setVisibility(View.INVISIBLE);
        } else {
            check.setVisibility(View.VISIBLE);
        }
    }
}
