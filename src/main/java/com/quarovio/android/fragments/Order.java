/*
 * Shows an order page read from the order.html asset in a WebView, with a button that starts an
 * order email. The email has a fixed recipient and subject and an empty body. It is handed to
 * EmailSender together with the activity, and EmailSender sends it.
 */
package com.quarovio.android.fragments;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.quarovio.android.R;
import com.quarovio.android.tools.EmailSender;
import com.quarovio.android.utils.MyFileReader;

public class Order extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_order, container, false);
        
        WebView webView=view.findViewById(R.id.webOrder);
        
        AssetManager assetManager=getActivity().getApplicationContext().getAssets();
        MyFileReader reader=new MyFileReader();
        StringBuilder stringBuilder=reader.readText(assetManager, "order.html");
        
        // The HTML is loaded as a string with no base URL, like the help page.
        webView.loadDataWithBaseURL(null, stringBuilder.toString(), "text/html", "utf-8", null);

        Button cmdOrder=view.findViewById(R.id.cmdOrder);
        // The click handler only forwards to orderByEmail, so the email is built on each click
        // rather than when the view is created.
        cmdOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderByEmail();
            }
        });
        
        return view;
    }

    private void orderByEmail() {
        String emailBody="";
        // getActivity is passed in as the context from which the email is sent.
        EmailSender emailSender=new EmailSender("info@mail.example", "Order custom calculator for Android", emailBody, getActivity());
        emailSender.sendResults();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets this fragment take part in the options menu.
        setHasOptionsMenu(true);
        
    }
    
}
