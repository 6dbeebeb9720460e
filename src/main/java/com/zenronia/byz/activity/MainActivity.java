/*
 * Hosts the home screen: a grid of module shortcuts, farm and district labels, and the login check
 * that picks which pig farm the session uses. The login starts in onResume when the islogin extra
 * is "1". A delayed runnable opens an external user-info screen, and its result goes through
 * userissame and initUserInfo. A background login thread posts its result to mHandler, and the
 * parsed farm records go to userinfodialog and then userInfoadd. The chosen farm's fields are
 * written to MyApplication, to shared preferences and to the static CommonConfigs fields. The
 * activity also starts location updates and the push service.
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mobstat.StatService;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.ProduceManagelistAdapter;
import com.zenronia.byz.dialog.CheckPigfarmDialog;
import com.zenronia.byz.model.IUser;
import com.zenronia.byz.model.PigArchivesBean;
import com.zenronia.byz.model.User;
import com.zenronia.byz.model.UserBean;
import com.zenronia.byz.opensource.baidumap.LocationService;
import com.zenronia.byz.opensource.xmpppush.ServiceManager;
import com.zenronia.byz.util.ActivityJumpUtil;
import com.zenronia.byz.util.AndroidUtils;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DataCheckUtil;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.SharedPreferencesUtil;
import com.zenronia.byz.util.TerminalUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UpdateManager;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the fragment, the static hashMap of farm records keyed by index from 0, the login flag and
 * the loading dialog shared by the login steps.
 */
@SuppressLint("NewApi")
public class MainActivity extends ActionBarActivity {
	/**
	 * Set in onCreate, either to a new fragment or to the one the fragment manager restored;
	 * onResume and userInfoadd reach its view holder through it.
	 */
	public MainFragment fragment = null;
	/**
	 * Time of the last back press that showed the exit toast; it starts at 0, so the first press
	 * always shows the toast.
	 */
	private long mExitTime;
	/**
	 * Set only on a fresh start and cleared in onDestroy only if it still points at this activity.
	 */
	public static MainActivity instance = null;

	/**
	 * Preferences file "user_login_info", which holds the stored account fields and the loginData
	 * array that setPigfarmList and the "2" login path read back.
	 */
	SharedPreferencesUtil sp;
	/**
	 * Created on each startPushService call; stopPushService uses the latest one.
	 */
	ServiceManager serviceManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		sp = new SharedPreferencesUtil(this, "user_login_info");
		// Intent extras are read, the fragment is added and initview runs only on a fresh start;
		// on a restore the fragment manager re-adds its saved fragment, which is looked up here,
		// and the push service is started again.
		if (savedInstanceState == null) {
			// "1" asks for a full user-info check, "2" takes farm records from the intent or from
			// preferences, and anything else only rebuilds the farm list; onResume resets it to
			// "0" after one use.
			islogin = getIntent().getStringExtra("islogin");
			String str = getIntent().getStringExtra("object");
			if (str != null) {
				try {
					// An empty string skips parsing, so the farm and district fields stay null and
					// the fragment shows no names.
					if (!str.equals("")) {
						JSONObject obj = new JSONObject(str);
						pigfarmname = obj.optString("pigfarm");
						districtName = obj.optString("districtName");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			this.fragment = new MainFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, this.fragment).commit();
			// Both onCreate branches start the push service, the fresh-start branch through
			// initview after the stored account is loaded into CommonConfigs.
			instance = this;
			initview();
		} else {
			this.fragment = (MainFragment) getSupportFragmentManager()
					.findFragmentById(R.id.container);
			startPushService();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "APP首页(猪场)");
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "APP首页(猪场)");
		// The labels come from MyApplication, which userInfoadd updates, so the header follows the
		// last chosen farm when this screen returns to the front.
		String pigfarmname = ((MyApplication) getApplication()).getPigfarm();
		String districtName = ((MyApplication) getApplication())
				.getDistrictName();
		// The fragment is added with an asynchronous commit, so its view holder can still be null
		// on the first resume; the fragment's own onResume fills the labels then.
		if (fragment.viewHold != null) {
			fragment.viewHold.tv_pigfarmname.setText(pigfarmname);
		}
		if (fragment.viewHold != null) {
			fragment.viewHold.PiaName.setText(districtName);
		}
		// Sets the MAININTERFACE preference to 1 each time this screen resumes.
		sp.putInt(CommonConfigs.MAININTERFACE, 1);
		sp.commit();
		if (islogin != null && islogin.equals("1")) {
			islogin = "0";
			showSearchLoadingDialog();
			// Shows the progress dialog first, then starts the user-info request 500 ms later
			// through IntUserInfoThread, which runs on the main thread.
			new Handler().postDelayed(new IntUserInfoThread(), 500);
		} else if (islogin != null && islogin.equals("2")) {
			islogin = "0";
			// A leader's single farm record comes in the intent's "object" JSON and goes straight
			// to userInfoadd. Anyone else picks from the loginData array saved by handlerSearch.
			boolean isLeader = getIntent().getBooleanExtra("isLeader", false);
			if (isLeader) {
				String str = getIntent().getStringExtra("object");
				try {
					JSONObject object = new JSONObject(str);
					userInfoadd(object);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				SharedPreferencesUtil util = new SharedPreferencesUtil(this,
						"user_login_info");
				String str = util.getString("loginData");
				try {
					JSONArray array = new JSONArray(str);
					userinfodialog(array);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			setPigfarmList();
		}
		setCurrentUserInfo();
	}

	private void setCurrentUserInfo() {
		if (CommonConfigs.NIKE_NAME.equals("")) {
			String name = CommonConfigs.USER_NAME;
		}
	}

	private void appUpdate() {
		UpdateManager um = new UpdateManager(this, true);
		um.checkSoftwareUpdate();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The location service belongs to MyApplication; the listener is registered here and
		// removed in onStop, so updates arrive only while the screen is visible.
		locationService = ((MyApplication) getApplication()).locationService;
		locationService.registerListener(mListener); // 注册监听
		startLocation();
	}

	void startLocation() {
		if (locationService != null) {
			locationService.start();
		}
	}

	@Override
	protected void onStop() {
		if (locationService != null) {
			locationService.unregisterListener(mListener);
			locationService.stop();
		}
		super.onStop();
	}

	/**
	 * Runs only on a fresh start. It checks for an app update, creates the farm-record map and
	 * copies the stored account fields from preferences into CommonConfigs.
	 */
	private void initview() {
		appUpdate();
		hashMap = new HashMap<>();
		CommonConfigs.imei = TerminalUtil.getImei(this);
		CommonConfigs.USER_ID = sp.getString("user_id_key");
		CommonConfigs.PK_PIG_FARM = sp
				.getString("pk_pig_farm_key");
		CommonConfigs.NIKE_NAME = sp.getString("nike_name_key");
		CommonConfigs.USER_NAME = sp.getString("user_name_key");
		CommonConfigs.IS_REGISTER_PIGFARM = sp
				.getString("register_pigfarm_key");
		CommonConfigs.USER_ICON_URL = sp
				.getString("user_icon_url_key");
		String roleStr = sp.getString("role_key");
		// The role is parsed only when a value was stored, so CommonConfigs.ROLE keeps its
		// previous value for an empty string.
		if (!roleStr.equals("")) {
			CommonConfigs.ROLE = Integer.parseInt(roleStr);
		}
		startPushService();
	}

	// 启动聊天服务
	void startPushService() {
		serviceManager = new ServiceManager(this);
		serviceManager.setNotificationIcon(R.drawable.notification);
		serviceManager.startService();
	}

	// 停止聊天服务
	public void stopPushService() {
		if (serviceManager != null) {
			serviceManager.stopService();
		}
	}

	/**
	 * Fragment填充视图通过定义的containerId来引用
	 * 
	 */
	public static class MainFragment extends Fragment {
		public ViewHold viewHold;

		public MainFragment() {
		}

		@Override
		public void onActivityCreated(@Nullable Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);

		}

		@SuppressLint("NewApi")
		@Nullable
		@Override
		public View onCreateView(LayoutInflater inflater,
				@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.fragment_main, container,
					false);
			// The holder is built before onResume, so the fragment's onResume can use it without a
			// null check.
			viewHold = new ViewHold(rootView);
			UtilsStyle.setTranslateStatusBar(getActivity(), rootView);
			return rootView;
		}

		@Override
		public void onResume() {
			super.onResume();
			String pigfarmname = ((MyApplication) getActivity()
					.getApplication()).getPigfarm();

			String districtName = ((MyApplication) getActivity()
					.getApplication()).getDistrictName();

			viewHold.tv_pigfarmname.setText(pigfarmname);
			viewHold.PiaName.setText(districtName);

		}

		/** View管理类 */
		private class ViewHold implements View.OnClickListener {
			/**
			 * Request code 1 is also the code that onActivityResult handles by opening the pig
			 * archive screen with the "result" extra.
			 */
			int SCANNIN_SOWNO_GREQUEST_CODE = 1;
			private TextView tv_pigfarmname, PiaName;
			PigArchivesBean bean;
			int curentPage = 1;
			int pageNum = 10;// 每页条数
			private ProduceManagelistAdapter simpleAdapter;
			private GridView gview;
			private List<Map<String, Object>> dataList;
			private int itemTotalSize;
			private Activity ctx;
			ProgressDialog progressDialog;
			private ImageButton mSetting;
			private LinearLayout mProduceWarnLinearlayout;
			private LinearLayout ll_produce_jb;
			private RelativeLayout rl_top;
			private LinearLayout view;

			/**
			 * The icons in icon1 and the labels in iconName1 go by the same index, and the grid
			 * click handler maps positions 0 to 8 to them in this order.
			 */
			private int[] icon1 = { R.drawable.zhongzhuguanli,
					R.drawable.shangpinzhuguanli, R.drawable.produce_manage_icon,
					R.drawable.report_analyse_icon, R.drawable.cunlanxinxi,
					R.drawable.jihuagn, R.drawable.jianyibaobiao,
					R.drawable.canshushezhi, R.drawable.icon_qitafuwu };

			private String[] iconName1 = { "种猪管理", "商品猪管理", "生产管理", "报表分析",
					"存栏信息", "计划管理", "简易版", "参数设置", "其他服务" };

			public ViewHold(View container) {
				initView(container);

			}

			/**
			 * Wires the header, sizes the views to the status bar and the header height, sets the
			 * farm labels by role and fills the grid. getActivity must already be a MainActivity
			 * here.
			 */
			void initView(View container) {
				this.ctx = getActivity();
				mSetting = (ImageButton) container
						.findViewById(R.id.ll_setting);
				ViewGroup.LayoutParams params1 = mSetting.getLayoutParams();
				// The settings button is twice the status bar height plus 50 dp tall. For example,
				// a 60 px status bar and 150 px for 50 dp give 270 px.
				params1.height = UtilsStyle
						.getStatusBarHeight(getActivity())
						* 2
						+ AndroidUtils.dp2px(getActivity(), 50);
				mSetting.setLayoutParams(params1);
				PiaName = (TextView) container.findViewById(R.id.pigname);
				view = (LinearLayout) container.findViewById(R.id.view);
				rl_top = (RelativeLayout) container.findViewById(R.id.rl_top);
				int w = View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED);
				int h = View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED);
				// Measures the header with unspecified specs so its height is known before layout.
				rl_top.measure(w, h);
				int height = rl_top.getMeasuredHeight();
				if (MyApplication.getInstance().isOffline()) {
					rl_top.setBackground(getActivity().getResources()
							.getDrawable(R.drawable.index_top_bg2_offline));
				} else {
					rl_top.setBackground(getActivity().getResources()
							.getDrawable(R.drawable.index_top_bg2));
				}
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view
						.getLayoutParams();
				// Places the content view at 620/742 of the header height, multiplying before
				// dividing to keep integer precision. A 742 px header gives a 620 px top margin
				// and a 371 px header gives 310 px.
				params.setMargins(0, height * 620 / 742, 0, 0);

				view.setLayoutParams(params);
				tv_pigfarmname = (TextView) container
						.findViewById(R.id.tv_pigfarmname);

				MyApplication mApplication = (MyApplication) getActivity()
						.getApplication();
				String roleStr = mApplication.getRole().trim();
				// parseInt throws if the trimmed role is empty or not a number. A visitor sees a
				// fixed farm label; any other role sees the farm and district that onCreate took
				// from the intent.
				if (Integer.parseInt(roleStr) == CommonConfigs.VISITOR_ROLE) {
					tv_pigfarmname.setText("游客猪场");
				} else {
					tv_pigfarmname.setText(((MainActivity) getActivity())
							.pigfarmname);
					PiaName.setText(((MainActivity) getActivity()).districtName);
				}
				bean = new PigArchivesBean();

				mProduceWarnLinearlayout = (LinearLayout) container
						.findViewById(R.id.ll_produce_warn);

				ll_produce_jb = (LinearLayout) container
						.findViewById(R.id.ll_produce_jb);
				mSetting.setOnClickListener(this);
				mProduceWarnLinearlayout.setOnClickListener(this);
				ll_produce_jb.setOnClickListener(this);

				gview = (GridView) container.findViewById(R.id.gridview);
				dataList = new ArrayList<Map<String, Object>>();

				countRowNum();
				dataList = getData();
				String[] from = { "image", "text" };
				int[] to = { R.id.image, R.id.text };
				simpleAdapter = new ProduceManagelistAdapter(getActivity(),
						dataList, -1);
				gview.setAdapter(simpleAdapter);
				gview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						// Positions 0 to 2 check only a permission key. Positions 3 and 4 and
						// position 6 refuse offline mode and then check a permission key.
						// Positions 5, 7 and 8 refuse offline mode but check no permission.
						switch (position) {
						case 0:
							if (DataCheckUtil.isLimits(getActivity(),
									"archives:pigManage")) {
								ActivityJumpUtil
										.jumpToTargetUI(
												getActivity(),
												PigarchivesManageShowActivity.class);
							} else {
								ToastUtil.showToast(getActivity(),
										R.string.limits);
							}
							break;

						case 1:
							if (DataCheckUtil.isLimits(getActivity(),
									"archives:batchPigManage")) {
								ActivityJumpUtil
										.jumpToTargetUI(
												getActivity(),
												BatcharchivesManageShowActivity.class);
							} else {
								ToastUtil.showToast(getActivity(),
										R.string.limits);
							}

							break;
						case 2:
							if (DataCheckUtil.isLimits(getActivity(),
									"produce")) {
								ActivityJumpUtil.jumpToTargetUI(getActivity(),
										ProduceManageActivity.class);
							} else {
								ToastUtil.showToast(getActivity(),
										R.string.limits);
							}
							break;
						case 3:
							if (MyApplication.getInstance().isOffline()) {
								ToastUtil.showToast(getActivity(),
										"不支持离线模式");
								break;
							}
							if (DataCheckUtil.isLimits(getActivity(),
									"report")) {

								ActivityJumpUtil
										.jumpToTargetUI(
												getActivity(),
												ReportAnalyseActivity.class);
							} else {
								ToastUtil.showToast(getActivity(),
										R.string.limits);
							}
							break;
						case 4:
							if (MyApplication.getInstance().isOffline()) {
								ToastUtil.showToast(getActivity(),
										"不支持离线模式");
								break;
							}
							if (DataCheckUtil.isLimits(getActivity(),
									"report")) {
								ActivityJumpUtil.jumpToTargetUI(getActivity(), PigPenInformationActivity.class);
								
							} else {
								ToastUtil.showToast(getActivity(),
										R.string.limits);
							}
							break;
						case 5:
							if (MyApplication.getInstance().isOffline()) {
								ToastUtil.showToast(getActivity(),
										"不支持离线模式");
								break;
							}
							ActivityJumpUtil.jumpToTargetUI(getActivity(), PlanManageActivity.class);
							break;
						case 6:

							if (MyApplication.getInstance().isOffline()) {
								ToastUtil.showToast(getActivity(),
										"不支持离线模式");
								break;
							}
							if (DataCheckUtil.isLimits(getActivity(),
									"admin:simpleSystem")) {
								ActivityJumpUtil.jumpToTargetUI(getActivity(), EsayReportManageActivity.class);

							} else {
								ToastUtil.showToast(getActivity(),
										R.string.limits);
							}
							break;

						case 7:
							if (MyApplication.getInstance().isOffline()) {
								ToastUtil.showToast(getActivity(),
										"不支持离线模式");
								break;
							}
							ActivityJumpUtil.jumpToTargetUI(getActivity(),
									ParamsSetActivity.class);
							break;

						case 8:
							if (MyApplication.getInstance().isOffline()) {
								ToastUtil.showToast(getActivity(),
										"不支持离线模式");
								break;
							}
							ActivityJumpUtil.jumpToTargetUI(getActivity(),
									OtherServiceActivity.class);
							break;
						}
					}

				});

			}

			@Override
			public void onClick(View view) {
				// The settings button always opens the user info screen. The warning and brief
				// buttons first refuse offline mode and then check their permission keys.
				switch (view.getId()) {
				case R.id.ll_setting:
					ActivityJumpUtil.jumpToTargetUI(getActivity(),
							UserInfoActivity.class);
					break;
				case R.id.ll_produce_warn:
					if (MyApplication.getInstance().isOffline()) {
						ToastUtil.showToast(getActivity(),
								"不支持离线模式");
						break;
					}
					if (DataCheckUtil.isLimits(getActivity(),
							"warn")) {
						ActivityJumpUtil.jumpToTargetUI(getActivity(),
								ProduceWarnActivity.class);
					} else {
						ToastUtil.showToast(getActivity(), R.string.limits);
					}
					break;
				case R.id.ll_produce_jb:
					// 生产简报
					if (MyApplication.getInstance().isOffline()) {
						ToastUtil.showToast(getActivity(),
								"不支持离线模式");
						break;
					}
					if (DataCheckUtil.isLimits(getActivity(),
							"report")) {
						ActivityJumpUtil.jumpToTargetUI(getActivity(),
								ProduceReportActivity.class);
					} else {
						ToastUtil.showToast(getActivity(), R.string.limits);
					}
					break;

				}

			}

			/**
			 * Appends to dataList, which initView has just reset, one map per slot up to
			 * itemTotalSize. Each index below icon1.length gets its icon and label, and any later
			 * index gets a transparent image with empty text.
			 */
			public List<Map<String, Object>> getData() {
				// cion和iconName的长度是相同的，这里任选其一都可以
				for (int i = 0; i < itemTotalSize; i++) {
					Map<String, Object> map = new HashMap<String, Object>();
					if (i < icon1.length || i >= itemTotalSize) {
						map.put("image", icon1[i]);
						map.put("text", iconName1[i]);
					} else {
						map.put("image", R.drawable.transparent);
						map.put("text", "");
					}
					dataList.add(map);
				}
				return dataList;

			}

			/**
			 * Works out the column count from the usable grid width, which is the screen width
			 * minus margin and padding on both sides. For example, 1080 px minus (10 + 20) × 2
			 * gives 1020 px, and a 300 px item gives 3 columns.
			 */
			public void countRowNum() {
				// 获取屏幕像素
				int screenWidth = TerminalUtil.getScreenSize(ctx).widthPixels;
				// 获取margin值
				int margin = (int) ctx.getResources().getDimension(
						R.dimen.grid_item_margin);
				// 获取padding值
				int padding = (int) ctx.getResources().getDimension(
						R.dimen.gridview_padding);
				// 获取真实GridView的宽度
				int gridViewWidth = screenWidth - (margin + padding) * 2;
				// 获取每一个item的宽度
				int itemWidth = (int) ctx.getResources().getDimension(
						R.dimen.produce_gridview_item_width_height);
				// 根据宽度来判断真实行数和列数
				int colCount = gridViewWidth / itemWidth;
				int rowCount = (int) Math.ceil(icon1.length / (float) colCount);
				// The slot count comes from a string resource; Integer.valueOf throws if that text
				// is not an integer.
				itemTotalSize = Integer.valueOf(ctx.getResources().getString(
						R.string.itemTotalSize));

			}

		}

	}

	/* 获取用户数据 */
	void getUserInfo() {
		// Opens whatever screen handles this action with request code 2. If no activity handles
		// it, the exception is caught and printed, and the loading dialog stays open.
		try {
			Intent intent = new Intent();
			intent.setAction("GETUSERACTION");
			startActivityForResult(intent, 2);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				// Forwards the "result" string as the "cfarm" extra to the pig archive screen.
				// Only RESULT_OK is handled, and data is assumed to be non-null then.
				Bundle bundle = data.getExtras();
				Intent mIntent = new Intent(this,
						PigarchivesManageShowActivity.class);
				bundle.getString("result");
				mIntent.putExtra("cfarm", bundle.getString("result"));
				startActivity(mIntent);
			}
			break;

		case 2:
			// A cancelled user-info screen returns no data, so only the loading dialog is closed
			// and no login runs.
			if (data == null) {
				hideSearchLoadingDialog();
				break;
			}
			String userName = data.getStringExtra("userName");
			String nikeName = data.getStringExtra("nikeName");
			String password = data.getStringExtra("password");
			String userId = data.getStringExtra("userId");
			userissame(userName, nikeName, password, userId);
			break;
		default:
			break;
		}
	}

	/**
	 * 账号名称是否和上次登录一致
	 */
	private void userissame(final String username, final String nikename,
			final String password, final String userId) {
		// Logs in directly when the name matches the stored one or none is stored yet; otherwise
		// the user must confirm the account switch.
		if (username.equals(sp.getString("user_name_key"))
				|| sp.getString("user_name_key").equals("")) {
			initUserInfo(username, password, nikename, userId);

		} else {
			DialogUtil.dialogMessage(MainActivity.this, "提示",
					"检测到您和上次登录账号不一致，是否切换账号?", "是", null, "否",
					new DialogUtil.DialogOnClickListener() {
						@Override
						public void onDialogClick(DialogInterface dialog,
								int whichButton, int msg) {
							// -5 takes the new account. Any other choice keeps the stored
							// account and sends no login.
							if (msg == -5) {
								initUserInfo(username, password, nikename,
										userId);
								dialog.dismiss();
							} else {
								hideSearchLoadingDialog();
								dialog.dismiss();
							}
						}
					});
		}
	}

	// 验证用户信息
	void initUserInfo(final String userName, final String password,
			final String nikeName, final String userId) {
		// 验证用户信息
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Runs off the main thread. A non-null result is posted to mHandler, which
				// handles it on the main thread; a null result posts a failure.
				IUser iUser = new User();
				UserBean bean = new UserBean();
				bean.setUserName(userName);
				bean.setUserPass(password);
				bean.setNikeName(nikeName);
				bean.setUserId(userId);
				bean.setImei(TerminalUtil.getImei(MainActivity.this));

				JSONObject result = iUser.loginByUser(bean);
				if (result != null) {
					Message msg = mHandler.obtainMessage();
					msg.what = MSG_LOGIN_SUCCESS;
					msg.obj = result;
					mHandler.sendMessage(msg);
				} else {
					mHandler.sendEmptyMessage(MSG_LOGIN_FAIL);
				}
			}
		}).start();
	}

	/**
	 * What values for mHandler: success carries the login JSON in msg.obj, and failure carries no
	 * payload.
	 */
	final int MSG_LOGIN_SUCCESS = 1;
	final int MSG_LOGIN_FAIL = 2;

	/**
	 * Created when the activity is built on the main thread, so it handles messages there and can
	 * touch views. Every message, of either kind, ends by hiding the loading dialog.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			case MSG_LOGIN_SUCCESS:
				JSONObject obj = (JSONObject) msg.obj;
				handlerSearch(obj);
				break;

			case MSG_LOGIN_FAIL:
				// Failure ends this activity after the toast, so the user must log in again from
				// another screen.
				ToastUtil.showToast(MainActivity.this, "验证用户信息失败,请重新登录!");
				MainActivity.this.finish();
				break;

			default:
				break;
			}

			hideSearchLoadingDialog();
		}
	};

	/**
	 * Stores the account under the "_key" preference names and the icon URL under the
	 * CommonConfigs.USER_ICON key, then mirrors the values into CommonConfigs. Unlike the
	 * nine-argument version below, it leaves the farm key and MyApplication untouched.
	 */
	public void putLoginPref(String userId, String role, String nikeName,
    		String userName, String url) {
    	sp.putString("user_id_key", userId);
    	sp.putString("role_key", role);
    	sp.putString("nike_name_key", nikeName);
    	sp.putString("user_name_key", userName);
    	sp.putString(CommonConfigs.USER_ICON, url);
    	sp.commit();
    	CommonConfigs.imei = TerminalUtil.getImei(this);
    	CommonConfigs.USER_ID = userId;
    	CommonConfigs.NIKE_NAME = nikeName;
    	CommonConfigs.USER_NAME = userName;
    	CommonConfigs.USER_ICON_URL = url;
    }
	
    /**
	 * 处理搜索结果
	 * 
	 * @param result
	 */
	void handlerSearch(JSONObject result) {
		// Expects status "1" and a "result" holding a JSON array. Element 0 holds the response
		// code, description and chat token, and element 1 holds the farm records. A parse error or
		// a code other than "0000" posts a failure, which closes this screen.
		if (result == null) { // 登录失败
			mHandler.sendEmptyMessage(MSG_LOGIN_FAIL);
		} else {
			String status = result.optString("status");
			String data = result.optString("result");

			if (status.equals("1")) { // 服务器正常返回数据
				try {
					JSONArray datas = new JSONArray(data);
					if (datas != null) {
						JSONObject jsonObject = datas.getJSONObject(0);
						String rongCloudToken = jsonObject.optString(
								"rongclound_token");
						String rspCode = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if (rspCode.equals("0000")) { // 登录成功
							// Fields are taken from the first farm record, so with several farms
							// the account details come from the first one until userinfodialog's
							// choice overwrites the farm fields.
							JSONArray jsonArray = datas.optJSONArray(1);
							String authorities = jsonArray.optJSONObject(0)
									.optString("authorities");
							sp.putString("rongCloudToken",
									rongCloudToken);
							sp.putString("authorities",
									authorities);

							String userId = jsonArray.optJSONObject(0)
									.optString("user_id");
							String role = jsonArray.optJSONObject(0)
									.optString("role");
							String nikeName = jsonArray.optJSONObject(0)
									.optString("nikename");
							String userName = jsonArray.optJSONObject(0)
							  		.optString("username");
							  String url = jsonArray.optJSONObject(0)
							  		.optString("url");
							  putLoginPref(userId, role, nikeName, userName, url);

							// The whole record array is saved as loginData, so a later "2" login
							// or setPigfarmList can rebuild the farm list without a new request.
							String loginData = jsonArray.toString();
							sp.putBoolean("is_auto_login", true);
							sp.putString("loginData", loginData);
							sp.commit();
							userinfodialog(jsonArray);
							ToastUtil.showToast(this, rspDesc);
						} else {
							mHandler.sendEmptyMessage(MSG_LOGIN_FAIL);
							ToastUtil.showToast(this, rspDesc);
						}
					} else { // 登录失败
						mHandler.sendEmptyMessage(MSG_LOGIN_FAIL);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					mHandler.sendEmptyMessage(MSG_LOGIN_FAIL); // 登录失败
				}
			} else { // 登录失败
				String msg = result.optString("result");
				ToastUtil.showToast(this, msg);
			}
		}
	}

	/**
	 * Farm records keyed by consecutive indexes from 0. initview creates it; userinfodialog and
	 * setPigfarmList clear and refill it, and the pick dialog reads it.
	 */
	public static HashMap<Integer, Object> hashMap;
	public String pigfarmname;
	public String districtName;
	private String islogin = "0";

	/* 跳转猪场 */

	private void userinfodialog(JSONArray jsonArray) {
		// Every record goes into the map by its index. With more than one record the user must
		// choose in the dialog, and otherwise record 0 is applied at once.
		if (hashMap != null) {
			hashMap.clear();

		}
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject json = jsonArray.optJSONObject(i);
			hashMap.put(i, json);
		}

		if (hashMap.size() > 1) {
			CheckPigfarmDialog dialog = new CheckPigfarmDialog(this,
					R.style.myDialog, hashMap, 0);
			showDialog(dialog);
		} else {
			JSONObject json = jsonArray.optJSONObject(0);

			userInfoadd(json);
		}

	}

	/**
	 * Rebuilds hashMap with consecutive keys from 0, skipping records whose pk_pigfarm is empty. A
	 * record lacking the key is skipped too.
	 */
	public void setPigfarmList() {
		if (hashMap != null) {
			hashMap.clear();

		}
		int j = 0;
		SharedPreferencesUtil util = new SharedPreferencesUtil(this,
				"user_login_info");
		String str = util.getString("loginData");
		try {
			JSONArray jsonArray = new JSONArray(str);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject json = jsonArray.optJSONObject(i);
				if (!json.optString("pk_pigfarm").equals("")) {
					hashMap.put(j, json);
					j++;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Shows the chosen farm's names, stores all its fields in both places through the
	 * nine-argument putLoginPref, and may send an admin to set up a missing farm or pen.
	 */
	public void userInfoadd(JSONObject json) {
		if (fragment.viewHold.tv_pigfarmname != null) {
			fragment.viewHold.tv_pigfarmname.setText(json.optString("pigfarm"));
			fragment.viewHold.PiaName.setText(json
					.optString("districtName"));
		}
		String pigPenAdded = json
				.optString("is_add_pig_pen_info");
		String pigAdded = json.optString("is_add_pig_info");
		String user_id = json.optString("user_id");
		String pk_pigfarm = json.optString("pk_pigfarm");
		String nikename = json.optString("nikename");
		String pigfarm = json.optString("pigfarm");
		String districtName = json.optString("districtName");
		// 用户的登录账号
		String username = json.optString("username");
		String url = json.optString("url");
		String role = null;
		// An empty role becomes "-1" so the parseInt calls below do not throw for an empty string.
		if (json.optString("role").equals("") || json.optString("role") == null) {
			role = "-1";
		} else {
			role = json.optString("role");
		}

		putLoginPref(user_id, pk_pigfarm, role, nikename, username, url,
				pigAdded, pigfarm, districtName);
		// 未注册商品猪场快速录入
		if (pigAdded.equals("0")
				&& Integer.parseInt(role) == CommonConfigs.ADMIN_ROLE) {
			isAddPigfarm();
		} else if (pigPenAdded.equals("0")
				&& Integer.parseInt(role) == CommonConfigs.ADMIN_ROLE) {
			isAddPigpen();
		}
	}

	/**
	 * 注册商品猪场
	 */
	private void isAddPigfarm() {
		ActivityJumpUtil.jumpToTargetUI(this, RegistersActivity.class);
		finish();
	}

	private void isAddPigpen() {
		Bundle extras = new Bundle();
		extras.putInt("type", 1);
		ActivityJumpUtil.jumpToTargetUI(this, AddPigpenInfo.class, extras);
		finish();
	}

	public void finishactivity() {
		finish();
	}

	void showDialog(Dialog dialog) {
		// Centres the dialog at 85% of the screen width and 70% of its height. A 1920 × 1080 px
		// screen gives 918 px wide by 1344 px high.
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		lp.gravity = Gravity.CENTER;
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		lp.height = (int) (dm.heightPixels * 0.7);
		lp.width = (int) (dm.widthPixels * 0.85);
		// The dialog can't be dismissed by tapping outside or by back, so a farm must be picked.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialogWindow.setAttributes(lp);
		dialog.show();
	}

	/**
	 * Writes each farm and account field to MyApplication, to the preferences and to
	 * CommonConfigs, so the screens that read any of these three see the same account.
	 */
	public void putLoginPref(String userId, String pk_pig_farm, String role,
			String nikeName, String userName, String url, String isAddPigFarm,
			String pigfarm, String districtName) {
		MyApplication mApplication = (MyApplication) getApplication();
		mApplication.setUserId(userId);

		mApplication.setPk_pigfarm(pk_pig_farm);
		mApplication.setRole(role);
		mApplication.setNikeName(nikeName);
		mApplication.setUserName(userName);
		mApplication.setUrl(url);
		mApplication.setIsAddPigFarm(isAddPigFarm);
		mApplication.setImei(TerminalUtil.getImei(this));
		mApplication.setPigfarm(pigfarm);
		mApplication.setDistrictName(districtName);

		sp.putString("user_id_key", userId);
		sp.putString("pk_pig_farm_key", pk_pig_farm);
		sp.putString("role_key", role);
		sp.putString("nike_name_key", nikeName);
		sp.putString("user_name_key", userName);
		sp.putString("user_icon_url_key", url);
		sp.putString("register_pigfarm_key", isAddPigFarm);
		sp.commit();

		CommonConfigs.USER_ID = userId;
		CommonConfigs.PK_PIG_FARM = pk_pig_farm;
		CommonConfigs.USER_NAME = userName;
		CommonConfigs.IS_REGISTER_PIGFARM = isAddPigFarm;
		// Skips parsing an empty role, so CommonConfigs.ROLE keeps its previous value for an empty
		// string.
		if (!role.equals("")) {
			CommonConfigs.ROLE = Integer.parseInt(role);
		}
		CommonConfigs.imei = TerminalUtil.getImei(this);
		CommonConfigs.NIKE_NAME = nikeName;
		CommonConfigs.USER_ICON_URL = url;
	}

	/* 显示登录loading页面 */
	ProgressDialog progressDialog;

	/**
	 * Replaces the field each time; hideSearchLoadingDialog closes only the dialog most recently
	 * shown.
	 */
	void showSearchLoadingDialog() {
		progressDialog = DialogUtil.dialogProgress(MainActivity.this,
				"正在验证用户信息,请稍候...");
	}

	/* 隐藏登录loading页面 */
	void hideSearchLoadingDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	LocationService locationService;

	/**
	 * 实现实位回调监听
	 */
	private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {

		// Ignores a null location and server errors. An empty or missing city becomes a fixed
		// default name; any other city has the "市" suffix removed before being saved.
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null
					&& location.getLocType() != BDLocation.TypeServerError) {

				((MyApplication) getApplication()).setLat(location
						.getLatitude());
				((MyApplication) getApplication()).setLon(location
						.getLongitude());
				((MyApplication) getApplication()).setAddress(location
						.getAddrStr());
				String mCity = location.getCity(); // 获取所在城市
				if (mCity == null || mCity.equals("")) {
					mCity = "南昌";
				} else {
					mCity = mCity.replace("市", "");
				}
				((MyApplication) getApplication()).setCityName(mCity);
			}

		}

	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		// Only the first back press down counts, not key repeats. A second press within 2000 ms
		// kills the app process; an earlier press only shows the toast and records its time. The
		// back key is always consumed, so it never finishes the activity the normal way.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN
					&& event.getRepeatCount() == 0) {
				if ((System.currentTimeMillis() - mExitTime) > 2000) {
					Toast.makeText(MainActivity.this, "再按一次,退出系统",
							Toast.LENGTH_SHORT).show();
					mExitTime = System.currentTimeMillis();
				} else {
					android.app.ActivityManager am = (android.app.ActivityManager) getSystemService(ACTIVITY_SERVICE);
					am.killBackgroundProcesses("com.zenronia.byz");
					android.os.Process.killProcess(android.os.Process.myPid());
					System.exit(0);
				}
			}
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	protected void onDestroy() {
		stopPushService();
		super.onDestroy();
		// Clears the static reference only when it still points here, so a newer instance stays
		// set if an old one is destroyed later.
		if (instance == this) {
			instance = null;
		}
	}

	
	
	/**
	 * Despite being a Runnable, it is posted to a Handler and runs on the main thread, where it
	 * only starts the user-info request.
	 */
	private class IntUserInfoThread implements Runnable {
		@Override
		public void run() {
			getUserInfo();
		}
	}

}
