/*
 * Hosts the group transfer search form in a fragment, under a title bar whose back button closes
 * the screen and whose home button opens the main screen. The form fragment is added only on first
 * creation. The static instance field points at the live activity from onCreate until its own
 * onDestroy.
 */
package com.zenronia.byz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.fragment.TransferGroupSearchFragment;
import com.zenronia.byz.util.UtilsStyle;

/*
 * 功能: 转群记录的查询界面Activity
 */
public class TransferGroupSearchActivity extends ActionBarActivity {

    /**
     * Replaced on each onCreate. onDestroy clears it only if it still refers to this activity, so
     * destroying an older instance does not clear a newer one.
     */
    public static TransferGroupSearchActivity instance = null;
    public TransferGroupSearchFragment fragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.produce_operate_base);
        UtilsStyle.setTranslateStatusBar(this);
        String title = "转群记录-查询";
        initTitleBar(title);
        instance = this;
        // On a recreate, the fragment manager restores the form itself, and adding it again would
        // put two in the container. The fragment field is left unset in that case.
        if (savedInstanceState == null) {
            fragment = new TransferGroupSearchFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    private void initTitleBar(String titleMsg) {
        TextView titleTextView = (TextView) this.findViewById(R.id.tv_title);
        titleTextView.setText(titleMsg);

        ImageButton backImageButton = (ImageButton) this.findViewById(R.id.ib_back);
        ImageButton rightImageButton = (ImageButton) this.findViewById(R.id.ib_home);
        backImageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rightImageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TransferGroupSearchActivity.this, MainActivity.class);
                startActivity(intent);//启动activity
            }
        });
    }


}
