/*
 * Shows one sow's archive record through a hosted PigArchivesShowFragment, lets the user rerun the
 * fragment's search by ear tag number, and offers a horizontally scrolling toolbar of eight
 * operations. initTitleBar builds the toolbar empty. setgonestate later fills it through getData,
 * which also records in checkGoto which operations are enabled. Tapping an enabled cell opens the
 * matching add screen from cls1. Tapping any other cell opens the matching show screen from cls2.
 * Both kinds of screen are fed from the first archive bean held by the fragment's adapter.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.HorizontalListAdapter;
import com.zenronia.byz.fragment.PigArchivesShowFragment;
import com.zenronia.byz.model.ModeBean;
import com.zenronia.byz.model.PigArchivesBean;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;
import com.zenronia.byz.view.HorizontalScrollBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PigarchivesSownShowActivity extends ActionBarActivity {

	/**
	 * Set in onCreate and cleared in onDestroy only while it still points at this object, so other
	 * classes can reach the live screen.
	 */
	public static PigarchivesSownShowActivity instance = null;

	public PigArchivesShowFragment fragment = null;

	private GridView gridView;

	/**
	 * 水平方向List布局适配器（工具条）
	 */
	private HorizontalListAdapter listAdapter;

	/**
	 * Add screens, one per toolbar cell. Index i matches iconName, icon and checkGoto at the same
	 * index in getData, so all these arrays must keep the same order and a length of eight.
	 */
	private Class[] cls1 = { BreedingAddActivity.class, PregnancyAddActivity.class, FarrowAddActivity.class,
			WeanAddActivity.class, TransferPigpenAddActivity.class, DielimtAddActivity.class, SaleAdd2Activity.class,BeiBiaoAddActivity.class};

	/**
	 * Show screens opened for cells that are not enabled, indexed the same way as cls1.
	 */
	private Class[] cls2 = { BreedingShowActivity.class, PregnancyShowActivity.class, FarrowShowActivity.class,
			WeanShowActivity.class, TransferPigpenShowActivity.class, DielimtShowActivity.class, SaleShowActivity.class,BeiBiaoShowActivity.class };

	/**
	 * Per-cell flag: true sends a tap to cls1, false sends it to cls2. Each getData call replaces
	 * it with a fresh all-false array.
	 */
	private Boolean[] checkGoto = { false, false, false, false, false, false, false,false };

	/**
	 * Starts empty and is handed to the adapter in setGridView. getData builds its own separate
	 * list rather than filling this one.
	 */
	private List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();

	/**
	 * gridView父容器（工具条）
	 */
	public HorizontalScrollBar scrollview;

	EditText searchEditText;

	TextView tv_search;

	ImageView img_left, img_right;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sown_show_input_search);
		UtilsStyle.setTranslateStatusBar(this);
		searchEditText = (EditText) findViewById(R.id.edit_search);
		searchEditText.setHint("请输入耳牌号");
		tv_search = (TextView) findViewById(R.id.tv_search);
		img_left = (ImageView) findViewById(R.id.img_left);
		img_right = (ImageView) findViewById(R.id.img_right);
		img_left.setVisibility(View.GONE);

		tv_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				String cname = searchEditText.getText().toString();
				// toString() on the editor text does not give null, so the empty check decides;
				// whitespace-only input is still sent as a search.
				if (cname != null && !cname.equals("")) {
					// fragment is assigned at the end of onCreate, before any click can arrive.
					fragment.viewHold.reRearch(cname);

				} else {
					ToastUtil.showToast(PigarchivesSownShowActivity.this, "请输入耳牌号！");
				}
			}
		});

		searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard's search action is handled; returning false leaves other
				// actions to default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {

					((InputMethodManager) searchEditText.getContext()
							.getSystemService(Context.INPUT_METHOD_SERVICE))
							.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(),
									InputMethodManager.HIDE_NOT_ALWAYS);
					// Same rule as the search button: empty input shows a toast instead of
					// searching.
					String cname = searchEditText.getText().toString();
					if (cname != null && !cname.equals("")) {
						fragment.viewHold.reRearch(cname);

					} else {
						ToastUtil.showToast(PigarchivesSownShowActivity.this, "请输入耳牌号！");
					}

					return true;
				}
				return false;
			}
		});
		initTitleBar("母猪档案");
		instance = this;
		// On first creation a new fragment is added. After recreation the system has already
		// restored the fragment in R.id.container, so it is looked up instead of adding a second
		// copy.
		if (savedInstanceState == null) {
			fragment = new PigArchivesShowFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
		} else {
			fragment = (PigArchivesShowFragment) getSupportFragmentManager().findFragmentById(R.id.container);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Page end and page start use the same label so the statistics service can pair them.
		StatService.onPageEnd(this, "种猪档案明细(母猪)");
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "种猪档案明细(母猪)");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Guards against clearing the field when a newer instance has already replaced it.
		if (instance == this) {
			instance = null;
		}
	}

	/**
	 * Builds the eight toolbar cells from the enabled operation types in list. Each ModeBean.type
	 * must be a numeric string. Enabled cells get the normal icon and produce_gridview_text; the
	 * others keep the dimmed icon and produce_title_text. Example: types "1" and "11" enable slot
	 * 0 and slot 7.
	 */
	public List<Map<String, Object>> getData(List<ModeBean> list) {
		List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
		// 图标下的文字  
		String[] iconName = { getResources().getString(R.string.breeding),
				getResources().getString(R.string.pregnacy), getResources().getString(R.string.farrow),
				getResources().getString(R.string.wean), getResources().getString(R.string.transfer_pigpen),
				getResources().getString(R.string.dielimt), getResources().getString(R.string.sale),getResources().getString(R.string.beibiao) };

		// 填充数据  
		int[] icon = { R.drawable.breeding, R.drawable.pregnancy, R.drawable.farrow, R.drawable.wean,
				R.drawable.transfer_pigpen, R.drawable.dielimt, R.drawable.sale,R.drawable.icon_set_beibiao };
		int[] icon1 = { R.drawable.breeding_unnormal, R.drawable.pregnancy_unnormal, R.drawable.farrow_unnormal,
				R.drawable.wean_unnormal, R.drawable.transfer_pigpen_unnormal, R.drawable.dielimt_unnormal,
				R.drawable.sale_unnormal,R.drawable.icon_set_beibiao_gray };
		int[] colcor = { R.color.produce_title_text, R.color.produce_title_text, R.color.produce_title_text,
				R.color.produce_title_text, R.color.produce_title_text, R.color.produce_title_text,
				R.color.produce_title_text,R.color.produce_title_text };
		// Reset before marking, so an operation enabled by an earlier call is disabled again when
		// it is absent from this list.
		checkGoto = new Boolean[] { false, false, false, false, false, false, false,false };
		for (int i = 0; i < list.size(); i++) {

			int type = Integer.valueOf(list.get(i).type);

			// Codes above 6 do not map one to one onto slots, so each known code has its own
			// offset; any other code above 6 is ignored.
			if (type > 6) {

				switch (type) {
				case 7:
					// 7 - 2 = 5, the same slot as type 6.
					icon1[type - 2] = icon[type - 2];
					checkGoto[type - 2] = true;
					colcor[type - 2] = R.color.produce_gridview_text;
					break;
				case 8:
					// 8 - 2 = 6.
					icon1[type - 2] = icon[type - 2];
					checkGoto[type - 2] = true;
					colcor[type - 2] = R.color.produce_gridview_text;
					break;
				case 9:
					// 9 - 3 = 6, the same slot as type 8.
					icon1[type - 3] = icon[type - 3];
					checkGoto[type - 3] = true;
					colcor[type - 3] = R.color.produce_gridview_text;
					break;
				case 11:
					// 11 - 4 = 7, the last slot.
					icon1[type - 4] = icon[type - 4];
					checkGoto[type - 4] = true;
					colcor[type - 4] = R.color.produce_gridview_text;
					break;
				}
			} else {
				// Types 1 to 6 map to slots 0 to 5; for example type 3 lights slot 2, the third
				// cell.
				icon1[type - 1] = icon[type - 1];
				checkGoto[type - 1] = true;
				colcor[type - 1] = R.color.produce_gridview_text;
			}

		}

		// icon1 now holds the normal icon for enabled slots and the dimmed one elsewhere, so it,
		// not icon, goes into each map.
		for (int i = 0; i < icon.length; i++) {

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("image", icon1[i]);
			map.put("text", iconName[i]);
			map.put("colcor", colcor[i]);
			dataList.add(map);
		}
		return dataList;
	}

	/**
	 * Looks up views, so it must run after setContentView. It runs before fragment is assigned in
	 * onCreate.
	 */
	private void initTitleBar(String titleMsg) {
		TextView titleTextView = (TextView) findViewById(R.id.tv_title);
		titleTextView.setText(titleMsg);
		gridView = (GridView) findViewById(R.id.grid);
		scrollview = (HorizontalScrollBar) findViewById(R.id.scrollview1);

		setGridView();

		ImageButton backImageButton = (ImageButton) findViewById(R.id.ib_back);
		ImageButton rightImageButton = (ImageButton) findViewById(R.id.ib_home);

		backImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		}); // finish当前activity
		rightImageButton.setVisibility(View.GONE);// 隐藏titlebar右侧按钮

		// Returning false leaves the touch to the scroll view itself; on finger lift the scroll
		// bar's startScrollerTask is called.
		scrollview.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					scrollview.startScrollerTask();
				}
				return false;
			}
		});

		// Arrow hints: at the right edge only the left arrow shows, at the left edge only the
		// right arrow, matching the start state where img_left is hidden.
		scrollview.setOnScrollStopListner(new HorizontalScrollBar.OnScrollStopListner() {

			@Override
			public void onScrollToRightEdge() {
				img_right.setVisibility(View.GONE);
				img_left.setVisibility(View.VISIBLE);

			}

			@Override
			public void onScrollToMiddle() {

			}

			@Override
			public void onScrollToLeftEdge() {
				img_right.setVisibility(View.VISIBLE);
				img_left.setVisibility(View.GONE);

			}

			@Override
			public void onScrollStoped() {

			}
		});

	}

	/**
	 * 设置工具条状态
	 * 
	 */
	public void setgonestate(List<ModeBean> list) {
		// Shows the toolbar and replaces its content with cells built from list; checkGoto is
		// refreshed inside getData before the adapter gets the maps.
		scrollview.setVisibility(View.VISIBLE);
		List<Map<String, Object>> mList = getData(list);
		listAdapter.addDatas(mList, true);
	}

	/**
	 * 设置工具条
	 * 
	 */

	private void setGridView() {

		int size = cls1.length;
		// A string resource parsed as the item width in dp; a non-numeric value throws
		// NumberFormatException.
		int length = Integer.valueOf(getResources().getString(R.string.scrollitemlength));
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		float density = dm.density;// 屏幕密度（像素比例：0.75/1.0/1.5/2.0）

		// Each column takes length plus 2 dp. Example: length 80, 8 cells, density 2.0 gives (80 +
		// 2) * 8 * 2 = 1312 px of grid and 160 px per item.
		int gridviewWidth = (int) ((length + 2) * size * density);
		int itemWidth = (int) (length * density);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.FILL_PARENT);
		gridView.setLayoutParams(params); // 设置GridView布局
		gridView.setColumnWidth(itemWidth); // 设置列表项宽
		gridView.setHorizontalSpacing(5); // 设置列表项水平间距
		// NO_STRETCH keeps columns at itemWidth instead of spreading them over the fixed grid
		// width.
		gridView.setStretchMode(GridView.NO_STRETCH);
		gridView.setNumColumns(size); // 设置列数量=列表集合数

		listAdapter = new HorizontalListAdapter(this, dataList);
		gridView.setAdapter(listAdapter);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// arg2 is the cell position, used directly as the index into checkGoto, cls1 and
				// cls2.
				if (checkGoto[arg2]) {
					MyApplication myApplication = (MyApplication) getApplication();
					// The role is trimmed and parsed as an integer; a visitor only gets a toast
					// and no screen opens.
					String role = myApplication.getRole().trim();
					if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE) {
						ToastUtil.showToast(PigarchivesSownShowActivity.this, R.string.visitor_no_auth);
					} else {
						Intent intent = new Intent(PigarchivesSownShowActivity.this, cls1[arg2]);
						// Only the first archive in the fragment adapter's list feeds the extras,
						// so that list must hold at least one entry when a cell is tapped.
						PigArchivesBean bean = fragment.viewHold.adapter.pigArchives.get(0);
						intent.putExtra("cfarm", bean.getCfarm());
						intent.putExtra("tgsex", bean.getPk_tgsex());
						intent.putExtra("pigpen", bean.getPk_pigpen());
						intent.putExtra("pigtypename", bean.getPk_vtype());
						intent.putExtra("pk_pigpen", bean.getPk_pk_pigpen());
						intent.putExtra("parit", bean.getCurpt());
						intent.putExtra("pk_state", bean.getPk_state());
						intent.putExtra("dilldate", bean.getDynamicdate());
						intent.putExtra("breedbrith", bean.getBirth());// 出生日期
						intent.putExtra("breedinfrm", bean.getInfrm());
						startActivity(intent);
					}
				} else {
					// Show screens get only the first six extras, without state, date, birth and
					// source.
					Intent intent = new Intent(PigarchivesSownShowActivity.this, cls2[arg2]);
					PigArchivesBean bean = fragment.viewHold.adapter.pigArchives.get(0);
					intent.putExtra("cfarm", bean.getCfarm());
					intent.putExtra("tgsex", bean.getPk_tgsex());
					intent.putExtra("pigpen", bean.getPk_pigpen());
					intent.putExtra("pigtypename", bean.getPk_vtype());
					intent.putExtra("pk_pigpen", bean.getPk_pk_pigpen());
					intent.putExtra("parit", bean.getCurpt());
					startActivity(intent);
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every request code falls to default, so a result causes no action here.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			default:
				break;
			}

		}
	}

}
