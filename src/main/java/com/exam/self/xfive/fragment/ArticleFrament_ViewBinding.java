package com.exam.self.xfive.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.study.education.learning.R;

public class ArticleFrament_ViewBinding implements Unbinder {

    @UiThread
    public ArticleFrament_ViewBinding(ArticleFrament target, View source) {
        // Each field is found by id in the inflated view. The ids must exist in fragment_article
        // with the declared widget types.
        target.topBar = c.c(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.list1 = c.c(source, R.id.list1, "field 'list1'", RecyclerView.class);
        target.list2 = c.c(source, R.id.list2, "field 'list2'", RecyclerView.class);
    }

}
