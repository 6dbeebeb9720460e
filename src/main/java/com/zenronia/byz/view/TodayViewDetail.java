/*
 * Shows the title, date and body of a TodayViewBean received as the serializable extra "bean", and
 * finishes on back.
 */
package com.zenronia.byz.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.bean.TodayViewBean;

/**
 * 今日快点详情界面
 */
public class TodayViewDetail extends Activity {

	private TextView title;
	private ImageView back;
	private TextView time;
	private TextView body;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jrkd_detail);

		// The extra must be present, because the setText calls below use the bean without a null
		// check.
		TodayViewBean bean=(TodayViewBean) getIntent().getSerializableExtra("bean");
		title=(TextView) findViewById(R.id.titleTV);
		back=(ImageView) findViewById(R.id.backIV);
		time=(TextView) findViewById(R.id.time);
		body=(TextView) findViewById(R.id.body);

		title.setText(bean.getTitle());
		time.setText(bean.getDbilldate());
		body.setText(bean.getBody());
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}
