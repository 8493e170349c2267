/*
 * Supplies the diameter-specific calculation and selection fragments to the shared calculator
 * base, then lays them out. On tablets it inflates a two-slot layout and puts both fragments into
 * it as children. Otherwise it inflates a view pager and feeds it the adapter from buildAdapter.
 */
package com.quarovio.android.diameter.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.quarovio.android.diameter.R;
import com.quarovio.android.fragments.CalculatorFragment;
import com.quarovio.android.fragments.MyPagerAdapter;

public class DiameterCalculatorFragment extends CalculatorFragment {

    private View view;

    @Override
    public void createFragments() {
        calculation = new DiameterCalculationFragment();
        selection = new DiameterSelectionFragment();
    }

    @Override
    public View findFragments(LayoutInflater inflater, ViewGroup container) {
        // A view returned by an earlier call is detached from its old parent before a new one is
        // inflated and stored.
        if(view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if(parent != null)
                parent.removeView(view);
        }

        if(isTablet) {
            this.view = inflater.inflate(R.layout.fragment_calculator, container, false);

            // The selection fragment needs this link before it is attached, because its radio
            // listeners pass choices on through getCalculation().
            selection.setCalculation(calculation); // have to be passed

            // Add child fragments to this fragment
            FragmentTransaction ft = getChildFragmentManager().beginTransaction(); // with this fragments maintain their states
            ft.replace(R.id.calculation_frag, calculation, "calc");
            ft.replace(R.id.selection_frag, selection, "select");
            // commitNow attaches both children synchronously, so they are in place when the view
            // is returned.
            ft.commitNow();
        }else{
            this.view = inflater.inflate(R.layout.fragment_view_pager, container, false);

            ViewPager pager = view.findViewById(R.id.pager);
            pagerAdapter = (MyPagerAdapter) buildAdapter();
            pager.setAdapter(pagerAdapter);
            // Keeps up to two pages on each side of the current one alive, so swiping away does
            // not destroy the pages and their input state.
            pager.setOffscreenPageLimit(2);
        }

        return this.view;
    }
}
