/*
 * Shows one expert's profile, fetched by the id in the intent extra "expertId". That id is wrapped
 * with a request header into a JSON array and sent through NetRequestUtil. The response listener
 * checks the status code in element 0, maps element 1's "data" object onto an Expert with Gson,
 * and fills the text views and avatar. The loaded Expert stays in the expert field for the click
 * handlers, which open a consult screen, show a dial dialog, fold or unfold the skills text, or
 * close the screen. A progress bar replaces the content while the request runs.
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.model.Consult;
import com.zenronia.byz.model.Expert;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.util.AESClientUtil;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.view.CircularImage;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpertDetailActivity extends Activity implements View.OnClickListener {

	private TextView titleTextView;
	private ImageButton backImageButton;

	private FrameLayout mRootFrameLayout;
	CircularImage headpic;
	TextView expertName;
	TextView departmentName;

	TextView skills;
	TextView profession;
	TextView jobtime;

	LinearLayout online_layout;
	LinearLayout phone_layout;

	ProgressBar mProgressBar;

	private DisplayImageOptions options;

	LinearLayout all_layout;

	/**
	 * Starts as an empty Expert in initview and is replaced only by showExperts, so a click that
	 * comes before a successful response reads empty fields.
	 */
	Expert expert;
	/**
	 * Built once in initview, and its expertId is -1 when the intent carries no "expertId".
	 */
	ExpertRequestBody expertRequestBody;

	/**
	 * Expects a reply shaped like [{"rspCode","rspDesc"}, {"data":{...}}]. The spinner is hidden
	 * first so it clears on every outcome.
	 */
	private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {
		@Override
		public void onResponse(JSONArray response) {
			hideProgressBar();
			if (response != null) {
				System.out.println("String str=" + response.toString());
				JSONArray createjsonArray;
				try {
					createjsonArray = new JSONArray(response.toString());

					JSONObject myJsonObject = createjsonArray
							.optJSONObject(0);
					String rspCode = myJsonObject.optString("rspCode");
					String rspDesc = myJsonObject.optString("rspDesc");
					// Only "0000" counts as success. Any other code shows rspDesc as a toast and
					// leaves the views as they were.
					if (rspCode.equals("0000")) {
						myJsonObject = createjsonArray.optJSONObject(1);
						myJsonObject = myJsonObject.optJSONObject("data");

						// The token resolves to the Expert class itself, so Gson maps the keys of
						// "data" onto same-named Expert fields.
						Type collectionType = new TypeToken<Expert>() {
						}.getType();
						Expert consubstances = new Gson().fromJson(
								String.valueOf(myJsonObject), collectionType);
						showExperts(consubstances);
					} else {
						ToastUtil
								.showToast(ExpertDetailActivity.this, rspDesc);
					}
				} catch (JSONException e) {
					// A parse error is only printed, and the content area stays visible with
					// whatever it held.
					e.printStackTrace();
				}
			}
		}
	};

	private Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			// A network or HTTP failure also hides the spinner, then hands the error to
			// HandleResponse to report.
			hideProgressBar();
			HandleResponse.handleErroResponse(error, ExpertDetailActivity.this);
		}
	};

	private Handler mUIHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;
		}

	};

	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.expert_detail);
		initview();
	}

	private void initTitleRightLayout() {
	}

	void initview() {
		expert = new Expert();
		expertRequestBody = new ExpertRequestBody();
		// getLongExtra returns -1 when the extra is absent, and that value is then sent as the id.
		expertRequestBody.expertId = getIntent().getLongExtra("expertId", -1);

		all_layout = (LinearLayout) findViewById(R.id.all_layout);

		// 初始化标题布局
		titleTextView = (TextView) this
				.findViewById(R.id.tv_title);

		backImageButton = (ImageButton) this
				.findViewById(R.id.ib_back);

		mRootFrameLayout = (FrameLayout) findViewById(R.id.fl_tabwidget);
		// Because inflate is called with attachToRoot true, it returns the root itself, so view is
		// mRootFrameLayout and the header lookups below search inside it.
		@SuppressWarnings("unused")
		FrameLayout view = (FrameLayout) LayoutInflater.from(this).inflate(
				R.layout.expertdetail_head, mRootFrameLayout, true);

		mProgressBar = (ProgressBar) findViewById(R.id.progress_id);

		// The header views are found in the inflated frame, while the remaining views come from
		// the activity layout.
		headpic = (CircularImage) view.findViewById(R.id.img_headpic);

		expertName = (TextView) view.findViewById(R.id.tv_expertName);
		departmentName = (TextView) view.findViewById(R.id.tv_departmentName);

		skills = (TextView) findViewById(R.id.tv_skills);
		profession = (TextView) findViewById(R.id.tv_profession);
		jobtime = (TextView) findViewById(R.id.tv_jobtime);
		online_layout = (LinearLayout) findViewById(R.id.online_layout);
		phone_layout = (LinearLayout) findViewById(R.id.phone_layout);

		skills.setOnClickListener(this);
		online_layout.setOnClickListener(this);
		phone_layout.setOnClickListener(this);
		backImageButton.setOnClickListener(this);
		// 请求网络
		searchExperts();

	}

	/**
	 * Returns false and shows a toast when there is no connection, so callers skip the request.
	 */
	public boolean isOnLine() {
		boolean isOn = false;

		if (!NetworkUtil.checkNetConn(this)) {
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");

		}

		else {
			isOn = true;
		}
		return isOn;
	}

	/**
	 * Swaps the content area for the spinner, and hideProgressBar reverses this.
	 */
	private void showProgressBar() {
		if (mProgressBar.isSaveEnabled()) {
			mProgressBar.setVisibility(View.VISIBLE);
			all_layout.setVisibility(View.GONE);
		}

	}

	private void hideProgressBar() {
		if (mProgressBar != null) {
			mProgressBar.setVisibility(View.GONE);
			all_layout.setVisibility(View.VISIBLE);
		}
	}

	// 请求网络
	private void searchExperts() {

		// Offline, nothing is sent and the spinner never appears, so the screen keeps its empty
		// layout.
		if (isOnLine()) {
			showProgressBar();
			String requetUrl = "http://service.example:9998/zb-mobile/getExpertDetail.do";

			NetRequestUtil.makeJSONArrayHttpRequest(requetUrl,
					makeRequestData(), rspListener, errorListener,
					ExpertDetailActivity.this);
		}

	}

	/**
	 * Stores the expert for the click handlers. It loads the avatar with expert_icon as the
	 * placeholder while loading, for an empty URI and on failure, and caches it in memory and on
	 * disk. RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888.
	 */
	private void showExperts(Expert expert) {
		this.expert = expert;
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.expert_icon)
				.showImageForEmptyUri(R.drawable.expert_icon)
				.showImageOnFail(R.drawable.expert_icon).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		ImageLoader.getInstance().displayImage(expert.headpic, headpic,
				options, new SimpleImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {

					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						super.onLoadingFailed(imageUri, view, failReason);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
					}
				}, new ImageLoadingProgressListener() {
					@Override
					public void onProgressUpdate(String imageUri, View view,
							int current, int total) {

					}
				});
		expertName.setText(expert.expertName);
		departmentName.setText(expert.departmentName);

		skills.setText(expert.skills);
		profession.setText(expert.profession);
		jobtime.setText(expert.jobtimes);

	}

	public void gridItemClick(AdapterView<?> apdaterView, View view,
			int position, long viewId) {

	}

	// 请求数据由请求头和请求体两部分组成
	String makeRequestData() {
		Collection<Object> requestItems = new ArrayList<Object>();

		requestItems.add(makeRequestHead());
		requestItems.add(makeRequestBody());

		String json = new Gson().toJson(requestItems);

		return json;

	}

	RequestHeader makeRequestHead() {
		RequestHeader requestHead = new RequestHeader();
		requestHead.imei = ((MyApplication) getApplication())
				.getImei();
		requestHead.reqCode = "";
		// The time is taken as epoch milliseconds in decimal text.
		requestHead.reqTime = String.valueOf(System.currentTimeMillis());
		requestHead.tokenId = "";
		requestHead.transactionId = "";
		// The sign is derived from the user id and the current time through AESClientUtil.genSign.
		requestHead.asign = AESClientUtil.genSign(CommonConfigs.USER_ID,
				String.valueOf(System.currentTimeMillis()));
		requestHead.userId = CommonConfigs.USER_ID;
		return requestHead;
	}

	/**
	 * Returns the same object on every call, so the id sent is always the one read in initview.
	 */
	ExpertRequestBody makeRequestBody() {

		return expertRequestBody;
	}

	private class ExpertRequestBody {
		public long expertId;

	}

	/**
	 * Being static, this flag is shared by every instance and outlives the activity, so a newly
	 * opened detail screen continues from the last toggle state.
	 */
	static boolean isShowSkills = true;

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.phone_layout: {
			showbatchEndDialog();
		}
			break;
		case R.id.online_layout: {
			Intent intent = new Intent(this, MyConsultDetailActivity.class);
			Consult myconsult = new Consult();
			// The consult screen gets the expert's id, department, avatar and name. putExtra needs
			// Consult to be Serializable or Parcelable for this to compile.
			myconsult.expertId = expert.id;
			myconsult.departmentName = expert.departmentName;
			myconsult.headpic = expert.headpic;
			myconsult.expertName = expert.expertName;
			intent.putExtra("consult", myconsult);

			startActivity(intent);
		}
			break;
		case R.id.ib_back: {
			this.finish();
		}
			break;
		case R.id.tv_skills: {
			// Flips the flag on each tap: the first tap sets it to false and shows all lines, and
			// the next tap restores single-line.
			if (isShowSkills) {
				isShowSkills = false;

				skills.setSingleLine(isShowSkills);
			} else {
				isShowSkills = true;
				skills.setSingleLine(isShowSkills);
			}
		}
			break;
		}
	}

	@SuppressLint("NewApi")
	private void showbatchEndDialog() {

		// Inflated without a parent because the dialog adopts it later through setView.
		final View layout = this.getLayoutInflater().inflate(
				R.layout.produce_operate_delete_dialog, null);// 调用获取自定义得Dialog布局
		TextView okTextView = (TextView) layout
				.findViewById(R.id.tv_ok);// 自定义布局中得确定Button
		TextView noEditText = (TextView) layout
				.findViewById(R.id.tv_no);
		TextView titleEditText = (TextView) layout
				.findViewById(R.id.tv_modify);// 显示专家电话
		titleEditText.setText(expert.phone);
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);

		final AlertDialog dialog = builder.create();// 创建对话框

		okTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 打开拨号界面
				if (expert.phone == null) {
					dialog.dismiss();
					return;
				}
				// ACTION_DIAL opens the dialer with the number filled in but places no call. The
				// number is trimmed, so " 123 " becomes tel:123.
				Intent intentkefu = new Intent(Intent.ACTION_DIAL,
						Uri.parse("tel:" + expert.phone.toString().trim()));

				intentkefu.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intentkefu);
				dialog.dismiss();
			}
		});
		noEditText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();// 关闭dialog
			}
		});

		// The custom layout is set on the already created dialog and must be in place before show
		// for its buttons to appear.
		dialog.setView(layout);
		dialog.show();

	}
}
