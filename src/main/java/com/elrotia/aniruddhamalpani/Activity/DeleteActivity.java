/*
 * Shows the delete screen: it inflates its layout, gives the dashboard container a background
 * drawable, and places a new DeleteFragment into the mainframe1 container, which supplies the
 * screen's content.
 */
package com.elrotia.aniruddhamalpani.Activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.elrotia.aniruddhamalpani.Fragments.DeleteFragment;
import com.elrotia.aniruddhamalpani.R;

public class DeleteActivity extends AppCompatActivity {
    RelativeLayout dashboardLayout;
    Button btnselect , btndelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete);
        btnselect = findViewById(R.id.btnSelect);
        btndelete = findViewById(R.id.btnDelete);

        dashboardLayout = findViewById(R.id.dashboardLayout1);
        dashboardLayout.setBackgroundResource(R.drawable.detailpage_bg);
        // replace removes any fragment already in mainframe1 before adding the new one, so a
        // recreated activity swaps in a fresh DeleteFragment rather than stacking a second one.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.mainframe1, new DeleteFragment());
        fragmentTransaction.commit();
    }
}
