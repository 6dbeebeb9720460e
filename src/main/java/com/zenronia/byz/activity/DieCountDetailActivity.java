/*
 * Shows a two-column table built from data the caller puts in the starting intent. The
 * serializable itemBeans extra supplies the String[] rows, which sit under two fixed header cells.
 * The title is taken from the typeName extra, with a fixed text used when that extra is null or
 * empty. Without itemBeans the table is left as the layout defines it. The back button closes the
 * screen and the home button is hidden.
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.FamilyAdapter;
import com.zenronia.byz.model.TableBaseDataBean;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.List;

public class DieCountDetailActivity extends Activity implements View.OnClickListener {
	TableFixHeaders tableFixHeaders;
	FamilyAdapter baseTableAdapter;
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2; 
	int totalCount;
	List<String> headList;
	List<String> countList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.die_count_detail);
		UtilsStyle.setTranslateStatusBar(this);
		initView();
	}

	/**
	 * 初始化视图
	 */
	void initView() {
		// This is an unchecked cast, so the caller must put an ArrayList of String[] under
		// itemBeans. Each row should have two cells to match the headers.
		ArrayList<String[]> arrayList = (ArrayList<String[]>) getIntent().getSerializableExtra("itemBeans");
		TextView title = (TextView) findViewById(R.id.tv_title);
		// typeName is read on each check. A null or "" value falls back to the default title.
		if (getIntent().getStringExtra("typeName")!=null&&!getIntent().getStringExtra("typeName").equals("")) {
			title.setText(getIntent().getStringExtra("typeName"));
		}
		else {
			title.setText("死亡统计详情");
		}
		ImageButton backButton = (ImageButton) findViewById(R.id.ib_back);
		ImageButton homeButton = (ImageButton) findViewById(R.id.ib_home);
		backButton.setOnClickListener(this);
		homeButton.setVisibility(View.GONE);
		tableFixHeaders = (TableFixHeaders) findViewById(R.id.table);
		if (arrayList!=null) {
			List<String> headList = new ArrayList<String>();
			headList.add("猪只类别");
			headList.add("死亡头数");
			TableBaseDataBean bean = new TableBaseDataBean();
			bean.bodyList = arrayList;
			bean.headList = headList;
			tableFixHeaders.setVisibility(View.VISIBLE);
			baseTableAdapter = new FamilyAdapter(this,tableItemWidth);
			tableFixHeaders.setAdapter(baseTableAdapter);
			baseTableAdapter.addData(bean);
		}

	}

	/**
	 * One width per column, matching the two header entries.
	 */
	int[] tableItemWidth = new int[] { 180, 180};

	List<String[]> list = null;


	// 返回
	public void back(View view) {
		finish();
	}
	 
	@SuppressLint("InlinedApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			finish();
			break;
		case R.id.ib_home:
			Intent intent = new Intent(this,MainActivity.class);
			startActivity(intent);
			finish();
			break;

		default:
			break;
		}
	}

}
