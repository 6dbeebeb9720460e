/*
 * Hosts ImmuneSearchBatchFragment for searching immunisation records by batch. It keeps a static
 * handle to the current screen, which onDestroy clears only if it still points here.
 */
package com.zenronia.byz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.fragment.ImmuneSearchBatchFragment;
import com.zenronia.byz.util.UtilsStyle;

public class ImmuneBatchSearchActivity extends ActionBarActivity
{
    
    public static ImmuneBatchSearchActivity instance = null;
    /**
     * Set only on a fresh start; after recreation it stays null.
     */
    public ImmuneSearchBatchFragment fragment = null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.produce_operate_base);
        UtilsStyle.setTranslateStatusBar(this);
        initTitleBar("免疫记录-查询");
        instance = this;
        if (savedInstanceState == null)
        {
            fragment = new ImmuneSearchBatchFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }
    
    @Override
    protected void onDestroy()
    {
        // The identity check keeps a newer instance's handle when an older instance is destroyed
        // after it was created.
        if (instance == this)
        {
            instance = null;
        }
        super.onDestroy();
    }
    
    private void initTitleBar(String titleMsg)
    {
        TextView titleTextView = (TextView) findViewById(R.id.tv_title);
        titleTextView.setText(titleMsg);
        ImageButton backImageButton = (ImageButton) findViewById(R.id.ib_back);
        ImageButton rightImageButton = (ImageButton) findViewById(R.id.ib_home);
        // The right button is hidden before its listener is attached, which leaves back as the
        // only visible title-bar action.
        rightImageButton.setVisibility(View.GONE);
        backImageButton.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        rightImageButton.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(ImmuneBatchSearchActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
    
}
