/*
 * Starts DiameterActivity under Robolectric, on a tablet if asked, and prints its visible view
 * tree as indented text rather than asserting anything. Edit fields print hint, text and whether
 * they are enabled, buttons print a checked marker, labels print their text and spinners print the
 * selected unit.
 */
package com.quarovio.android.diameter;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: Robolectric stands in for Android, creates DiameterActivity and this prints
 * what its screen shows. -Dtablet=true starts it on a sw600dp tablet.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // The qualifier must be set before the activity is built so the sw600dp layout is chosen.
        if (Boolean.getBoolean("tablet"))
            RuntimeEnvironment.setQualifiers("sw600dp");
        DiameterActivity activity = Robolectric.buildActivity(DiameterActivity.class).setup().get();
        // Idling the looper lets posted fragment work finish, so the printed tree shows the full
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // Invisible and gone views are skipped along with their whole subtree.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // EditText and CompoundButton are tested before TextView because both extend it, and empty
        // text views print nothing.
        if (view instanceof EditText) {
            EditText edit = (EditText) view;
            System.out.println(indent + edit.getHint() + ": " + edit.getText() + (edit.isEnabled() ? " (input)" : " (output)"));
        } else if (view instanceof CompoundButton) {
            CompoundButton button = (CompoundButton) view;
            System.out.println(indent + (button.isChecked() ? "(o) " : "( ) ") + button.getText());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof Spinner) {
            System.out.println(indent + "  unit: " + ((Spinner) view).getSelectedItem());
        }
        // Spinner children are not walked. A child is indented further only when its parent has an
        // id.
        if (view instanceof ViewGroup && !(view instanceof Spinner))
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), indent + (view.getId() == View.NO_ID ? "" : "  "));
    }
}
