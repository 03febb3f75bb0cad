/*
 * Keeps pages and titles in two parallel lists that addFrag keeps aligned, so position n gives the
 * nth added fragment and its title.
 */
package com.brabeno.pk.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brabeno.pk.buttombar.SmartFragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * Pages in the order they are added, each titled as given.
 */
public class ViewPagerAdapter extends SmartFragmentStatePagerAdapter {

    ArrayList<Fragment> fragments = new ArrayList<>();
    ArrayList<String> titles = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * Pages added after the adapter is attached to a pager need notifyDataSetChanged before the
     * pager shows them.
     */
    public void addFrag(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
