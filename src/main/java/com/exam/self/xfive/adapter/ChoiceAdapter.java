/*
 * Lists videos as a cover and a title, with a check image shown only on the row at
 * checkedPosition. The first row starts selected.
 */
package com.exam.self.xfive.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.exam.self.xfive.entity.VideoModel;
import com.study.education.learning.R;

import java.util.List;

public class ChoiceAdapter extends BaseCheckPositionAdapter<VideoModel, BaseViewHolder> {
    public ChoiceAdapter(List<VideoModel> data1) {
        super(R.layout.item_choice, data1);
        checkedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoModel item) {
        ImageView imageView = helper.getView(R.id.img);
        // ic_empty is shown while the cover loads or when it is missing.
        Glide.with(getContext())
                .load(item.img)
                .placeholder(R.mipmap.ic_empty)
                .into(imageView);

        helper.setText(R.id.title, item.title);
        ImageView check = helper.getView(R.id.check);
        // The row's index is looked up from the item rather than taken from the holder.
        check.setVisibility(checkedPosition == getItemPosition(item) ? View.VISIBLE : View.GONE);
    }
}
