/*
 * Abstract host activity for a calculator app that wires a toolbar, a navigation drawer listing
 * sibling calculator packages, and one fragment container into which the calculator, order, help
 * and EULA fragments are swapped. Subclasses supply the calculator fragment through
 * createCalculator during onCreate and handle the calculate button. The options menu drives most
 * actions: fragment swaps go onto the back stack, links open through ACTION_VIEW intents, and
 * email and export build a message for EmailSender. Running a calculation from the menu also
 * raises a counter built on counter.txt and shows a dialog on the hundredth run.
 */
package com.quarovio.android.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quarovio.android.R;
import com.quarovio.android.fragments.CalculationFragment;
import com.quarovio.android.fragments.CalculatorFragment;
import com.quarovio.android.fragments.CounterDialog;
import com.quarovio.android.fragments.Eula;
import com.quarovio.android.fragments.Help;
import com.quarovio.android.fragments.Order;
import com.quarovio.android.tools.CalculationCounter;
import com.quarovio.android.tools.EmailReport;
import com.quarovio.android.tools.EmailSender;
import com.quarovio.android.utils.PackageLoader;

public abstract class MainActivity extends AppCompatActivity {

    /**
     * Read from the isTablet boolean resource in onCreate; it decides whether calculation and
     * report go to the calculator directly or through its pager.
     */
    private boolean isTablet;
    private CalculationCounter counter;
    private EmailReport reportEmail;
    private String calculatorName;
    private String[] packageNames;
    private DialogFragment dialog;
    /**
     * Protected so subclasses can assign it; calculator must be set in createCalculator before any
     * menu, save or button path dereferences it.
     */
    protected CalculationFragment calculation;
    protected CalculatorFragment calculator;
    private ListView drawerList;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    private final PackageLoader packageLoader = new PackageLoader();
    /**
     * Created once in onCreate and reused by every menu swap, so each back-stack entry refers to
     * the same instance.
     */
    Order order;
    Eula eula;
    Help help;


    public MainActivity() {
        isTablet = false;
    }

    /**
     * Read when reportEmail is constructed in onCreate and again each time an email subject is
     * built.
     */
    public void setCalculatorName(String name) {
        calculatorName = name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        isTablet = getResources().getBoolean(R.bool.isTablet);

        order = new Order();
        eula = new Eula();
        help = new Help();
        // Runs before EmailReport is constructed, so a name set through setCalculatorName inside
        // it is the one the report receives.
        createCalculator(savedInstanceState, help);

        reportEmail = new EmailReport(getBaseContext(), calculatorName, "emailReport.txt");
        counter = new CalculationCounter(getBaseContext(), "counter.txt");
        dialog = new CounterDialog();
        String[] calculatorTitles = getResources().getStringArray(R.array.calculators_list);
        // Drawer row n maps to packageNames[n - 1], so this array needs at least one entry fewer
        // than the title list or selectItem indexes past its end.
        packageNames = getResources().getStringArray(R.array.packages_list);
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerList = findViewById(R.id.left_drawer);
        drawerList.setAdapter(new ArrayAdapter<>(this, R.layout.drawer_list_item, calculatorTitles));
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectItem(position);
                drawerLayout.closeDrawer(drawerList);
            }
        });
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(mDrawerToggle);
        // Aligns the toolbar's drawer icon with the drawer's current open or closed state.
        mDrawerToggle.syncState();

    }

    protected abstract void createCalculator(Bundle savedInstanceState, Help help);





    /**
     * Replaces without adding to the back stack, so Back does not return to the fragment that was
     * showing.
     */
    public void onGoToCalculatorButtonClick(View view) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fTransaction = fragmentManager.beginTransaction();

        fTransaction.replace(R.id.fragment_container, calculator);
        fTransaction.commit();
    }




    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Stored under the key calculator so the fragment can be recovered from the bundle later
        // passed to createCalculator; putFragment requires the fragment to be attached to this
        // manager at save time.
        getSupportFragmentManager().putFragment(savedInstanceState, "calculator", calculator);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main_activity, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fTransaction = fragmentManager.beginTransaction();

        // The drawer toggle gets the home button first; the transaction begun above is then left
        // uncommitted.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        if (id == R.id.action_order) {
            fTransaction.replace(R.id.fragment_container, order, "order");
            fTransaction.addToBackStack(null).commit();
            return true;
        }

        if (id == R.id.action_help) {
            fTransaction.replace(R.id.fragment_container, help, "help");
            fTransaction.addToBackStack(null).commit();
            return true;
        }
        if (id == R.id.action_eula) {

            fTransaction.replace(R.id.fragment_container, eula, "eula");
            fTransaction.addToBackStack(null).commit();

            return true;
        }

        if (id == R.id.action_email) {
            String addressee = "info@calculator.example";
            // With calculatorName "Flow" the subject reads "Question from Flow user"; the body is
            // empty.
            String emailSubject = "Question from " + calculatorName + " user";
            String emailText = "";
            sendByEmail(addressee, emailSubject, emailText);

            return true;
        }
        if (id == R.id.action_website) {
            // Each external link comes from a string resource, so changing a target needs no code
            // change.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.webSite))));
            return true;
        }

        if (id == R.id.action_download) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.download))));
            return true;
        }

        if (id == R.id.action_facebook) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.facebookPage))));
            return true;
        }

        if (id == R.id.action_export) {
            exportResults();
            return true;
        }

        // Consumed without any action.
        if (id == R.id.action_settings) {
            return true;
        }

        if (id == R.id.action_rate) {

            final String appPackageName = this.getPackageName();
            try {
                // Tries the store app's market URI first; if no activity handles it,
                // ActivityNotFoundException triggers the web page fallback with the same package
                // id.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        }

        // These two items are matched by their literal title text rather than by id, so a changed
        // or translated title stops matching.
        if (item.getTitle().equals("Calculator")) {
            fTransaction.replace(R.id.fragment_container, calculator, "calculator");
            fTransaction.addToBackStack(null).commit();
        } else if (item.getTitle().equals("Calculation")) {
            // Tablets call calculate on the calculator itself; phones route it through the
            // calculator's pager.
            if (isTablet) {
                calculator.calculate();
            } else {
                calculator.getPager().calculate();
            }

            // increaseTotal returns the new total; the dialog appears only when it equals exactly
            // 100, so going from 99 to 100 shows it and 101 does not.
            int value = counter.increaseTotal();
            Toast.makeText(getBaseContext(), "Total number of calculations: " + value, Toast.LENGTH_LONG).show();
            if (value == 100) dialog.show(getSupportFragmentManager(), "counter");
        }
        // Both title branches fall through here, as do unmatched ids.
        return super.onOptionsItemSelected(item);
    }

    public abstract void onCalculateButtonClick(View view);


    private void sendByEmail(String addressee, String emailSubject, String emailText) {
        EmailSender emailSender = new EmailSender(addressee, emailSubject, emailText, this);
        emailSender.sendResults();
    }

    private void exportResults() {
        String emailSubject = "Calculation results from " + calculatorName;
        // Left empty so the outgoing message carries no recipient.
        String addressee = "";
        String emailText = createReport();
        sendByEmail(addressee, emailSubject, emailText);
    }

    private String createReport() {
        // Tablets build the report from the calculation fragment's values; phones let the pager
        // build it with reportEmail.
        return isTablet ? reportEmail.createReport(calculator.getCalculationFragment().getFisVals()) :
                calculator.getPager().createReport(reportEmail);
    }


    private void selectItem(int position) {

        // Position 0 is the drawer header; others map to packageNames[position - 1]
        if (position == 0) {
            return;
        }
        // Launching is skipped when the chosen package is this app, which instead gets a short
        // toast.
        if (!packageNames[position - 1].equals(this.getPackageName())) {
            Intent intent = packageLoader.openPackage(position, packageNames[position - 1], this);
            startActivity(intent);
            // Re-highlights this app's own row, adding 1 to skip the header row.
            drawerList.setSelection(getPackagePosition() + 1);
        } else Toast.makeText(getBaseContext(), "Already running", Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns this app's index in packageNames, or packageNames.length when it is not listed.
     */
    private int getPackagePosition() {
        int i = 0;
        for (String packageName : packageNames) {
            if (packageName.equals(this.getPackageName())) return i;
            i++;
        }
        return i;
    }


}
