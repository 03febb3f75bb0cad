/*
 * Extends the state-saving fragment pager adapter so callers can fetch the live fragment at a page
 * position. The pager's instantiateItem and destroyItem calls keep a position-keyed sparse array
 * in step. getRegisteredFragment reads that array, so it returns null for any page that is not
 * currently instantiated.
 */
package com.brabeno.pk.buttombar;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public abstract class SmartFragmentStatePagerAdapter extends FragmentStatePagerAdapter
{
    /**
     * Holds a fragment only between its instantiateItem and destroyItem calls for the same
     * position.
     */
    private SparseArray<Fragment> registeredFragments = new SparseArray<Fragment>();

    public SmartFragmentStatePagerAdapter(FragmentManager fragmentManager)
    {
        super(fragmentManager);
    }

    // Register the fragment when the item is instantiated
    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        // super either reuses the fragment it already holds for this position or creates one
        // through getItem. Either way, that fragment is the one recorded.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    // Unregister when the item is inactive
    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // Removed before super destroys it, so lookups stop returning this fragment from this
        // point on.
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    // Returns the fragment for the position (if instantiated)
    public Fragment getRegisteredFragment(int position)
    {
        return registeredFragments.get(position);
    }
}
