/*
 * Menu screen: a grid of two entries, each opening its own screen, plus a settings button.
 * initview fills parallel lists of icons, names and target classes and pads the grid model to
 * itemTotalSize cells. It then checks for an app update, caches the farm entries from the stored
 * login data in the static hashMap and copies the stored user details into CommonConfigs. onResume
 * records this screen as the main interface in preferences, and a double back press leaves for the
 * launcher.
 */
package com.zenronia.byz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.ProduceManagelistAdapter;
import com.zenronia.byz.util.ActivityJumpUtil;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.SharedPreferencesUtil;
import com.zenronia.byz.util.TerminalUtil;
import com.zenronia.byz.util.UpdateManager;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaderInterActivity extends ActionBarActivity implements View.OnClickListener {
	private TextView tv_title;
	private GridView gridview;
	private List<Map<String, Object>> dataList;
	private ProduceManagelistAdapter listAdapter;
	private SimpleAdapter simpleAdapter;
	private ImageButton ib_back, ib_setting;
	Boolean[] isgone = { false, false, false, false };
	List<Integer> mList = new ArrayList<Integer>();
	List<Integer> icons = new ArrayList<Integer>();
	List<String> iconNames = new ArrayList<String>();
	/**
	 * icons, iconNames and clss are parallel: grid position i shows icons[i] with iconNames[i] and
	 * opens clss[i].
	 */
	List<Class> clss = new ArrayList<Class>();
	
	/**
	 * icon, iconName and cls must have the same length, because geticon loops over icon.length and
	 * indexes the other two with it.
	 */
	private int[] icon = { R.drawable.icon_zhuchangkaifa,
			R.drawable.icon_pianqubaogao };
	private String[] iconName = { "猪场开发", "片区生产报表" };

	private TextView pigname, tv_pigfarmname;
	private Class[] cls = { PigFarmDevelopActivity.class,
			LeaderInterfaceActivity.class };
	SharedPreferencesUtil sp;
	/**
	 * Number of grid cells; cells beyond icons.size() are blank padding.
	 */
	private int itemTotalSize;
	/**
	 * Time of the last first back press in milliseconds; it starts at 0, so the first press always
	 * shows the hint.
	 */
	private long mExitTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paramssetactivity);
		UtilsStyle.setTranslateStatusBar(this);
		initview();
	}

	private void initview() {
		sp = new SharedPreferencesUtil(LeaderInterActivity.this,
				"user_login_info");
		tv_title = (TextView) findViewById(R.id.tv_title);
		gridview = (GridView) findViewById(R.id.gridview);
		ib_back = (ImageButton) findViewById(R.id.ib_back);
		ib_setting = (ImageButton) findViewById(R.id.ib_setting);
		pigname = (TextView) findViewById(R.id.pigname);
		tv_pigfarmname = (TextView) findViewById(R.id.tv_pigfarmname);
		pigname.setText(((MyApplication) getApplication()).getDistrictName());
		tv_pigfarmname.setText(((MyApplication) getApplication()).getPigfarm());
		tv_title.setText("片区管理");
		ib_back.setOnClickListener(this);
		ib_back.setVisibility(View.GONE);
		ib_setting.setOnClickListener(this);
		dataList = new ArrayList<Map<String, Object>>();
		// Order matters: getData reads icons and itemTotalSize, so geticon and countRowNum must
		// run first.
		geticon();
		countRowNum();
		getData();
		listAdapter = new ProduceManagelistAdapter((LeaderInterActivity.this),
				dataList, 2);
		gridview.setAdapter(listAdapter);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Padding cells have no target class, so taps on them are ignored.
				if (position < icons.size()) {
					ActivityJumpUtil.jumpToTargetUI(LeaderInterActivity.this,
							clss.get(position));
				}
			}
		});

		appUpdate();
		initviewaa();
		initviewt();
	}

	/**
	 * Static, so it outlives this screen and is replaced on each initviewaa call; its keys are 0,
	 * 1, 2 and so on, in the order of the kept entries.
	 */
	public static HashMap<Integer, Object> hashMap;

	private void initviewaa() {
		hashMap = new HashMap<Integer, Object>();
		SharedPreferencesUtil sp = new SharedPreferencesUtil(
				LeaderInterActivity.this, "user_login_info");
		// A missing or unparsable value throws JSONException and leaves the map empty. An entry
		// without pk_pigfarm is skipped like one whose pk_pigfarm is empty.
		String array1 = sp.getString("loginData");
		try {
			JSONArray jsonArray = new JSONArray(array1);
			int k = 0;
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.optJSONObject(i);
				// Keys stay consecutive: for entries A (with pk_pigfarm), B (empty) and C (with),
				// A gets key 0 and C gets key 1.
				if (!jsonObject.optString("pk_pigfarm").equals("")) {
					hashMap.put(k, jsonObject);
					k++;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void initviewt() {

		// Overwrites the static CommonConfigs fields with the stored login details each time this
		// screen is created.
		CommonConfigs.imei = TerminalUtil.getImei(this);
		CommonConfigs.NIKE_NAME = sp.getString("nike_name_key");
		CommonConfigs.USER_NAME = sp.getString("user_name_key");
		CommonConfigs.IS_REGISTER_PIGFARM = sp
				.getString("register_pigfarm_key");
		CommonConfigs.USER_ICON_URL = sp.getString("user_icon_url_key");
		String role = sp.getString("role_key");

		// An empty role leaves CommonConfigs.ROLE unchanged; a non-numeric one makes parseInt
		// throw NumberFormatException.
		if (!role.equals("")) {
			CommonConfigs.ROLE = Integer.parseInt(role);
		}

	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.ib_back:
			finish();
			break;

		case R.id.ib_setting:
			Intent intent = new Intent(this, UserInfoActivity.class);
			intent.putExtra("isLeader", true);
			startActivity(intent);
			break;
		}

	}

	private void appUpdate() {
		UpdateManager um = new UpdateManager(LeaderInterActivity.this, true);
		um.checkSoftwareUpdate();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SharedPreferencesUtil loginSP = new SharedPreferencesUtil(
				LeaderInterActivity.this, "user_login_info");
		// Written with value 2 on every return to this screen, not only when it is created.
		loginSP.putInt(CommonConfigs.MAININTERFACE, 2);
		loginSP.commit();

	}

	private void geticon() {
		icons.clear();
		iconNames.clear();
		clss.clear();
		for (int i = 0; i < icon.length; i++) {
			icons.add(icon[i]);
			iconNames.add(iconName[i]);
			clss.add(cls[i]);
		}

	}

	public void countRowNum() {
		// Fixed at two, equal to icon.length, so getData adds no padding cells.
		this.itemTotalSize = 2;
	}

	// 获取图标
	public List<Map<String, Object>> getData() {
		// Builds one map per cell with the keys image and text; cells past icons.size() get a
		// transparent image and empty text.
		dataList.clear();
		for (int i = 0; i < itemTotalSize; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			if (i < icons.size()) {
				map.put("image", icons.get(i));
				map.put("text", iconNames.get(i));
			} else if (i >= icons.size() && i < itemTotalSize) {
				map.put("image", R.drawable.transparent);
				map.put("text", "");

			}
			dataList.add(map);
		}
		return dataList;
	}

	/**
	 * Consumes every back key event, down and up alike, so the system never handles back here;
	 * other keys get the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isKeyDownExist = false;
		// keycode=4,表示点击了返回键
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// 第一次按下
			if (event.getAction() == KeyEvent.ACTION_DOWN
					&& event.getRepeatCount() == 0) {
				// 判断两次点击时间差
				if ((System.currentTimeMillis() - mExitTime) > 2000) {
					// The second press must come within 2000 ms of the first; a later press counts
					// as a new first press.
					Toast.makeText(LeaderInterActivity.this, "再按一次,退出系统", Toast.LENGTH_SHORT).show();
					mExitTime = System.currentTimeMillis();
				} else {
					// 退出时清空静态数据
					if (CommonConfigs.STAFF_LIST != null) {
						CommonConfigs.STAFF_LIST = null;
					}
					if (CommonConfigs.DIE_LIST != null) {
						CommonConfigs.DIE_LIST = null;
					}
					if (CommonConfigs.LIMT_LIST != null) {
						CommonConfigs.LIMT_LIST = null;
					}
					if (CommonConfigs.PIGPEN_LIST != null) {
						CommonConfigs.PIGPEN_LIST = null;
					}

					// Opens the launcher and then finishes this screen.
					Intent startMain = new Intent(Intent.ACTION_MAIN); // 没有返回数据的意图
					startMain.addCategory(Intent.CATEGORY_HOME); // 添加一个类别
					startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(startMain); // 启动activity
					finish();
				}
			}
			isKeyDownExist = true;
		} else {
			isKeyDownExist = super.onKeyDown(keyCode, event);
		}
		return isKeyDownExist;
	}

}
