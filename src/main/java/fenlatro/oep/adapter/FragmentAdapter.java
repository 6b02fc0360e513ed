/*
 * Feeds a ViewPager from one ordered map, whose keys become the tab titles and whose values become
 * the pages, both copied once into parallel lists.
 */
package fenlatro.oep.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * ViewPager 的 Fragment 适配器：页面按 map 的插入顺序排列，map 的 key 作为页标题（TabLayout 显示）。
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    private ArrayList<String> mTitles;//页标题
    private ArrayList<Fragment> mFragments;//页面

    public FragmentAdapter(FragmentManager fm, LinkedHashMap<String, Fragment> fragments) {
        super(fm);
        // keySet and values of a LinkedHashMap iterate in the same insertion order, so index i of
        // both lists names the same page; later changes to the map are not seen here.
        mTitles = new ArrayList<>(fragments.keySet());
        mFragments = new ArrayList<>(fragments.values());
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
