/*
 * Shows the title and body of a PigSchoolBean passed in the intent under "bean", with a back icon
 * that closes the screen. The extra must be present: its getters are called right after the cast,
 * with no check in between.
 */
package com.zenronia.byz.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.bean.PigSchoolBean;

public class PigSchoolViewDetail extends Activity {

    private TextView title;
    private ImageView back;
    private TextView body;
   
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yzxt_detail);
		PigSchoolBean bean =(PigSchoolBean) getIntent().getSerializableExtra("bean");//获得上次页面传进来的值

		title = (TextView) findViewById(R.id.titleTV);
		back = (ImageView) findViewById(R.id.backIV);
		body = (TextView) findViewById(R.id.body);
		
		title.setText(bean.getTitle());
		body.setText(bean.getBody());
		
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
	}
	
	
	

}
