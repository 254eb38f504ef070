/*
 * Shows a vertical list of tool entries of one type and passes taps to a listener. newInstance
 * stores the type in the arguments under "Type" and sets the listener on the field, and onAttach
 * copies the type back into the field. initData then loads calculator tiles for type 1, manual
 * pages for type 2, and nothing for any other value. View lookups go through findCachedView, whose
 * id-to-view map is cleared in onDestroyView so a new view hierarchy gets fresh lookups.
 */
package com.exam.self.xfive.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.exam.self.xfive.adapter.ToolsAdapter;
import com.exam.self.xfive.base.BaseFragment;
import com.exam.self.xfive.entity.ToolsModel;
import com.exam.self.xfive.view.OnToolsItemClickListener;
import com.study.education.learning.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class ToolsItemFragment extends BaseFragment {
    public static final Companion Companion = new Companion();
    private HashMap viewCache;
    private int type = 1;
    /**
     * The listener is kept only in this field, not in the arguments. An instance created without
     * newInstance therefore has none, and taps are dropped by the null check in initData.
     */
    private OnToolsItemClickListener listener;

    /**
     * Static accessors for the private fields; the item click callback reads the listener through
     * getListener.
     */
    public static final OnToolsItemClickListener getListener(ToolsItemFragment x) {
        return x.listener;
    }

    public static final int getType(ToolsItemFragment x) {
        return x.type;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tools_item;
    }


    @Override
    protected void initData() {
        ToolsAdapter adapter = new ToolsAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                OnToolsItemClickListener callback = ToolsItemFragment.getListener(ToolsItemFragment.this);
                if (callback != null) {
                    // The type is passed along with the position and item, so one listener can
                    // tell calculator taps from manual-page taps.
                    callback.onToolsItemClick(type, position, (ToolsModel) adapter.getItem(position));
                }
            }
        });
        // findCachedView returns null when the fragment has no view, so this relies on initData
        // running after the view exists.
        RecyclerView rec2 = (RecyclerView) findCachedView(R.id.recycler_tools);
        rec2.setLayoutManager(new LinearLayoutManager(this.context));
        RecyclerView rec = (RecyclerView) findCachedView(R.id.recycler_tools);
        rec.setAdapter(adapter);
        ArrayList data = null;
        switch (type) {
            case 1: {
                data = ToolsModel.Companion.loadCalculatorTiles();
                break;
            }
            case 2: {
                data = ToolsModel.Companion.loadManualPages();
                break;
            }
            default:
                // An unknown type returns before setList, leaving the adapter with no data.
                return;
        }
        adapter.setList(data);
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * A cache hit returns the stored view. On a miss it calls findViewById on the fragment's root
     * and stores the result. When there is no root view yet it returns null without caching
     * anything.
     */
    public View findCachedView(final int n) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) viewCache.get(n);
        if (view == null) {
            final View view2 = this.getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(n);
            viewCache.put(n, view);
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle arguments = this.getArguments();
        // Without arguments the type keeps its current value, which starts at 1.
        int int1 = type;
        if (arguments != null) {
            int1 = arguments.getInt("Type");
        }
        type = int1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    public final void setListener( OnToolsItemClickListener listener) {
        this.listener = listener;
    }

    public static ToolsItemFragment newInstance(int type, OnToolsItemClickListener listener) {
        return Companion.newInstance(type, listener);
    }


    /**
     * The private constructor means the static Companion field is the only instance; it carries
     * the newInstance factory.
     */
    public static final class Companion {
        private Companion() {
        }


        public final ToolsItemFragment newInstance(final int type,  final OnToolsItemClickListener listener) {
            final ToolsItemFragment fragment = new ToolsItemFragment();
            final Bundle bundle = new Bundle();
            bundle.putInt("Type", type);
            fragment.setArguments(bundle);
            fragment.setListener(listener);
            return fragment;
        }
    }

}
