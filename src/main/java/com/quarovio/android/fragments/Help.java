/*
 * Shows an HTML help page from the app's assets in a WebView. The asset name must be set through
 * setHelpFileName before the view is built, and it is kept in the saved state. That way a fragment
 * recreated by the system loads the same page.
 */
package com.quarovio.android.fragments;

import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.quarovio.android.R;
import com.quarovio.android.utils.MyFileReader;

public class Help extends Fragment {

    private String helpFileName;
    
    public void setHelpFileName(String helpFileName) {
        this.helpFileName = helpFileName;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_help, container, false);
        
        WebView webView=view.findViewById(R.id.webHelp);
        // Sets a light grey page background.
        webView.setBackgroundColor(Color.parseColor("#eeeeee"));
        
        AssetManager assetManager=getActivity().getApplicationContext().getAssets();
        MyFileReader reader=new MyFileReader();
        // The whole asset is read into memory and handed to the WebView as a string.
        StringBuilder stringBuilder=reader.readText(assetManager, helpFileName);
        
        // The HTML is loaded as data with no base URL, so the page is not tied to any file
        // location.
        webView.loadDataWithBaseURL(null, stringBuilder.toString(), "text/html", "utf-8", null);
        
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment rebuilt by the system gets back the file name it was shown with.
        if (savedInstanceState != null)
            helpFileName = savedInstanceState.getString("helpFileName");

        setHasOptionsMenu(true);
        
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read back in onCreate.
        outState.putString("helpFileName", helpFileName);
    }
    
}
