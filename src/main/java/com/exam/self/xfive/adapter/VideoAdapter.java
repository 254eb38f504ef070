/*
 * Binds only a VideoModel's title field into each row. Its constructor is protected, so instances
 * can only be created from this package or from subclasses.
 */
package com.exam.self.xfive.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.exam.self.xfive.entity.VideoModel;
import com.study.education.learning.R;

public class VideoAdapter extends BaseQuickAdapter<VideoModel, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, VideoModel item) {
        helper.setText(R.id.title, item.title);
    }

    protected VideoAdapter() {
        super(0);
    }
}
