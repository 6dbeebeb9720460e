/*
 * Batch detail screen for commodity pigs: a search box and a search button send a non-empty batch
 * number to the hosted fragment's viewHold.reRearch, and a horizontal grid of four operation tiles
 * opens another screen for the first listed batch. Callers pass ModeBean lists to setgonestate.
 * getData turns their type codes into tile icons and colours, and fills checkGoto, which decides
 * for each position whether a tap opens a cls1 or a cls2 activity. onCreate builds the grid and
 * its adapter through initTitleBar before the fragment is attached, so setgonestate needs onCreate
 * to have run first. The static instance field points at the live activity until it is destroyed.
 */
package com.zenronia.byz.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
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
import com.zenronia.byz.fragment.BatchArchivesShowFragment;
import com.zenronia.byz.model.BatchArchivesBean;
import com.zenronia.byz.model.ModeBean;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 商品猪管理-批次明细
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class BatcharchivesShowActivity extends ActionBarActivity {

	private GridView gridView; // 导航栏
	private HorizontalListAdapter listAdapter; // 适配器
	public HorizontalScrollView scrollview; // 第一个gridview的滚动view
	public BatchArchivesShowFragment fragment = null;
	public static BatcharchivesShowActivity instance = null;

	/**
	 * cls1 and cls2 are indexed by grid position, in the same tile order getData builds: sale,
	 * transfer, dielimt, houbei. setGridView uses cls1.length as the column count, so both arrays
	 * must stay as long as the tile arrays in getData.
	 */
	private Class[] cls1 = new Class[] { SaleAdd2Activity.class,
			TransferGroupAddActivity.class, DielimtAddActivity.class,
			HoubeiLiuzhongAddActivity.class };
	private Class[] cls2 = new Class[] { SaleShowActivity.class,
			TransferGroupShowActivity.class, DielimtShowActivity.class,
			HoubeiliuzhongShowActivity.class };
	/**
	 * Slots are reset at the start of getData, so only the types in the latest list unlock a
	 * slot.
	 */
	private Boolean[] checkGoto = new Boolean[] { false, false, false, false };
	/**
	 * Starts empty and is only handed to the adapter at construction; getData builds and returns
	 * its own local list instead of filling this one.
	 */
	private List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
	EditText searchEditText;
	TextView tv_search;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.produce_operate_show_input_search); // 设置layout资源文件
		UtilsStyle.setTranslateStatusBar(this);
		searchEditText = (EditText) findViewById(R.id.edit_search);
		searchEditText.setHint("请输入批次号");

		tv_search = (TextView) findViewById(R.id.tv_search);
		tv_search.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String cname = searchEditText.getText().toString();
				// getText().toString() does not return null, so this check only rejects the empty
				// string; whitespace-only input is still searched.
				if (cname != null && !cname.equals("")) {
					fragment.viewHold.reRearch(cname);
				} else {
					ToastUtil.showToast(BatcharchivesShowActivity.this,
							"请输入批次号！");
				}

			}
		});

		/* 此处软键盘为搜索，设置监听事件 */
		searchEditText
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						boolean isHandle = false;
						// Only the keyboard's search action is handled; returning false for any
						// other action leaves it to the editor's default handling.
						if (actionId == EditorInfo.IME_ACTION_SEARCH) {
							/* 隐藏软键盘 */
							((InputMethodManager) searchEditText.getContext()
									.getSystemService(
											Context.INPUT_METHOD_SERVICE))
									.hideSoftInputFromWindow(getWindow()
											.getCurrentFocus().getWindowToken(),
											InputMethodManager.HIDE_NOT_ALWAYS);
							String cname = searchEditText.getText().toString();
							if (cname != null && !cname.equals("")) {
								fragment.viewHold.reRearch(cname);
							} else {
								ToastUtil.showToast(
										BatcharchivesShowActivity.this, "请输入批次号！");
							}
							isHandle = true;
						}
						return isHandle;
					}
				});
		// initTitleBar creates listAdapter through setGridView, which setgonestate later depends
		// on.
		initTitleBar("商品猪管理");

		instance = this;
		// On recreation the fragment manager restores the existing fragment, so a new one is added
		// only on first creation; otherwise the restored one is looked up again.
		if (savedInstanceState == null) {
			fragment = new BatchArchivesShowFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, fragment).commit();
		} else {
			fragment = (BatchArchivesShowFragment) getSupportFragmentManager()
					.findFragmentById(R.id.container);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Page tracking is paired with onPageStart in onResume, and both calls must use the same
		// page label.
		StatService.onPageEnd(this, "商品猪管理-批次明细");
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "商品猪管理-批次明细");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared only when it still refers to this object, so a newer activity that has already
		// registered itself is left in place.
		if (instance == this) {
			instance = null;
		}
	}

	/**
	 * Example: types "9" and "7" unlock positions 0 and 2, which get the normal icon,
	 * produce_gridview_text and checkGoto true; positions 1 and 3 keep the _unnormal icon and
	 * produce_title_text. Unknown codes are ignored and duplicates set the same slot again. A
	 * non-numeric type makes Integer.valueOf throw NumberFormatException.
	 */
	public List<Map<String, Object>> getData(List<ModeBean> list) {
		List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();

		String[] iconName = { getResources().getString(R.string.sale),
				getResources().getString(R.string.transfer_pigtype),
				getResources().getString(R.string.dielimt),
				getResources().getString(R.string.houbeiliuzhong) };
		int[] icon = { R.drawable.sale, R.drawable.transfer_pigtype,
				R.drawable.dielimt, R.drawable.houbei };
		int[] icon1 = { R.drawable.sale_unnormal,
				R.drawable.transfer_pigtype_unnormal,
				R.drawable.dielimt_unnormal, R.drawable.houbei_unnormal };
		int[] colcor = { R.color.produce_title_text,
				R.color.produce_title_text, R.color.produce_title_text,
				R.color.produce_title_text };
		// Clears any unlocks from an earlier list before the new one is applied.
		for (int i = 0; i < checkGoto.length; i++) {
			checkGoto[i] = false;
		}
		for (int i = 0; i < list.size(); i++) {
			int type = Integer.valueOf(list.get(i).type);
			switch (type) {
			case 9:
				icon1[0] = icon[0];
				checkGoto[0] = true;
				colcor[0] = R.color.produce_gridview_text;
				break;
			case 8:
				icon1[1] = icon[1];
				checkGoto[1] = true;
				colcor[1] = R.color.produce_gridview_text;
				break;
			case 7:
				icon1[2] = icon[2];
				checkGoto[2] = true;
				colcor[2] = R.color.produce_gridview_text;
				break;
			case 10:
				icon1[3] = icon[3];
				checkGoto[3] = true;
				colcor[3] = R.color.produce_gridview_text;
				break;
			default:
				break;
			}
		}

		// One map per tile, in fixed position order, so map i always matches cls1[i], cls2[i] and
		// checkGoto[i].
		for (int i = 0; i < icon.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("image", icon1[i]);
			map.put("text", iconName[i]);
			map.put("colcor", colcor[i]);
			dataList.add(map);
		}
		return dataList;
	}

	private void initTitleBar(String titleMsg) {
		TextView titleTextView = (TextView) findViewById(R.id.tv_title);
		titleTextView.setText(titleMsg);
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
		rightImageButton.setVisibility(View.GONE);

	}

	/**
	 * Shows the tile strip and passes the freshly built tiles to the adapter with the flag true.
	 */
	public void setgonestate(List<ModeBean> list) {
		scrollview.setVisibility(View.VISIBLE);
		List<Map<String, Object>> mList = getData(list);
		listAdapter.addDatas(mList, true);
	}

	@SuppressWarnings("deprecation")
	private void setGridView() {
		int size = cls1.length;
		// Tile width in dp. Example at density 2.0: the grid is 4 × (70 + 2) × 2 = 576 px wide and
		// each column is 140 px.
		int length = 70;

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		float density = dm.density;

		int gridviewWidth = (int) (size * (length + 2) * density);
		int itemWidth = (int) (length * density);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				gridviewWidth, LinearLayout.LayoutParams.FILL_PARENT);
		// A fixed total width wider than the screen, set inside the HorizontalScrollView, is what
		// lets the grid lay its columns out in one scrolling row.
		gridView.setLayoutParams(params); // 设置GirdView布局参数,横向布局的关键
		gridView.setColumnWidth(itemWidth); // 设置列表项宽
		// This spacing is in raw pixels, unlike the density-scaled widths above.
		gridView.setHorizontalSpacing(5); // 设置列表项水平间距
		gridView.setStretchMode(GridView.NO_STRETCH);
		gridView.setNumColumns(size); // 设置列数量=列表集合数
		listAdapter = new HorizontalListAdapter(this, dataList);
		gridView.setAdapter(listAdapter);
		gridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// An unlocked tile opens the cls1 screen, but the visitor role is refused. The
				// role string must parse as an integer or parseInt throws.
				if (checkGoto[position]) {
					MyApplication myApplication = (MyApplication) getApplication();
					String role = myApplication.getRole().trim();
					if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE) {
						ToastUtil.showToast(BatcharchivesShowActivity.this,
								R.string.visitor_no_auth);
					} else {
						Intent intent = new Intent(
								BatcharchivesShowActivity.this,
								cls1[position]);
						// Always uses the first batch in the fragment's list; get(0) throws
						// IndexOutOfBoundsException if that list is empty.
						BatchArchivesBean bean = fragment.viewHold.adapter.batchArchives
								.get(0);
						intent.putExtra("cfarm", bean.getBthno());
						intent.putExtra("pigpen", bean.getRegnm());
						intent.putExtra("pk_pigpen", bean.getPk_regnm());
						intent.putExtra("pigtype", bean.getPk_pk_vtype());
						intent.putExtra("pigtypename", bean.getPk_vtype());
						intent.putExtra("incnt", bean.getIncnt());
						intent.putExtra("pk_otbth",
								bean.getPk_yz_pd_batch());
						intent.putExtra("inday", bean.getInday());
						intent.putExtra("birthdate", bean.getDbilldate());
						intent.putExtra("skip", true);
						startActivity(intent);
					}
				} else if (!checkGoto[position]) {
					Intent intent = new Intent(BatcharchivesShowActivity.this,
							cls2[position]);
					BatchArchivesBean bean = fragment.viewHold.adapter.batchArchives
							.get(0);
					intent.putExtra("cfarm", bean.getBthno());
					intent.putExtra("pigpen", bean.getRegnm());
					intent.putExtra("pk_pigpen", bean.getPk_regnm());
					intent.putExtra("pigtype", bean.getPk_pk_vtype());
					intent.putExtra("pigtypename", bean.getPk_vtype());
					intent.putExtra("pk_otbth",
							bean.getPk_yz_pd_batch());
					intent.putExtra("incnt", bean.getIncnt());
					intent.putExtra("skip", true);
					startActivity(intent);
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			default:
				break;
			}
		}
	}

}
