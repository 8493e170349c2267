package com.quarovio.android.tools;

import android.app.Activity;
import android.content.Intent;

/**
 * Hands an email to the user's email app, through the chooser.
 */
public class EmailSender {

    private final String addressee;
    private final String subject;
    private final String text;
    private final Activity activity;

    public EmailSender(String addressee, String subject, String text, Activity activity) {
        this.addressee = addressee;
        this.subject = subject;
        this.text = text;
        this.activity = activity;
    }

    /**
     * An empty addressee leaves the recipient to the user.
     */
    public void sendResults() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        if (!addressee.isEmpty())
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{addressee});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, "Send email"));
    }
}
