/*
 * Binds article rows. Each row gets a cover loaded by Glide from item.img, the title, and a
 * "查看：N人" view-count line.
 */
package com.exam.self.xfive.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.exam.self.xfive.db.NumberUtil;
import com.exam.self.xfive.entity.ArticleModel;
import com.study.education.learning.R;

import java.util.List;

public class ArticleAdapter extends BaseQuickAdapter<ArticleModel, BaseViewHolder> {
    public ArticleAdapter(List<ArticleModel> data1) {
        super(R.layout.item_article,data1);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleModel item) {
        ImageView imageView = helper.findView(R.id.img);
        // ic_empty is passed to placeholder and used while the image loads or is missing.
        Glide.with(getContext())
                .load(item.img)
                .placeholder(R.mipmap.ic_empty).into(imageView);
        helper.setText(R.id.title,item.title);
        // N comes from NumberUtil.randomInt(1000, 9999) each time the row binds. It is not stored,
        // so it can change whenever the row is rebound.
        helper.setText(R.id.title2,"查看："+ NumberUtil.randomInt(1000,9999)+"人");
    }
}
