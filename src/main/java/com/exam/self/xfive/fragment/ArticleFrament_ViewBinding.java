/*
 * Binds ArticleFrament's three views by id into its package-private fields. Butter Knife's
 * findRequiredViewAsType throws when a view is missing or has the wrong type, and it uses the
 * quoted description in the error message.
 */
package com.exam.self.xfive.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.study.education.learning.R;

public class ArticleFrament_ViewBinding implements Unbinder {

    @UiThread
    public ArticleFrament_ViewBinding(ArticleFrament target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
        target.list2 = Utils.findRequiredViewAsType(source, R.id.list2, "field 'list2'", RecyclerView.class);
    }

    /**
     * This does nothing, so the fragment's view fields keep their references after unbinding.
     */
    @Override
    public void unbind() {
    }

}
