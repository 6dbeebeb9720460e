/*
 * Shows reserve breeding records by hosting HoubeiShowFragment, reports page visits to Baidu
 * Mobile Stats on resume and pause, and keeps a static handle to itself while alive. The add
 * button reads the user's role from MyApplication. Visitors get a no-permission toast; everyone
 * else gets HoubeiLiuzhongAddActivity opened on top of this screen, which stays in the back stack.
 */
package com.zenronia.byz.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.fragment.HoubeiShowFragment;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

@TargetApi(11)
public class HoubeiliuzhongShowActivity extends ActionBarActivity
{
    
    public static HoubeiliuzhongShowActivity instance = null;
    /**
     * Set only when the fragment is added on a fresh start; after recreation it is left null.
     */
    public HoubeiShowFragment fragment = null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.houbei_show_base);
        UtilsStyle.setTranslateStatusBar(this);
        initTitleBar("后备留种记录-显示");
        instance = this;
        if (savedInstanceState == null)
        {
            fragment = new HoubeiShowFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }
    
    @Override
    protected void onDestroy()
    {
        if (instance == this)
        {
            instance = null;
        }
        super.onDestroy();
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
        // The page name matches the one in onResume, so the stats service can pair each start with
        // its end.
        StatService.onPageEnd(this, "后备留种记录-显示");
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        StatService.onPageStart(this, "后备留种记录-显示");
    }
    
    private void initTitleBar(String titleMsg)
    {
        TextView titleTextView = (TextView) findViewById(R.id.tv_title);
        titleTextView.setText(titleMsg);
        ImageButton backImageButton = (ImageButton) findViewById(R.id.ib_back);
        ImageButton rightImageButton = (ImageButton) findViewById(R.id.ib_home);
        backImageButton.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        rightImageButton.setImageResource(R.drawable.add_bg);
        rightImageButton.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                MyApplication myApplication = (MyApplication) getApplication();
                // The role must be a numeric string: trim removes surrounding spaces, and
                // Integer.parseInt throws NumberFormatException on anything else. Example: " 3 "
                // becomes 3, which is then compared with VISITOR_ROLE.
                String role = myApplication.getRole().trim();
                if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE)
                {
                    ToastUtil.showToast(HoubeiliuzhongShowActivity.this, R.string.visitor_no_auth);
                }
                else
                {
                    Intent intent = new Intent(HoubeiliuzhongShowActivity.this, HoubeiLiuzhongAddActivity.class);
                    // No finish here, so this list stays underneath and the form's own right
                    // button can clear back to it.
                    startActivity(intent);
                }
                
            }
        });
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // No request code has its own case, so every successful result is ignored.
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                default:
                    break;
            }
        }
    }
}
