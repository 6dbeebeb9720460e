/*
 * Shows records in a fragment, with a search field and an add button. Tapping the search field
 * starts FarrowSearchActivity with request code 2. When it returns RESULT_OK, onActivityResult
 * hands its list and bean extras to the fragment's viewHold. The add button checks the user's role
 * before it opens FarrowAddActivity. onResume and onPause bracket the page for the stats service.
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
import com.zenronia.byz.fragment.FarrowShowFragment;
import com.zenronia.byz.model.FarrowBean;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.List;

/**
 * 描述:分娩记录-显示Activity
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class FarrowShowActivity extends ActionBarActivity {
    /**
     * Static handle to the live activity, set in onCreate and cleared in onDestroy only if it
     * still points to this one.
     */
    public static FarrowShowActivity instance = null;
    public FarrowShowFragment fragment = null;
    EditText searchEditText;
    
    @SuppressWarnings("deprecation")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.produce_operate_show_base);

        UtilsStyle.setTranslateStatusBar(this);
        
        searchEditText=(EditText) findViewById(R.id.edit_search);
        // The edit text acts as a button: a click opens the search screen rather than editing
        // here, and the 2 must match the case in onActivityResult.
        searchEditText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 Intent intent = new Intent(FarrowShowActivity.this, FarrowSearchActivity.class);
                 startActivityForResult(intent, 2);
			}
		});

        initTitleBar("分娩记录-显示");

        instance = this;

        // Only a fresh start creates and adds the fragment. After recreation the manager restores
        // it, and this field is looked up from the manager.
        if (savedInstanceState == null) {
            fragment = new FarrowShowFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        } else {
            fragment = (FarrowShowFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(FarrowShowActivity.this, "分娩记录-显示");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(FarrowShowActivity.this, "分娩记录-显示");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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

        // The home-position button is reused as an add button, with its own image and handler.
        rightImageButton.setImageResource(R.drawable.add_bg);

        rightImageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                MyApplication application = (MyApplication) getApplication();
                String role = application.getRole();
                // The role text must parse as an integer; trimming first lets a value with
                // surrounding spaces parse.
                role = role.trim();
                // Visitors get a toast and stay on this screen, and any other role opens the add
                // form.
                if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE) {
                    ToastUtil.showToast(FarrowShowActivity.this, R.string.visitor_no_auth);
                    return;
                }

                Intent intent = new Intent(FarrowShowActivity.this, FarrowAddActivity.class);
                startActivity(intent);
            }
        });
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled searches return another result code and leave the fragment as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                	// The extras are read as serialized objects under the keys list and bean. The
                	// handoff relies on the fragment field being set, which onCreate does on both
                	// of its paths.
                	if(intent!=null){
                		List<FarrowBean> breedingBeans = (List<FarrowBean>) intent.getSerializableExtra("list");
                		FarrowBean bean=(FarrowBean)intent.getSerializableExtra("bean");
                		fragment.viewHold.getSearchResult(breedingBeans, bean);
                	}
                    break;
            }
        }
    }
}
