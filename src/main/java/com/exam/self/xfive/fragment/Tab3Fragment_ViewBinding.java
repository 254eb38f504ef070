/*
 * Connects Tab3Fragment's grid and four text views to the inflated layout by id. Each
 * findRequiredViewAsType call throws when the id is absent or the view has another type, and the
 * quoted field name goes into that message. unbind has an empty body, so the fields keep their
 * views afterwards.
 */
package com.exam.self.xfive.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.study.education.learning.R;

public class Tab3Fragment_ViewBinding implements Unbinder {
  @UiThread
  public Tab3Fragment_ViewBinding(Tab3Fragment target, View source) {
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_true = Utils.findRequiredViewAsType(source, R.id.tv_true, "field 'tv_true'", TextView.class);
    target.tv_true_percent = Utils.findRequiredViewAsType(source, R.id.tv_true_percent, "field 'tv_true_percent'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
