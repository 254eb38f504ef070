/*
 * Shows the ad SDK's dislike reasons in a custom dialog and reports which one the user taps. The
 * constructor reads the DislikeInfo and flattens nested filter words into a single list of leaf
 * words. onCreate attaches FilterAdapter, which reads that list, to the list view from
 * dlg_dislike_custom. A tap dismisses the dialog and then passes the tapped word to the
 * FilterSelectListener, if one is set.
 */
package com.exam.self.xfive.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;
import com.study.education.learning.R;

import java.util.ArrayList;
import java.util.List;

public class DislikeDialog extends TTDislikeDialogAbstract {
    /**
     * Optional. When it is null, a tap only dismisses the dialog.
     */
    private FilterSelectListener listener;

    /**
     * Holds only leaf words. A word that has second options is replaced by those options.
     */
    final List<FilterWord> filterWords;
    final DislikeInfo dislikeInfo;
    final PersonalizationPrompt personalizationPrompt;

    public DislikeDialog(@NonNull Context context, DislikeInfo dislikeInfo) {
        super(context);

        this.dislikeInfo = dislikeInfo;
        // dislikeInfo must not be null. A null word list from it gives an empty list.
        filterWords = flattenFilterWords(dislikeInfo.getFilterWords());
        personalizationPrompt = dislikeInfo.getPersonalizationPrompt();
    }

    /**
     * Flattens recursively at any depth. For example, [A, B{B1, B2{C1}}] becomes [A, B1, C1]: B2
     * has second options, so it is itself replaced by C1.
     */
    private List<FilterWord> flattenFilterWords(List<FilterWord> words) {
        List<FilterWord> result = new ArrayList<>();
        if (words != null) {
            for (FilterWord word : words) {
                if (word.hasSecondOptions()) {
                    result.addAll(flattenFilterWords(word.getOptions()));
                } else {
                    result.add(word);
                }
            }
        }
        return result;
    }

    public interface FilterSelectListener {
        void onWordSelected(FilterWord filterWord);
    }

    public void setListener(FilterSelectListener listener) {
        this.listener = listener;
    }

    public void setOnDislikeListener(DismissListener listener) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_dislike_custom;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        // This id must match the list view looked up in onCreate and the id in the layout.
        return new int[]{
                R.id.lv_dislike_custom
        };
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This is the same id that getTTDislikeListViewIds reports.
        TTDislikeListView listView = findViewById(R.id.lv_dislike_custom);

        listView.setAdapter(new FilterAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before the listener runs, whether or not a listener is
                // set.
                DislikeDialog.this.dismiss();
                if (DislikeDialog.this.listener != null) {
                    // selected stays null if getItem or the cast throws, so onWordSelected can be
                    // passed null.
                    FilterWord selected = null;
                    try {
                        selected = (FilterWord) parent.getAdapter().getItem(position);
                    } catch (Throwable e) {
                    }
                    DislikeDialog.this.listener.onWordSelected(selected);
                }
            }
        });
    }

    /**
     * Reads the outer filterWords. Item ids are simply the positions.
     */
    class FilterAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return filterWords == null ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int position) {
            return filterWords == null ? null : filterWords.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The lookup is unguarded, so a null word would throw on getName below.
            FilterWord word = (FilterWord) getItem(position);

            // Each call builds a new TextView with 40px padding on every side and black, centred
            // text.
            TextView tv = new TextView(getContext());
            tv.setPadding(40, 40, 40, 40);
            tv.setTextColor(Color.BLACK);
            tv.setGravity(Gravity.CENTER);
            tv.setText(word.getName());

            return tv;
        }
    }


    public interface DismissListener {
    }

}
