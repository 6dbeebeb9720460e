/*
 * Lists group transfer records in a fragment and links to the search and new-record screens.
 * Tapping the search box starts the search screen for a result with request code 2, and the
 * returned list and bean are handed to the fragment's view holder. The add button starts the entry
 * screen unless the user has the visitor role, which gets a toast instead. The static instance
 * field points at the live activity until its own onDestroy.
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

import com.baidu.mobstat.StatService;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.fragment.TransferGroupShowFragment;
import com.zenronia.byz.model.TransferBean;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.List;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class TransferGroupShowActivity extends ActionBarActivity {
    public static TransferGroupShowActivity instance = null;
    public TransferGroupShowFragment fragment = null;
    EditText searchEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.produce_operate_show_base);
        UtilsStyle.setTranslateStatusBar(this);

        searchEditText = (EditText) findViewById(R.id.edit_search);
        // Request code 2 ties this launch to the case handled in onActivityResult.
        searchEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(TransferGroupShowActivity.this, TransferGroupSearchActivity.class);
                startActivityForResult(intent, 2);
            }
        });
        String title = "转群记录-显示";
        initTitleBar(title);
        instance = this;
        // The fragment is added once. On a recreate the restored one is looked up, so
        // onActivityResult still has a fragment to deliver to.
        if (savedInstanceState == null) {
            fragment = new TransferGroupShowFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        } else {
            fragment = (TransferGroupShowFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "转群记录-显示");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "转群记录-显示");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if it is still this activity, so destroying an older instance leaves a
        // newer one registered.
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
        rightImageButton.setImageResource(R.drawable.add_bg);
        rightImageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The role string is trimmed and parsed as an integer, and a value that is not a
                // whole number makes parseInt throw. Only the visitor role is refused; any other
                // number opens the entry screen.
                String role = ((MyApplication) getApplication()).getRole().trim();
                int role1 = Integer.parseInt(role);
                if (role1 == CommonConfigs.VISITOR_ROLE) {
                    ToastUtil.showToast(TransferGroupShowActivity.this, R.string.visitor_no_auth);
                } else {
                    Intent intent = new Intent(TransferGroupShowActivity.this, TransferGroupAddActivity.class);
                    startActivity(intent);//启动activity
                }
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are read, so a cancelled search leaves the list as it is.
        if (resultCode == ActionBarActivity.RESULT_OK) {
            switch (requestCode) {
                case 2:
                    if(data != null)
                    {
                        // The search screen returns the records under "list" and a bean under
                        // "bean", and both are passed on together.
                        List<TransferBean> TransferBeans = (List<TransferBean>) data.getSerializableExtra("list");
                        TransferBean bean= (TransferBean) data.getSerializableExtra("bean");
                        fragment.viewHold.getSearchResult(TransferBeans,bean);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
