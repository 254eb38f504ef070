/*
 * Draws an answer sheet of question numbers from 1 to n. A cell is drawn with icon_yes when the
 * exam entry at index (number - 1) has a non-zero practice count, and with icon_no otherwise.
 * setPageCount supplies the numbers, and setExamList swaps in new entries and redraws every cell.
 */
package com.exam.self.xfive.adapter;

import android.util.Log;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.exam.self.xfive.entity.ExamModel;
import com.study.education.learning.R;

import java.util.ArrayList;
import java.util.List;

public class AnswerSheetAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    private List<ExamModel> examList;

    public AnswerSheetAdapter(List<ExamModel> list) {
        super(R.layout.item_answer_sheet);
        examList = list;
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        holder.setText(R.id.tv_item, item + "");
        TextView tvItem = (TextView) holder.getView(R.id.tv_item);
        List<Integer> list = new ArrayList<>();
        for (int t = 0; t < examList.size(); t++) {
            if (examList.get(t).getPracticeTimes() != 0) {
                list.add(t + 1);
            }
        }

        Log.d("TAG", "INS:" + list);
        //设置你的选中颜色
        tvItem.setBackgroundResource(list.contains(item) ? R.mipmap.icon_yes : R.mipmap.icon_no);
    }


    public void setPageCount(int pageCount) {
        List<Integer> list = new ArrayList<>();
        // A pageCount of zero or less gives an empty sheet.
        for (int i = 1; i <= pageCount; i++) {
            list.add(i);
        }

        setList(list);
    }

    public void setExamList(List<ExamModel> list) {
        examList = list;
        notifyDataSetChanged();
    }
}
