/*
 * Hosts ImmuneAddFragment for entering an immunisation record, taking an optional ImmuneBean from
 * the launching intent. The title bar's back button only closes the screen; the right button opens
 * MainActivity and then finishes this one.
 */
package com.zenronia.byz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.fragment.ImmuneAddFragment;
import com.zenronia.byz.model.ImmuneBean;

public class ImmuneAddActivity extends ActionBarActivity
{
    /**
     * Read from the "bean" extra only on a fresh start; after recreation it is not restored and
     * stays null.
     */
    public ImmuneBean bean;
    
    public ImmuneAddFragment fragment = null;
    /**
     * An instance field, not a static one, so it can be reached only through this object.
     */
    public ImmuneAddActivity instance = null; 
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.produce_operate_base);
        initTitleBar("免疫记录-登记");
        instance = this;
        if (savedInstanceState == null)
        {
            fragment = new ImmuneAddFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
            bean = (ImmuneBean)getIntent().getSerializableExtra("bean");
        }
        else
        {
            // On recreation, the fragment that the manager restored is looked up from the
            // container, so no second one is added.
            fragment = (ImmuneAddFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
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
        rightImageButton.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(ImmuneAddActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
    
}
