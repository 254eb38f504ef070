/*
 * Serves ViewPager2 pages, hosted by a fragment, from a list of BaseFragment. It hands back the
 * existing instances rather than creating new ones.
 */
package com.exam.self.xfive.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.exam.self.xfive.base.BaseFragment;

import java.util.ArrayList;

public class FragmentAdapter2 extends FragmentStateAdapter {
    private ArrayList<BaseFragment> fragments;

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }


    /**
     * Passes the host fragment to the superclass and keeps the list.
     */
    protected FragmentAdapter2(Fragment host, ArrayList<BaseFragment> fragments) {
        super(host);
        // fragments must not be null, because getItemCount reads its size.
        this.fragments = fragments;
    }
}
