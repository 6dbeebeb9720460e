/*
 * Shows one material's details, hosting a SwarchivesShowFragment under a search field and a
 * horizontal two-item action grid. Text typed into the search field is passed to the fragment's
 * viewHold.reRearch, either from a tap on the search label or from the keyboard's search action;
 * empty input shows a toast instead. The public setgonestate reveals the grid's scroll view and
 * fills it from getData, which also records in checkGoto whether each item opens its add screen
 * from cls1 or its show screen from cls2. A grid click sends the first fragment item's fields as
 * wuliao_* extras to the chosen screen. Results with request code 2 are passed on to the fragment.
 */
package com.zenronia.byz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.HorizontalListAdapter;
import com.zenronia.byz.fragment.SwarchivesShowFragment;
import com.zenronia.byz.model.SwarchivesBean;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 物料明细界面
 *
 */
public class SwarchivesShowActivity extends ActionBarActivity {
	public static SwarchivesShowActivity instance = null;
	public SwarchivesShowFragment fragment = null;
	EditText searchEditText;
	TextView tv_search;
	private GridView gridView;
	public HorizontalScrollView	scrollview;
	private List<Map<String, Object>> dataList;
	private HorizontalListAdapter listAdapter;
	/**
	 * cls1, cls2 and checkGoto are indexed like the grid items: position 0 is the procurement item
	 * and position 1 the acquisition item in every array.
	 */
	private Class cls1[] = { SwprocurementAddActivity.class,
			WlacquisitionAddActivity.class };
	private Class cls2[] = { SwprocurementShowActivity.class,
			WlacquisitionShowActivity.class };
	/**
	 * For the grid item at the same index, true opens the cls1 screen and false the cls2 screen;
	 * getData rewrites these entries each time the grid is filled.
	 */
	private Boolean checkGoto[] = { true, true };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.produce_operate_show_input_search);
		UtilsStyle.setTranslateStatusBar(this);
		searchEditText = (EditText) findViewById(R.id.edit_search);
		tv_search = (TextView) findViewById(R.id.tv_search);
		tv_search.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String cname = searchEditText.getText().toString();
				// Only non-empty text starts a search; text made only of spaces still counts as
				// non-empty and is sent.
				if (cname != null && !cname.equals("")) {
					fragment.viewHold.reRearch(cname);
				} else {
					ToastUtil.showToast(SwarchivesShowActivity.this, "请输入耳牌号！");
				}
			}
		});
		searchEditText
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						boolean ret = false;
						// Only the IME search action is consumed; other actions return false so
						// the system handles them as usual.
						if (actionId == EditorInfo.IME_ACTION_SEARCH) {
							((InputMethodManager) searchEditText.getContext()
									.getSystemService(
											Context.INPUT_METHOD_SERVICE))
									.hideSoftInputFromWindow(getWindow()
											.getCurrentFocus().getWindowToken(),
											InputMethodManager.HIDE_NOT_ALWAYS);
							// 写上要对回车键响应后的逻辑代码
							String cname = searchEditText.getText().toString();
							if (cname != null && !cname.equals("")) {
								fragment.viewHold.reRearch(cname);
							} else {
								ToastUtil.showToast(SwarchivesShowActivity.this,
										"请输入耳牌号！");
							}
							// The action is reported as handled whether or not the text was empty.
							ret = true;
						}
						return ret;
					}
				});
		initTitleBar("物料档案");

		instance = this;
		if (savedInstanceState == null) {
			fragment = new SwarchivesShowFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, fragment).commit();
		} else {
			fragment = (SwarchivesShowFragment) getSupportFragmentManager()
					.findFragmentById(R.id.container);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "物料管理-物料明细");
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "物料管理-物料明细");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
	}

	/**
	 * Builds one map per grid item with the keys image, text and colcor for the adapter, and as a
	 * side effect sets checkGoto. Item 0 always gets the normal icon, the highlight color and
	 * true. Item 1 depends on the first bean's inventory: "5" parses to 5, which is greater than
	 * 0, giving the normal icon and true; "0" or a negative number gives the grey icon, the title
	 * color and false. The list needs a first element whose inventory parses as an integer, or the
	 * call throws.
	 */
	public List<Map<String, Object>> getData(List<SwarchivesBean> SwarchivesList) {
		// cion和iconname的长度是相同的，这里任选其一都可以
		List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
		// icon1 holds the normal images and icon2 the images for an unavailable item, both indexed
		// like cls1.
		int icon1[] = { R.drawable.swprocurement,
				R.drawable.wlacquisition };
		int icon2[] = { R.drawable.swprocurement_unnormal,
				R.drawable.wlacquisition_unnormal };
		String iconName[] = { getResources()
				.getString(R.string.title_swprocurement),
				getResources().getString(R.string.title_wlacquistion)
		};
		int colcor[] = { R.color.produce_title_text,
				R.color.produce_title_text };

		// The bound is icon1.length, two, which matches cls1, cls2 and checkGoto, so every index
		// stays in range.
		for (int i = 0; i < icon1.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			if (i == 1) {
				if (Integer.parseInt(SwarchivesList.get(0).getInventory()) > 0) {
					map.put("image", icon1[i]);
					colcor[i] = R.color.produce_gridview_text;
					checkGoto[i] = true;
				} else {
					map.put("image", icon2[i]);
					colcor[i] = R.color.produce_title_text;
					checkGoto[i] = false;
				}
			} else {
				map.put("image", icon1[i]);
				colcor[i] = R.color.produce_gridview_text;
				checkGoto[i] = true;
			}
			map.put("text", iconName[i]);
			map.put("colcor", colcor[i]);
			dataList.add(map);
		}
		return dataList;
	}

	/** 初始化标题栏 */
	private void initTitleBar(String titleMsg) {
		TextView titleTextView = (TextView) findViewById(R.id.tv_title);
		titleTextView.setText(titleMsg);
		// The grid and scroll view are found here because setGridView needs gridView right away
		// and setgonestate later needs scrollview.
		gridView = (GridView) findViewById(R.id.grid);
		scrollview = (HorizontalScrollView) findViewById(R.id.scrollview1);
		setGridView();
		ImageButton backImageButton = (ImageButton) findViewById(R.id.ib_back);
		ImageButton rightImageButton = (ImageButton) findViewById(R.id.ib_home);
		backImageButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// This page has no right-hand title action, so the button is removed from the layout.
		rightImageButton.setVisibility(View.GONE);
	}

	/**
	 * listAdapter exists only after setGridView has run from onCreate, so this must be called
	 * after onCreate. The maps come fresh from getData, which also refreshes checkGoto before the
	 * next click.
	 */
	public void setgonestate(List<SwarchivesBean> SwarchivesList) {
		scrollview.setVisibility(View.VISIBLE);
		List<Map<String, Object>> mList = getData(SwarchivesList);
		listAdapter.addDatas(mList, true);
	}

	/**
	 * Sizes the grid so every item fits in one row inside the horizontal scroll view. Each column
	 * is 70 dp turned into pixels by the screen density: with two items at density 2.0, each
	 * column is 140 px and the grid is 280 px wide.
	 */
	private void setGridView() {
		// 动态计算GRIDVIEW的宽度：列数 × 列宽
		int size = cls1.length;
		int length = 70;
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		float density = dm.density;
		int gridviewWidth = (int) (size * (length) * density);
		int itemWidth = (int) (length * density);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				gridviewWidth, LinearLayout.LayoutParams.FILL_PARENT);
		gridView.setLayoutParams(params);// 设置Gridview的布局
		gridView.setColumnWidth(itemWidth);// 设置列表项宽
		gridView.setHorizontalSpacing(5);// 设置列表项水平间距
		gridView.setStretchMode(GridView.NO_STRETCH);

		gridView.setNumColumns(size);
		// 设置列数量=列表集合数
		listAdapter = new HorizontalListAdapter(SwarchivesShowActivity.this,
				dataList);
		// Items show only once setgonestate has given the adapter data.
		gridView.setAdapter(listAdapter);
		gridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 is the clicked position, which indexes checkGoto, cls1 and cls2 together.
				if (checkGoto[arg2]) {
					MyApplication application = (MyApplication) SwarchivesShowActivity.this
							.getApplication();
					String role = application.getRole().trim();
					// Visitors get a toast instead of opening an add screen.
					if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE) {
						ToastUtil.showToast(SwarchivesShowActivity.this,
								R.string.visitor_no_auth);
					} else {
						Intent intent = new Intent(SwarchivesShowActivity.this,
								cls1[arg2]);
						SwarchivesBean swarchivesBean = new SwarchivesBean();
						// The extras always come from the fragment adapter's first item, whichever
						// grid item was clicked, so that adapter must hold at least one item.
						swarchivesBean = fragment.viewHold.adapter.items
								.get(0);
						intent.putExtra("wuliao_id",
								swarchivesBean.getPk_yz_pd_swarchives());
						intent.putExtra("wuliao_name", swarchivesBean.getCname());
						intent.putExtra("wuliao_leibie",
								swarchivesBean.getInvname());
						intent.putExtra("wuliao_mingxi",
								swarchivesBean.getInvnames());
						intent.putExtra("wuliao_unit", swarchivesBean.getUnit());
						SwarchivesShowActivity.this.startActivity(intent);
					}
				} else if (!checkGoto[arg2]) {
					Intent intent = new Intent(SwarchivesShowActivity.this,
							cls2[arg2]);
					SwarchivesBean swarchivesBean = new SwarchivesBean();
					swarchivesBean = fragment.viewHold.adapter.items.get(0);
					intent.putExtra("wuliao_id",
							swarchivesBean.getPk_yz_pd_swarchives());
					intent.putExtra("wuliao_name", swarchivesBean.getCname());
					intent.putExtra("wuliao_leibie", swarchivesBean.getInvname());
					intent.putExtra("wuliao_mingxi", swarchivesBean.getInvnames());
					intent.putExtra("wuliao_unit", swarchivesBean.getUnit());
					SwarchivesShowActivity.this.startActivity(intent);
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Only RESULT_OK with code 2 and a non-null intent passes the returned list and the
			// selected bean to the fragment.
			case 2:
				if (data != null) {
					List<SwarchivesBean> swarchivesBeans = (List<SwarchivesBean>) data
							.getSerializableExtra("list");
					SwarchivesBean bean = (SwarchivesBean) data
							.getSerializableExtra("bean");
					fragment.viewHold.getSearchResult(swarchivesBeans, bean);
				}
				break;
			default:
				break;
			}
		}
	}

}
