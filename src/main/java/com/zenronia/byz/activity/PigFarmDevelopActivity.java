/*
 * Shows a grid of farm-development shortcuts, each opening another activity when tapped. Parallel
 * arrays of icon, label and target class are copied into lists, a fixed item count decides how
 * many grid cells exist, and getData turns each cell into an image/text map for the adapter. Cells
 * past the icon list become transparent placeholders that ignore taps. The header shows the
 * district and farm names taken from the application object.
 */
package com.zenronia.byz.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.activity2.FileTaiLinActivity;
import com.zenronia.byz.adapter.ProduceManagelistAdapter;
import com.zenronia.byz.util.ActivityJumpUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 猪场开发模块
 */
public class PigFarmDevelopActivity extends ActionBarActivity implements View.OnClickListener {
	// 各项界面显示默认全部为false
	Boolean[] isgone = new Boolean[] { false, false, false, false };
	// 每一项图标所对应的序号
	List<Integer> mList = new ArrayList<Integer>();
	// 图标
	List<Integer> icons = new ArrayList<Integer>();
	// 图标上显示的文字内容
	List<String> iconNames = new ArrayList<String>();
	// 跟每一项显示对应的Activity
	List<Class> clss = new ArrayList<Class>();
	private GridView gridview;
	/**
	 * icon, iconName and cls are matched by index, so an entry added to one must be added at the
	 * same position in the other two.
	 */
	private int[] icon = { R.drawable.icon_filemanage,R.drawable.icon_tailinjiegou };
	private String[] iconName = { "档案管理", "胎龄结构",  };
	private Class[] cls = { FileManageActivity.class,FileTaiLinActivity.class, };
	private TextView tv_title,tv_pigfarmname, pigname;
	private ImageButton ib_back,ib_setting;

	private int itemTotalSize;
	private SimpleAdapter simpleAdapter;

	private List<Map<String, Object>> dataList;

	private ProduceManagelistAdapter listAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paramssetactivity);
		UtilsStyle.setTranslateStatusBar(this);
		initview();
	}

	private void initview() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		gridview = (GridView) findViewById(R.id.gridview);
		ib_back = (ImageButton) findViewById(R.id.ib_back);
		ib_setting = (ImageButton) findViewById(R.id.ib_setting);
		ib_setting.setVisibility(View.GONE);

		pigname = (TextView) findViewById(R.id.pigname);
		tv_pigfarmname = (TextView) findViewById(R.id.tv_pigfarmname);
		pigname.setText(((MyApplication) getApplication()).getDistrictName());
		tv_pigfarmname.setText(((MyApplication) getApplication()).getPigfarm());

		tv_title.setText("猪场开发");

		ib_back.setOnClickListener(this);
		ib_setting.setOnClickListener(this);
		dataList = new ArrayList<Map<String, Object>>();
		// geticon and countRowNum must run before getData, which reads the icon lists and loops up
		// to itemTotalSize.
		geticon();// 创建图标List
		countRowNum();
		getData();
		listAdapter = new ProduceManagelistAdapter(this, dataList, 2);
		gridview.setAdapter(listAdapter);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Skips placeholder cells whose position lies past the real icons, so clss.get
				// never goes out of range.
				if (position < icons.size()) {
					ActivityJumpUtil.jumpToTargetUI(PigFarmDevelopActivity.this,clss.get(position));
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			finish();
			break;
		}
	}

	/**
	 * 生成图标
	 */
	private void geticon() {
		// Clearing first keeps repeated calls from doubling the entries.
		icons.clear();
		iconNames.clear();
		clss.clear();
		for (int i = 0; i < icon.length; i++) {
			icons.add(icon[i]);
			iconNames.add(iconName[i]);
			clss.add(cls[i]);
		}
	}

	/**
	 * 设置图标的总数量
	 * 
	 */
	public void countRowNum() {
		// Fixed at 2 to match the two icons; a larger value adds placeholder cells, for example 3
		// gives a third transparent cell with empty text.
		itemTotalSize = 2;

	}

	/**
	 * 
	 * @Title：getData
	 * @Description: 生成列表适配器使用的数据
	 * @return List<Map<String,Object>> 图标及文字数据
	 */
	public List<Map<String, Object>> getData() {
		// Cleared first so that repeated calls rebuild the list instead of appending to it.
		dataList.clear();
		for (int i = 0; i < itemTotalSize; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			// 把图片和图片对应的文字添加进去
			if (i < icons.size() || i >= itemTotalSize) {
				map.put("image", icons.get(i));
				map.put("text", iconNames.get(i));
			} else {
				// 多余的位置用透明图片占位
				map.put("image", R.drawable.transparent);
				map.put("text", "");
			}
			dataList.add(map);
		}

		return dataList;
	}
}
