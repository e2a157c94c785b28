/*
 * Shows a dark toolbar above four swipeable tabs, Hot, New, Tool and Games, each page a fragment.
 * onCreate sets the layout and stores this activity in the static currentActivity. It then styles
 * the toolbar, fills a TabPagerAdapter and links the TabLayout to the ViewPager. The pager must
 * get its adapter before setupWithViewPager, since the tabs are built from the adapter's pages and
 * titles. TabPagerAdapter keeps two parallel lists filled together by addFragment, so index i in
 * each describes the same tab.
 */
package com.miritra.the.it.solution.market.library.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.miritra.the.it.solution.market.library.R;
import com.miritra.the.it.solution.market.library.fragment.GamesFragment;
import com.miritra.the.it.solution.market.library.fragment.HotFragment;
import com.miritra.the.it.solution.market.library.fragment.NewFragment;
import com.miritra.the.it.solution.market.library.fragment.ToolFragment;

import java.util.ArrayList;
import java.util.List;

public class PromotionalApps extends AppCompatActivity {

    private Toolbar toolbar;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Static and set in each onCreate, so it holds the most recently created instance and keeps it
     * reachable after that activity ends.
     */
    public static Context currentActivity;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_tabs);
        currentActivity = this;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The tab strip below uses the same color so toolbar and tabs read as one bar.
        toolbar.setBackgroundColor(Color.parseColor("#272727"));

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // Must run before setupWithViewPager below, or the tab strip would find no adapter to
        // build tabs from.
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setBackgroundColor(Color.parseColor("#272727"));
        // Creates one tab per page, labelled with getPageTitle, and keeps tab selection and swipes
        // in step.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setupViewPager(ViewPager viewPager) {
        // The order of the addFragment calls fixes the tab order, left to right.
        TabPagerAdapter adapter=new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new HotFragment(),"Hot");
        adapter.addFragment(new NewFragment(),"New");
        adapter.addFragment(new ToolFragment(),"Tool");
        adapter.addFragment(new GamesFragment(),"Games");
        viewPager.setAdapter(adapter);
    }

    class TabPagerAdapter extends FragmentPagerAdapter{
        private final List<Fragment> fragments=new ArrayList<>();
        private final List<String> titles=new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm); }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
        /**
         * Appends to both lists in one step so a fragment and its title share an index; calls must
         * come before the adapter is set on the pager.
         */
        public void addFragment(Fragment fragment,String title)
        {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexed like fragments, so a position beyond the added pages throws
            // IndexOutOfBoundsException.
            return titles.get(position);
        }
    }
}
