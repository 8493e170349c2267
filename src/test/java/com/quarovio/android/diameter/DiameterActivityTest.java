/*
 * Robolectric tests that drive DiameterActivity the way a user would: typing into fields, checking
 * radio buttons, picking spinner units, pressing the calculate button and choosing toolbar and
 * drawer items. Helpers find views by id, parse numbers back from EditTexts and take the next
 * started Intent from the activity shadow, so each check is on what the screen or an outgoing
 * Intent shows. The main looper is idled after menu actions and recreation so fragment changes
 * finish before views are looked up. Every test begins from the fresh activity built in the
 * @Before method.
 */
package com.quarovio.android.diameter;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.quarovio.android.fragments.CalculatorFragment;
import com.quarovio.android.fragments.CounterDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;

/**
 * The app's features, each from DiameterActivity's start.
 */
@RunWith(RobolectricTestRunner.class)
public class DiameterActivityTest {

    /**
     * Kept so tests can pause, stop, destroy or recreate the same activity.
     */
    private ActivityController<DiameterActivity> controller;
    private DiameterActivity activity;

    @Before
    public void start() {
        // setup runs create, start, post-create, resume and visible, so the calculator's fragments
        // and views exist before any test begins.
        controller = Robolectric.buildActivity(DiameterActivity.class).setup();
        activity = controller.get();
    }

    private EditText text(int id) {
        return activity.findViewById(id);
    }

    /**
     * Double.parseDouble needs a dot-decimal number in the field, so this only reads fields the
     * app has already formatted.
     */
    private double value(int id) {
        return Double.parseDouble(text(id).getText().toString());
    }

    private Spinner spinner(int id) {
        return activity.findViewById(id);
    }

    private void check(int id) {
        ((RadioButton) activity.findViewById(id)).setChecked(true);
    }

    private void clickCalculate() {
        // The calculate button is taken as the last child of the view two levels above txtA, so
        // this depends on that layout nesting, which holds in both the phone and tablet layouts.
        ViewGroup page = (ViewGroup) text(R.id.txtA).getParent().getParent();
        page.getChildAt(page.getChildCount() - 1).performClick();
    }

    private void menu(int id) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // performIdentifierAction runs the same handler as choosing the item, and idling the
        // looper lets any fragment change that it starts take effect.
        toolbar.getMenu().performIdentifierAction(id, 0);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Email actions start a chooser, and the ACTION_SEND intent sits in its EXTRA_INTENT, which is
     * how EmailSender wraps it.
     */
    private Intent nextEmail() {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        return email;
    }

    private String nextViewed() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    private String loadedPage(int webViewId) {
        WebView webView = activity.findViewById(webViewId);
        // Returns the HTML last passed to loadDataWithBaseURL, not a loaded URL.
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void startShowsCalculationAndInputPages() {
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals("Calculation", pager.getAdapter().getPageTitle(0));
        assertEquals("Input", pager.getAdapter().getPageTitle(1));
        // Q = 36 m3/h is 0.01 m3/s. Through D = 100 mm, with area 0.007854 m2 shown as 78.54 cm2,
        // that is v = 1.2732 m/s, and W = 36·1000 = 36000 kg/h.
        assertEquals(100, value(R.id.txtD), 0);
        assertEquals(1.2732, value(R.id.txtV), 0);
        assertEquals(36, value(R.id.txtQ), 0);
        assertEquals(36000, value(R.id.txtW), 0);
        assertEquals(1000, value(R.id.txtRo), 0);
        assertEquals(78.54, value(R.id.txtA), 0);
        assertEquals("m3/h", spinner(R.id.chlQ).getSelectedItem());
        assertEquals("kg/m3", spinner(R.id.chlRo).getSelectedItem());
        // By default Q, v and ρ are inputs and W, D and A are outputs, matching the checked rbQ
        // and rbV.
        assertTrue(text(R.id.txtQ).isEnabled() && text(R.id.txtV).isEnabled() && text(R.id.txtRo).isEnabled());
        assertFalse(text(R.id.txtW).isEnabled() || text(R.id.txtD).isEnabled() || text(R.id.txtA).isEnabled());
        assertTrue(((RadioButton) activity.findViewById(R.id.rbQ)).isChecked());
        assertTrue(((RadioButton) activity.findViewById(R.id.rbV)).isChecked());
    }

    @Test
    public void calculateButtonAndMenuFillOutputs() {
        // Doubling Q to 72 m3/h at the same v doubles W to 72000 kg/h and A to 157.08 cm2, and D
        // grows by √2 to 141.42 mm.
        text(R.id.txtQ).setText("72");
        clickCalculate();
        assertEquals(72000, value(R.id.txtW), 0);
        assertEquals(141.42, value(R.id.txtD), 0);
        assertEquals(157.08, value(R.id.txtA), 0);

        text(R.id.txtQ).setText("36");
        // The menu path gives the same result as the button and shows the stored total as 1 after
        // one button click and one menu calculation.
        menu(R.id.action_calculation);
        assertEquals(36000, value(R.id.txtW), 0);
        assertEquals("Total number of calculations: 1", ShadowToast.getTextOfLatestToast());

        // Text that does not parse gives a toast naming the field's symbol, here v.
        text(R.id.txtV).setText("1,5x");
        clickCalculate();
        assertEquals("Wrong number input for v!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void calculatingBeforeTheCalculatorIsReadyWarns() {
        // Three stages before readiness: an activity never created, one only created, and the
        // fragment's own calculate called directly, which logs under the CalculationFragment tag.
        Robolectric.buildActivity(DiameterActivity.class).get().onCalculateButtonClick(null);
        assertEquals("Calculator not initialized.", ShadowToast.getTextOfLatestToast());

        DiameterActivity created = Robolectric.buildActivity(DiameterActivity.class).create().get();
        created.onCalculateButtonClick(null);
        assertEquals("Please wait until the calculator is ready.", ShadowToast.getTextOfLatestToast());
        ((CalculatorFragment) created.getSupportFragmentManager().findFragmentByTag("calculator")).calculate();
        assertEquals("Calculation called before initialization.", ShadowLog.getLogsForTag("CalculationFragment").get(0).msg);
    }

    @Test
    public void chosenInputsBecomeEditableAndDriveTheCalculation() {
        // Checking rbW and rbD moves input from Q and v to W and D.
        check(R.id.rbW);
        check(R.id.rbD);
        assertTrue(text(R.id.txtW).isEnabled() && text(R.id.txtD).isEnabled());
        assertFalse(text(R.id.txtQ).isEnabled() || text(R.id.txtV).isEnabled());

        // W = 7200 kg/h at ρ 1000 is Q = 7.2 m3/h, or 0.002 m3/s. D = 50 mm gives an area of
        // 19.635 cm2, so v = 0.002/0.0019635 = 1.0186 m/s.
        text(R.id.txtW).setText("7200");
        text(R.id.txtD).setText("50");
        clickCalculate();
        assertEquals(7.2, value(R.id.txtQ), 0);
        assertEquals(1.0186, value(R.id.txtV), 0);
        assertEquals(19.635, value(R.id.txtA), 0);
    }

    @Test
    public void unitChangeConvertsTheShownValue() {
        Spinner diameterUnits = spinner(R.id.chlD);
        // Diameter offers four units with cm first, and picking cm shows 100 mm as 10.
        assertEquals(4, diameterUnits.getCount());
        assertEquals("cm", diameterUnits.getItemAtPosition(0));
        diameterUnits.setSelection(0);
        assertEquals(10, value(R.id.txtD), 0);

        // km/h shows 4.5835, which is 1.2732·3.6, so the conversion starts from the rounded number
        // on screen.
        spinner(R.id.chlV).setSelection(1);
        assertEquals("km/h", spinner(R.id.chlV).getSelectedItem());
        assertEquals(4.5835, value(R.id.txtV), 0);

        // Comma text such as 1,8 is accepted when the unit changes: 1.8 m3/h in l/s, which is
        // position 2 as a later test confirms, is 0.5.
        text(R.id.txtQ).setText("1,8");
        spinner(R.id.chlQ).setSelection(2);
        assertEquals(0.5, value(R.id.txtQ), 0);
    }

    @Test
    public void valuesUnitsAndChoicesAreKeptAcrossPauseRestartAndRecreation() {
        // 50 m3/h is 13.889 l/s, and a pause and resume keep that converted value.
        text(R.id.txtQ).setText("50");
        spinner(R.id.chlQ).setSelection(2);
        check(R.id.rbW);
        controller.pause().resume();
        assertEquals(13.889, value(R.id.txtQ), 0);

        // A brand-new activity after destroy still shows the value, the unit and the input choice,
        // so these outlive the activity instance.
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(DiameterActivity.class).setup();
        activity = controller.get();
        assertEquals(13.889, value(R.id.txtQ), 0);
        assertEquals("l/s", spinner(R.id.chlQ).getSelectedItem());
        assertTrue(((RadioButton) activity.findViewById(R.id.rbW)).isChecked());
        assertTrue(text(R.id.txtW).isEnabled());
        assertFalse(text(R.id.txtQ).isEnabled());

        // After recreation, W = 7200 kg/h at ρ 1000 is 7.2 m3/h, shown in the kept l/s unit as 2.
        controller.recreate();
        activity = controller.get();
        shadowOf(getMainLooper()).idle();
        text(R.id.txtW).setText("7200");
        clickCalculate();
        assertEquals(2, value(R.id.txtQ), 0);
        assertEquals("l/s", spinner(R.id.chlQ).getSelectedItem());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletShowsBothPagesSideBySideAndCalculatesAndExports() {
        // On sw600dp there is no pager: the calculation and selection fragments sit side by side,
        // and the same radio, button and menu paths work.
        assertNull(activity.findViewById(R.id.pager));
        assertTrue(activity.findViewById(R.id.calculation_frag).findViewById(R.id.txtD) != null);
        assertTrue(activity.findViewById(R.id.selection_frag).findViewById(R.id.rbW) != null);

        check(R.id.rbW);
        text(R.id.txtW).setText("7200");
        clickCalculate();
        assertEquals(7.2, value(R.id.txtQ), 0);
        text(R.id.txtW).setText("3600");
        // 3600 kg/h gives 3.6 m3/h, and the exported report then carries W as typed.
        menu(R.id.action_calculation);
        assertEquals(3.6, value(R.id.txtQ), 0);

        menu(R.id.action_export);
        assertTrue(nextEmail().getStringExtra(Intent.EXTRA_TEXT).contains("W = 3600.0 kg/h"));
    }

    @Test
    public void exportMailsTheReportOfTheCurrentValues() {
        // With default values the report mail has no recipient. Its body lists each value
        // numbered, with name, symbol, value and unit, and contains no upper-case CALCULAT text.
        menu(R.id.action_export);
        Intent email = nextEmail();
        assertNull(email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Calculation results from Diameter calculator", email.getStringExtra(Intent.EXTRA_SUBJECT));
        String report = email.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(report.startsWith("Diameter calculator\n"));
        assertTrue(report.contains("\n\n1. Diameter (D):\nD = 100.0 mm\n"));
        assertTrue(report.contains("\n\n6. Area (A):\nA = 78.54 cm2\n"));
        assertFalse(report.contains("CALCULAT"));
    }

    @Test
    public void emailAsksAQuestion() {
        // Unlike export, the question mail fills in a fixed recipient and subject.
        menu(R.id.action_email);
        Intent email = nextEmail();
        assertArrayEquals(new String[]{"info@calculator.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Question from Diameter calculator user", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void helpShowsItsPageAndTheCalculatorComesBack() {
        // Help replaces the calculator: after recreation its WebView shows the help page and txtD
        // is gone. The first child beside the WebView brings the calculator back.
        menu(R.id.action_help);
        controller.recreate();
        activity = controller.get();
        shadowOf(getMainLooper()).idle();
        assertTrue(loadedPage(R.id.webHelp).contains("<h3>Diameter calculator</h3>"));
        assertNull(activity.findViewById(R.id.txtD));
        ViewGroup help = (ViewGroup) activity.findViewById(R.id.webHelp).getParent();
        help.getChildAt(0).performClick();
        shadowOf(getMainLooper()).idle();
        text(R.id.txtQ).setText("72");
        clickCalculate();
        assertEquals(72000, value(R.id.txtW), 0);

        // Switching to help and back through the menu keeps the 72 typed earlier.
        menu(R.id.action_help);
        menu(R.id.action_calculator);
        assertEquals(72, value(R.id.txtQ), 0);
    }

    @Test
    public void orderShowsItsPageAndMailsTheOrder() {
        // The order page loads its HTML, and its button starts an order mail with a fixed
        // recipient and subject.
        menu(R.id.action_order);
        assertTrue(loadedPage(R.id.webOrder).contains("Press Order"));
        activity.findViewById(R.id.cmdOrder).performClick();
        Intent email = nextEmail();
        assertArrayEquals(new String[]{"info@mail.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Order custom calculator for Android", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void eulaShowsTheLicence() {
        // The licence appears in Help's WebView because Eula extends Help and only sets another
        // file name.
        menu(R.id.action_eula);
        assertTrue(loadedPage(R.id.webHelp).contains("End-user licence agreement"));
    }

    @Test
    public void linksOpenTheirPagesAndRateFallsBackToTheWeb() {
        // Each link item starts an ACTION_VIEW intent, and rate first tries the market scheme, the
        // same form PackageLoader falls back to.
        menu(R.id.action_website);
        assertEquals("https://www.calculator.example", nextViewed());
        menu(R.id.action_download);
        assertEquals("https://www.calculator.example/download", nextViewed());
        menu(R.id.action_facebook);
        assertEquals("https://www.facebook.example/calculator.example", nextViewed());
        menu(R.id.action_rate);
        assertEquals("market://details?id=com.quarovio.android.diameter", nextViewed());

        // checkActivities(true) makes starting an unresolved intent throw. The market intent
        // therefore fails, and rate opens the web store page that now has a registered browser.
        String webPage = "https://play.google.com/store/apps/details?id=com.quarovio.android.diameter";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(webPage)), browser);
        shadowOf(activity.getApplication()).checkActivities(true);
        menu(R.id.action_rate);
        assertEquals(webPage, nextViewed());
    }

    @Test
    public void drawerOpensOtherCalculatorsAndNotItself() {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        ListView list = activity.findViewById(R.id.left_drawer);
        drawer.openDrawer(GravityCompat.START, false);
        // Item 0 is a header and item 1 is this app, so clicking item 1 only shows a toast and
        // starts nothing.
        assertEquals("Calculators", list.getAdapter().getItem(0));
        assertEquals("Heat calculator", list.getAdapter().getItem(2));

        list.performItemClick(null, 1, 1);
        assertEquals("Already running", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With the heat calculator not installed, the click opens its market page, and the list
        // selection stays on this app.
        list.performItemClick(null, 2, 2);
        assertEquals("market://details?id=com.quarovio.android.heat", nextViewed());
        assertEquals("Diameter calculator", list.getSelectedItem());

        // Registering a launcher activity for the heat package gives getLaunchIntentForPackage a
        // result, so the same click now starts that component.
        ComponentName heat = new ComponentName("com.quarovio.android.heat", "com.quarovio.android.heat.HeatActivity");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(heat);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(heat, launcher);
        list.performItemClick(null, 2, 2);
        assertEquals(heat, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void hundredthCountedCalculationShowsTheCounterDialog() throws Exception {
        // Seeding counter.txt with 99 means the next counted calculation makes 100, the total at
        // which CounterDialog is shown under the tag counter. Mode 0 is MODE_PRIVATE, the mode
        // CalculationCounter writes with.
        try (OutputStream counter = activity.openFileOutput("counter.txt", 0)) {
            counter.write("99".getBytes());
        }
        menu(R.id.action_calculation);
        assertEquals("Total number of calculations: 100", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("counter") instanceof CounterDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }
}
