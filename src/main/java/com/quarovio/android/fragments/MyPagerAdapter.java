/*
 * Pages a two-item pager between the calculation fragment at position 0 and the selection fragment
 * at position 1. registeredFragments maps each position to its fragment. setFragments fills it up
 * front, instantiateItem replaces the entries with the instances the pager actually attaches and
 * links the selection to the calculation, and destroyItem drops them. calculate and createReport
 * reach the calculation fragment through position 0.
 */
package com.quarovio.android.fragments;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.quarovio.android.R;
import com.quarovio.android.fragments.interfaces.CalculationObserver;
import com.quarovio.android.fragments.interfaces.SelectionSubject;
import com.quarovio.android.tools.interfaces.ReportCreator;

public class MyPagerAdapter extends FragmentPagerAdapter {

    private final Context context;
    
    /**
     * Position to fragment; lookups of a position not present return null.
     */
    SparseArray<Fragment> registeredFragments = new SparseArray<Fragment>();

    public MyPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context=context;
    }

    public void setFragments(CalculationFragment calculation, SelectionFragment selection) {
        registeredFragments.put(0, calculation);
        registeredFragments.put(1, selection);
    }

    @Override
    public Fragment getItem(int position) {
        // Every position other than 1, including out-of-range ones, gives the calculation
        // fragment.
        return position != 1 ? getRegisteredFragment(0) : getRegisteredFragment(1);
    }

    @Override
    public int getCount() {
        // Fixed at the two positions filled by setFragments.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getResources().getString(R.string.title_calculator);
            case 1:
                return context.getResources().getString(R.string.title_input);
            default:
                // Positions beyond the two pages get no title.
                return null;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a fragment the manager already holds, for example after
        // recreation, instead of one from getItem, so the map is updated with that instance.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        
        // Runs on every instantiation, so the selection is re-pointed at whichever calculation
        // instance is current.
        CalculationObserver calculation=(CalculationObserver)getRegisteredFragment(0);
        SelectionSubject selection=(SelectionSubject)getRegisteredFragment(1);
        
        selection.setCalculation(calculation);
        
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed so later lookups do not return a fragment the pager has released.
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public Fragment getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }

    public void calculate() {
        CalculationFragment calcFragment=(CalculationFragment)getRegisteredFragment(0);
        calcFragment.performCalculation();
    }

    public String createReport(ReportCreator reportCreator) {
        CalculationFragment calcFragment=(CalculationFragment)getRegisteredFragment(0);
        // The report creator receives the calculation fragment's list of values.
        return reportCreator.createReport(calcFragment.getFisVals());
    }

}
