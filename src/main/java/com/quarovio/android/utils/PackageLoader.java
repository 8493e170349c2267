package com.quarovio.android.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PackageLoader {

    /**
     * Gives the launch Intent of an installed calculator, else its store page.
     */
    public Intent openPackage(int position, String packageName, Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null)
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        return intent;
    }
}
