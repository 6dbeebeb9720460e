/*
 * Shows immune records through ImmuneShowFragment, with a search field and an add button above
 * them. Tapping the search field opens ImmuneSearchActivity with request code 2. When that screen
 * returns OK, the list and bean it passes back go to the fragment's viewHold.getSearchResult. The
 * add button opens ImmuneAddActivity for every role except visitor.
 */
package com.zenronia.byz.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.fragment.ImmuneShowFragment;
import com.zenronia.byz.model.ImmuneBean;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.List;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ImmuneShowActivity extends ActionBarActivity {
    /**
     * Static handle to the live activity, cleared in onDestroy only while it still refers to this
     * instance.
     */
    public static ImmuneShowActivity instance = null;
    public ImmuneShowFragment fragment = null;

    EditText searchEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.produce_operate_show_base);
        UtilsStyle.setTranslateStatusBar(this);

        searchEditText = (EditText) findViewById(R.id.edit_search);
        // The edit text acts as a button: a tap opens the search screen rather than accepting
        // typed input here.
        searchEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(
                        ImmuneShowActivity.this, ImmuneSearchActivity.class);
                // Request code 2 must match the case handled in onActivityResult.
                startActivityForResult(intent, 2);
            }
        });

        initTitleBar("免疫记录-显示");
        instance = this;
        if (savedInstanceState == null) {
            fragment = new ImmuneShowFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment).commit();
        } else {
            // After recreation the restored fragment is fetched back, so onActivityResult can
            // still reach its viewHold.
            fragment = (ImmuneShowFragment) getSupportFragmentManager().findFragmentById(R.id.container);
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
                ImmuneShowActivity.this.finish();
            }
        });
        ib_add.setImageResource(R.drawable.add_bg);
        ib_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication application = (MyApplication) getApplication();
                String role = application.getRole().trim();
                // The role is trimmed and parsed as an int; a non-numeric value throws
                // NumberFormatException. Visitors get a toast, and every other role reaches the
                // add screen.
                if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE) {
                    ToastUtil.showToast(ImmuneShowActivity.this, R.string.visitor_no_auth);
                } else {
                    Intent intent = new Intent(
                            ImmuneShowActivity.this, ImmuneAddActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    // Both extras are read as Serializable and cast. A null intent skips the
                    // update, and a cancelled result never reaches this switch.
                    if (data != null) {
                        List<ImmuneBean> list = (List<ImmuneBean>) data.getSerializableExtra("list");
                        ImmuneBean bean = (ImmuneBean) data.getSerializableExtra("bean");
                        // The fragment refreshes its view from the returned search list and
                        // criteria bean.
                        fragment.viewHold.getSearchResult(list, bean);
                    }

                    break;
                default:
                    break;
            }
        }

    }

}
