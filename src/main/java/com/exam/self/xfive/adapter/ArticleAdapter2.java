/*
 * Binds article rows with only a Glide-loaded cover and a title, using the item_article2 layout.
 */
package com.exam.self.xfive.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.exam.self.xfive.entity.ArticleModel;
import com.study.education.learning.R;

import java.util.List;

public class ArticleAdapter2 extends BaseQuickAdapter<ArticleModel, BaseViewHolder> {
    public ArticleAdapter2(List<ArticleModel> data1) {
        super(R.layout.item_article2,data1);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleModel item) {
        ImageView imageView = helper.findView(R.id.img);
        // ic_empty is passed to placeholder for the loading or missing cover.
        Glide.with(getContext())
                .load(item.img)
                .placeholder(R.mipmap.ic_empty).into(imageView);
        // Unlike ArticleAdapter, this row has no view-count line.
        helper.setText(R.id.title,item.title);
    }
}
