/*
 * Hosts the pen transfer search form in a fragment, under a title bar whose back button closes the
 * screen and whose home button opens the main screen. The static instance field points at the live
 * activity until its own onDestroy. A scan result returned for request code 3 is forwarded to the
 * fragment's view holder.
 */
package com.zenronia.byz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.fragment.TransferPigpenSearchFragment;
import com.zenronia.byz.util.UtilsStyle;

public class TransferPigpenSearchActivity extends ActionBarActivity {

    public static TransferPigpenSearchActivity instance = null;
    public TransferPigpenSearchFragment fragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.produce_operate_base);
        UtilsStyle.setTranslateStatusBar(this);
        String title = "转舍记录-查询";
        initTitleBar(title);
        instance = this;
        // The fragment is added only on first creation. On a recreate the restored fragment is
        // used and looked up into this field.
        if (savedInstanceState == null) {
            fragment = new TransferPigpenSearchFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        } else {
            fragment = (TransferPigpenSearchFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if it is still this activity, so a newer instance stays registered when an
        // older one is destroyed.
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
                Intent intent = new Intent(TransferPigpenSearchActivity.this, MainActivity.class);
                startActivity(intent);//启动activity
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 3 with a successful result is handled: the scanned text under "result"
        // is passed on, and other codes are ignored.
        switch (requestCode) {
            case 3://扫描
                if (resultCode == this.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    // fragment is set in both branches of onCreate, so the restored form also
                    // receives the result after a recreate.
                    fragment.viewHold.setScanResult(bundle.getString("result"));
                }
                break;
            default:
                break;
        }
    }
}
