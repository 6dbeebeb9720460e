/*
 * Hosts ImmuneSearchFragment under a title bar with a back button and a home button; the search
 * itself runs in the fragment.
 */
package com.zenronia.byz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.fragment.ImmuneSearchFragment;

public class ImmuneSearchActivity extends ActionBarActivity {
    /**
     * Static handle to the live activity, cleared in onDestroy only if it still points to this
     * instance.
     */
    public static ImmuneSearchActivity instance = null;
    public ImmuneSearchFragment fragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.produce_operate_base);
        initTitleBar("免疫记录-查询");
        instance = this;
        // On recreation the restored fragment is looked up instead of adding a duplicate, so the
        // fragment field stays usable.
        if (savedInstanceState == null) {
            fragment = new ImmuneSearchFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment).commit();
        } else {
            fragment = (ImmuneSearchFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }

    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }


    private void initTitleBar(String msg) {
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText(msg);
        ImageButton ib_back = (ImageButton) findViewById(R.id.ib_back);
        ImageButton ib_add = (ImageButton) findViewById(R.id.ib_home);
        ib_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImmuneSearchActivity.this.finish();
            }
        });
        // The home button opens MainActivity and finishes this screen, so back does not return
        // here.
        ib_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ImmuneSearchActivity.this,
                        MainActivity.class);
                startActivity(intent);
                ImmuneSearchActivity.this.finish();
            }
        });

    }


}
