/*
 * Binds home rows from ExamDao.getHomeModels(). Each row gets a Glide-loaded cover in a rounded
 * image, the title, and an "N人浏览" browse count.
 */
package com.exam.self.xfive.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.exam.self.xfive.db.ExamDao;
import com.exam.self.xfive.entity.HomeModel;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.study.education.learning.R;

public class HomeAdapter extends BaseQuickAdapter<HomeModel, BaseViewHolder> {
    public HomeAdapter() {
        // The data is read once, when the adapter is built. Later changes only appear if the list
        // is replaced.
        super(R.layout.item_home, ExamDao.getHomeModels());
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeModel item) {
        QMUIRadiusImageView2 qiv2 = helper.getView(R.id.qiv2_item);

        // No placeholder is set, so the image stays empty until the cover loads.
        Glide.with(getContext())
                .load(item.getCover())
                .into(qiv2);

        helper.setText(R.id.tv_item1, item.getTitle());
        helper.setText(R.id.tv_item2, item.getBrowseNum() + "人浏览");
    }
}
