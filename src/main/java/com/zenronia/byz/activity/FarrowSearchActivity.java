/*
 * Hosts the search fragment under a title bar with back and home buttons. onCreate sets the
 * layout, wires the bar, publishes the activity in the static instance field and adds the fragment
 * only on a fresh start. onDestroy clears instance.
 */
package com.zenronia.byz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.fragment.FarrowSearchFragment;
import com.zenronia.byz.util.UtilsStyle;

/**
 * 分娩查询Activity
 */
public class FarrowSearchActivity extends ActionBarActivity {
    public static FarrowSearchActivity instance = null;
    public FarrowSearchFragment fragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.produce_operate_base);

        UtilsStyle.setTranslateStatusBar(this);
        initTitleBar("分娩记录-查询");

        // instance lets other code reach the live activity; it stays set from here until
        // onDestroy.
        instance = this;

        // After recreation the manager restores the fragment, so the fragment field stays null in
        // that case.
        if (savedInstanceState == null) {
            fragment = new FarrowSearchFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing only when instance still points here keeps a newer activity's reference intact
        // if that activity was created before this one is destroyed.
        if (instance == this) {
            instance = null;
        }
    }

    private void initTitleBar(String titleMsg) {

        TextView titleTextView = (TextView) findViewById(R.id.tv_title);
        titleTextView.setText(titleMsg);

        ImageButton backImageButton = (ImageButton) findViewById(R.id.ib_back);
        ImageButton rightImageButton = (ImageButton) findViewById(R.id.ib_home);

        backImageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rightImageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FarrowSearchActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });
    }
}
