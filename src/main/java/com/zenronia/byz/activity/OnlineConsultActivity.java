/*
 * Shows the expert passed in the "expert" intent extra (avatar, name and department) and sends the
 * text the user types as a consultation. The request body object is built once in initview with
 * the expert id and user name; each save click writes the trimmed text into it before sending.
 * makeRequestData serializes a two-element list, the header first and then that body, with Gson,
 * and NetRequestUtil posts it to a fixed URL. The response listener shows rspDesc from the first
 * element of the reply and clears the input only when rspCode is "0000".
 */
package com.zenronia.byz.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.model.Expert;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.util.AESClientUtil;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在线咨询界面
 *
 */
public class OnlineConsultActivity extends Activity implements
		View.OnClickListener {

	/**
	 * 标题
	 */
	private TextView titleTextView;

	/**
	 * 返回键
	 */
	private ImageButton backImageButton;

	/**
	 * Container into which the onlineconsult_head layout is inflated and attached.
	 */
	private FrameLayout mRootFrameLayout;// 滚动窗口容器
	// 加载进度条
		ProgressBar mProgressBar;
	// 专家头像
	ImageView headpic;
	// 专家姓名
	TextView expertName;
	// 专家部门
	TextView departmentName;
	// 专家专业
	TextView profession;
	// 专家技能
	TextView skills;
	// 专家工作经验
	TextView jobtime;
	Button btn_save;
	private DisplayImageOptions options;
	EditText consult_broad;
	/**
	 * Shared between submissions: the id and user name stay fixed, while content is overwritten on
	 * each save click.
	 */
	ExpertRequestBody expertRequestBody;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.save_consult);
		initview();

	}

	/**
	 * 初始化按钮事件
	 */
	void initview() {
		// The screen needs the "expert" extra; its id is read at once, so launching without it
		// fails here.
		Expert mExpert = (Expert) this.getIntent().getSerializableExtra("expert");
		expertRequestBody = new ExpertRequestBody();
		expertRequestBody.expertId = mExpert.id;
		expertRequestBody.userName = CommonConfigs.NIKE_NAME;
		titleTextView = (TextView) OnlineConsultActivity.this
				.findViewById(R.id.tv_title);
		backImageButton = (ImageButton) findViewById(R.id.ib_back);

		titleTextView.setText(this.getResources().getString(
				R.string.online_consultant));
		mRootFrameLayout = (FrameLayout) this.findViewById(R.id.fl_tabwidget);
		// With attachToRoot true, inflate returns the root passed in, so view.findViewById
		// searches the whole container, including the inflated header.
		FrameLayout view = (FrameLayout) LayoutInflater.from(this).inflate(
				R.layout.onlineconsult_head, mRootFrameLayout, true);
		mProgressBar = (ProgressBar) this.findViewById(R.id.progress_id);
		headpic = (ImageView) view.findViewById(R.id.img_headpic);
		expertName = (TextView) view.findViewById(R.id.tv_expertName);
		departmentName = (TextView) view.findViewById(R.id.tv_departmentName);
		btn_save = (Button) findViewById(R.id.btn_save);
		consult_broad = (EditText) findViewById(R.id.consult_borad);
		btn_save.setOnClickListener(this);
		backImageButton.setOnClickListener(this);
		setdata(mExpert);

	}

	/**
	 * 设置数据
	 * 
	 * @param mExpert
	 */
	private void setdata(Expert mExpert) {
		// The same drawable is shown while loading, for an empty URI and on failure; images are
		// cached in memory and on disk and decoded as RGB_565, which takes two bytes per pixel
		// instead of four for ARGB_8888.
		options = new DisplayImageOptions.Builder()
				// 加载的图片
				.showImageOnLoading(R.drawable.expert_icon)
				// 图片路径为空
				.showImageForEmptyUri(R.drawable.expert_icon)
				// 图片加载失败，显示图片
				.showImageOnFail(R.drawable.expert_icon).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		ImageLoader.getInstance().displayImage(mExpert.headpic, headpic,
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
		expertName.setText(mExpert.expertName);
		departmentName.setText(mExpert.departmentName);

	}
	
	/**
	 * Shows a toast when offline, so addConsult just skips the request when this returns false.
	 */
	public boolean isOnLine() {
		boolean isConnected = false;
		if (!NetworkUtil.checkNetConn(this)) {
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
		} else {
			isConnected = true;
		}
		return isConnected;
	}

	/**
	 * 显示进度
	 */
	private void showProgressBar() {
		// The bar is shown only when its save-enabled flag is on.
		if (mProgressBar.isSaveEnabled()) {
			mProgressBar.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 隐藏进度
	 */
	private void hideProgressBar() {
		if (mProgressBar != null) {
			mProgressBar.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Volley delivers the reply here; the array is parsed again from its text, element 0 is read
	 * as the reply header, and rspDesc is shown whether or not the code is "0000".
	 */
	private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {
		@Override
		public void onResponse(JSONArray response) {
			hideProgressBar();
			
			if (response != null) {
				System.out.println("String str=" + response.toString());
				try {
					JSONArray array = new JSONArray(response.toString());
					JSONObject headJsonObject = array.optJSONObject(0);
					String success = headJsonObject.optString("rspCode");
					String rspDesc = headJsonObject.optString("rspDesc");

					if (success.equals("0000")) {
						// Only a successful save clears the input, so a failed one keeps the text
						// for another try.
						consult_broad.setText("");
						ToastUtil.showToast(OnlineConsultActivity.this, rspDesc);

					} else {
						ToastUtil.showToast(OnlineConsultActivity.this, rspDesc);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	};
	
	/**
	 * Hides the progress bar and passes the Volley error to HandleResponse, which shows the error
	 * to the user.
	 */
	private Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			hideProgressBar();
			HandleResponse.handleErroResponse(error, OnlineConsultActivity.this);
		}

	};
	
	/**
	 * 添加咨询
	 */
	private void addConsult() {
		// When offline, no progress is shown and no request is sent.
		if (isOnLine()) {
			showProgressBar();
			String requetUrl = "http://app.example:9998/mobile/saveConsult.do";
			NetRequestUtil.makeJSONArrayHttpRequest(
					requetUrl, makeRequestData(), rspListener, errorListener, OnlineConsultActivity.this);
		}
	}
	
	/**
	 * 封装请求数据
	 * @return 返回封装后的请求数据
	 */
	String makeRequestData() {

		// The order matters: the header goes first and the body second, so Gson writes a JSON
		// array of two objects.
		Collection<Object> list = new ArrayList<Object>();
		list.add(makeRequestHead());
		list.add(makeRequestBody());

		String strJson = new Gson().toJson(list);

		return strJson;
	}
	
	/**
	 * 生成请求头
	 * @return 返回请求头实体对象
	 */
	RequestHeader makeRequestHead() {

		RequestHeader head = new RequestHeader();
		MyApplication application = (MyApplication) getApplication();
		head.imei =application.getImei();
		head.reqCode = "";
		head.reqTime = String.valueOf(System.currentTimeMillis());
		head.tokenId = "";
		head.transactionId = "";
		// The signature is built from USER_ID and the current time in milliseconds, using
		// AESClientUtil.genSign.
		head.asign = AESClientUtil.genSign(
				CommonConfigs.USER_ID, String.valueOf(System.currentTimeMillis()));
		head.userId = CommonConfigs.USER_ID;	
		return head;
	}

	/**
	 * 生成请求体
	 * @return 返回请求体对象
	 */
	ExpertRequestBody makeRequestBody() {

		// Returns the shared instance, so the content sent is the text stored by the most recent
		// save click.
		return expertRequestBody;
	}


	/**
	 * Gson writes these fields under their field names, so the JSON keys are expertId, userName
	 * and content.
	 */
	private class ExpertRequestBody {
		public long expertId;// 专家ID
		public String userName;// 用户名
		public String content;// 咨询内容
		
	}


	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.ib_back:
			finish();
			break;
		case R.id.btn_save:
			// Input that is empty after trimming is rejected with a toast; otherwise the trimmed
			// text is stored in the body before the request is sent.
			if(!consult_broad.getText().toString().trim().equals("")){
				expertRequestBody.content=consult_broad.getText().toString().trim();
				addConsult();
			}else{
				ToastUtil.showToast(this, "请输入内容！");
			}
			
			break;

		default:
			break;
		}
	}

}
