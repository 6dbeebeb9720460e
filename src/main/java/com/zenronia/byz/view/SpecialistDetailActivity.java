/*
 * Shows the title, introduction and description of a SpecialistClinicBean passed as the
 * serializable extra "bean". The title bar hides the left menu icon and finishes the activity when
 * the back icon is tapped.
 */
package com.zenronia.byz.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.bean.SpecialistClinicBean;

/**
 * 专家门诊详情
 * 
 *
 */
public class SpecialistDetailActivity extends Activity implements View.OnClickListener 
{
	ImageView backIV;
	ImageView leftmeunIV;
	private TextView mTextViewTitle;
	private TextView mTextViewIntroduce;
	private TextView mTextViewDesc;
	TextView titleTV;
	SpecialistClinicBean bean;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.specialist_clinic_detail);
		bean = (SpecialistClinicBean) getIntent().getSerializableExtra("bean");
		initView();
	}

	void initView() 
	{
		initTitleView(getResources().getString(R.string.title_zjmz_detail));

		mTextViewTitle = (TextView) findViewById(R.id.tv_title);
		mTextViewIntroduce = (TextView) findViewById(R.id.tv_content);
		mTextViewDesc = (TextView) findViewById(R.id.tv_desc);

		// When the extra is absent, the text views keep their layout text.
		if (bean != null) 
		{
			mTextViewTitle.setText(bean.getTitle());
			mTextViewIntroduce.setText(bean.getIntroduce());
			mTextViewDesc.setText(bean.getDesc());
		}
	}

	/**
	 * Wires the shared title bar: back closes this screen, and the left menu icon is hidden.
	 */
	public void initTitleView(String title) 
	{
		findViewById(R.id.backIV).setOnClickListener(this);
		findViewById(R.id.leftmeunIV).setVisibility(View.GONE);
		titleTV = (TextView) findViewById(R.id.titleTV);
		titleTV.setText(title);
	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		// 返回
		case R.id.backIV:
			finish();
			break;
		default:
			break;
		}
	}
	
	
}
