/*
 * Hosts the diameter calculator. On a fresh start it adds a DiameterCalculatorFragment to the
 * fragment container and runs the transaction at once, so the calculator's calculation fragment
 * can be read into the shared field. On recreation it restores both fragments from the saved
 * bundle by key. The calculate button handler checks that the calculator and its calculation
 * fragment are ready before it hands off to calculator.calculate().
 */
package com.quarovio.android.diameter;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.quarovio.android.activities.MainActivity;
import com.quarovio.android.diameter.fragments.DiameterCalculationFragment;
import com.quarovio.android.diameter.fragments.DiameterCalculatorFragment;
import com.quarovio.android.fragments.CalculationFragment;
import com.quarovio.android.fragments.Help;

public class DiameterActivity extends MainActivity {

    @Override
    protected void createCalculator(Bundle savedInstanceState, Help help){
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if(savedInstanceState!= null){
            // These keys must match the ones under which the fragments were stored when state was
            // saved.
            calculation = (DiameterCalculationFragment) getSupportFragmentManager().getFragment(savedInstanceState, "calculation_frag");
            calculator = (DiameterCalculatorFragment) getSupportFragmentManager().getFragment(savedInstanceState, "calculator");
        }else {
            calculator = new DiameterCalculatorFragment();
            ft.add(R.id.fragment_container, calculator, "calculator").commit();
            // Runs the add that was just committed now rather than later, so the calculator has
            // gone through creation before its calculation fragment is read on the next line.
            getSupportFragmentManager().executePendingTransactions();   // wywołąuje await
            calculation = calculator.getCalculationFragment(); // przekazanie wartości
        }
        setCalculatorName("Diameter calculator");
        help.setHelpFileName("diameterHelp.html");
    }

    @Override
    public void onCalculateButtonClick(View view) {
        // Each tap re-reads the calculation fragment from the calculator instead of trusting the
        // field, so it sees whatever the calculator holds at that moment.
        if(calculator == null)
            Toast.makeText(this, "Calculator not initialized.", Toast.LENGTH_SHORT).show();
        else{
            CalculationFragment calculation = calculator.getCalculationFragment();
            // A missing fragment and a fragment that is not yet ready both end in the same toast,
            // and nothing is calculated.
            if(calculation==null || !calculation.isReady())
                Toast.makeText(this, "Please wait until the calculator is ready.", Toast.LENGTH_SHORT).show();
            else {
                calculator.calculate();
            }
        }
    }
}
