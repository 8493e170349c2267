/*
 * Base for a calculator screen built from one calculation fragment and one selection fragment.
 * onCreate asks the subclass to create both, then replaces them with any fragments of those types
 * the child fragment manager already restored. onCreateView leaves the layout to the subclass.
 * buildAdapter wraps the pair in a MyPagerAdapter for a paged layout, and calculate forwards to
 * the calculation fragment.
 */
package com.quarovio.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import com.quarovio.android.R;

/**
 * Basic class for calculators using a CalculationFragment and a SelectionFragment.
 */
public abstract class CalculatorFragment extends Fragment {

    /**
     * Read from the R.bool.isTablet resource on each onCreate, for subclasses that choose a layout
     * per device size.
     */
    public boolean isTablet;
    public CalculationFragment calculation;
    public SelectionFragment selection;
    /**
     * Not assigned here; getPager returns whatever a subclass stores in it.
     */
    public MyPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isTablet=getResources().getBoolean(R.bool.isTablet);

        // Must run before the loop so restored fragments overwrite the freshly created ones rather
        // than the reverse.
        createFragments();
        // After a recreation the restored child fragments are the ones shown, so they are kept.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof CalculationFragment)
                calculation = (CalculationFragment) fragment;
            if (fragment instanceof SelectionFragment)
                selection = (SelectionFragment) fragment;
        }

        setHasOptionsMenu(true);
    }

    public abstract void createFragments();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return findFragments(inflater, container);

    }

    public abstract View findFragments(LayoutInflater inflater, ViewGroup container);

    protected PagerAdapter buildAdapter() {
        MyPagerAdapter adapter=new MyPagerAdapter(getActivity(), getChildFragmentManager());
        // Puts the calculation at page 0 and the selection at page 1, the positions on which
        // MyPagerAdapter's casts depend.
        adapter.setFragments(calculation, selection);
        return adapter;
    }

    public MyPagerAdapter getPager() {
        return pagerAdapter;
    }

    public void calculate() {
        // Until the calculation fragment is initialized this shows a toast instead of calculating.
        calculation.performCalculation();
    }

    public CalculationFragment getCalculationFragment() {
        return calculation;
    }
}
