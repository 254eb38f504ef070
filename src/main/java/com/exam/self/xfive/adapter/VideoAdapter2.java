/*
 * Shows video rows in item_video2, with Glide loading an image from the model's img field and
 * setting the title text directly. Glide loads asynchronously, so the title appears at once and
 * the image arrives later.
 */
package com.exam.self.xfive.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.exam.self.xfive.entity.VideoModel;
import com.study.education.learning.R;

import java.util.List;

public class VideoAdapter2 extends BaseQuickAdapter<VideoModel, BaseViewHolder> {

    public VideoAdapter2(List<VideoModel> data) {
        super(R.layout.item_video2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoModel item) {
        // Glide.with(getContext()) ties the request to the adapter's context, and the target is
        // the row's ImageView found by findView.
        Glide.with(getContext()).load(item.img).placeholder(R.mipmap.ic_empty).into((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.title, item.title);
    }
}
