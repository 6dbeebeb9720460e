/*
 * Collects a pig farm's registration data in a list of 23 form rows, validates it and submits it
 * to the server once. The list is built when handler message 0 calls initData, which uses getData
 * to make rows whose label, edit type and type come from three parallel arrays. Entered values
 * live in the adapter's hashMap, keyed by row position. Photo rows go from camera or gallery
 * through the system crop to setPicToView and saveCropPic, which writes a PNG and stores its
 * Base64 text in that same map. save runs checkData, which copies the map into bean, then posts a
 * header-and-body JSON array and, on success, locks the form through saveCreateUI.
 */
package com.zenronia.byz.activity_fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.activity2.BaseFragment;
import com.zenronia.byz.activity2.FileManageAddActivity;
import com.zenronia.byz.adapter.ProduceOperateAdapter;
import com.zenronia.byz.model.BeanFileManageTab1;
import com.zenronia.byz.model.ProduceOperateItem;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.AndroidUtils;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.ImageTool;
import com.zenronia.byz.util.TLog;
import com.zenronia.byz.util.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileManageAddTab1Fragment extends BaseFragment{

	
	@Bind(R.id.listview) ListView listView;
	
	@Bind(R.id.tab1) TextView tab1;
	@Bind(R.id.tab2) TextView tab2;
	// 拍摄图片
	private static final int PHOTO_CARMERA = 2;
	// 裁剪图片
	private static final int PHOTO_CUT = 3;
	//选取图片
	private static final int PHOTO_PICK = 4;
	/**
	 * These are the files for the four certificate image rows, positions 18 to 21 (see getData).
	 * Each name is computed at construction from the current time plus a suffix of 1 to 4.
	 */
	private File tempFile1 = new File(Environment.getExternalStorageDirectory(), getPhotoFileName(1));
	private File tempFile2 = new File(Environment.getExternalStorageDirectory(), getPhotoFileName(2));
	private File tempFile3 = new File(Environment.getExternalStorageDirectory(), getPhotoFileName(3));
	private File tempFile4 = new File(Environment.getExternalStorageDirectory(), getPhotoFileName(4));
	
	public FileManageAddTab1Fragment() {
	}

	/**
	 * Host activity, set in initui. The success path of save casts it to FileManageAddActivity, so
	 * the fragment must be hosted by that class.
	 */
	Activity ctx;
	
	private Bitmap bmp;
	ProduceOperateAdapter adapter;
	public List<ProduceOperateItem> items = null;

	
	final String name1 = "猪场名称";
	final String name2 = "猪场简称";
	final String name3 = "法人姓名";
	final String name3_1 = "身份证号码";
	final String name4 = "负责人";
	final String name5 = "联系电话";
	final String name6 = "经营性质";
	final String name7 = "养殖模式";
	final String name8 = "员工数量";
	final String name9 = "建设时间";
	final String name10 = "用料情况";
	final String name11 = "标准存栏";
	final String name12 = "公猪存栏";
	final String name13 = "母猪存栏";
	final String name14 = "哺乳存栏";
	final String name15 = "保育存栏";
	final String name16 = "育肥存栏";
	final String name17 = "后备存栏";
	final String name18 = "营业执照";
	final String name19 = "种畜经营许可证";
	final String name20 = "动物检疫证";
	final String name21 = "环保环评证";
	final String name22 = "猪场地址";
	
	int currentMode = 22;
	
	/**
	 * Image, mposition and comFile keep the row chosen in clickview. The later onActivityResult
	 * chain uses them to know which view to update, which file to write and which map key to fill.
	 */
	private ImageView Image = null;
	
	private int mposition;
	private File comFile;
	
	
	/**
	 * Request body shared by checkData, which fills it from the form, and makeRequestBody, which
	 * adds the operator id; reset replaces it with a fresh instance.
	 */
	private BeanFileManageTab1 bean = new BeanFileManageTab1();
	
	
	/**
	 * Index i of names, editTypes and types all describe row i. The three arrays must therefore
	 * stay the same length (23) and in step, and the row positions used in checkData and
	 * saveCreateUI depend on this order.
	 */
	private String[] names = new String[]{name1,name2,name3,name3_1,name4,name5,name6,name7,name8,name9,name10,
										  name11,name12,name13,name14,name15,name16,name17,name18,name19,name20,name21,name22};
	
	private int[] editTypes = new int[]{0,0,0,0,
										0,0,0,9,
										0,2,0,0,
										0,0,0,0,
										0,0,8,8,
										8,8,0};
	private int[] types = new int[]{0,0,0,0,
							  0,17,0,9,
							  17,2,0,17,
							  17,17,17,17,
							  17,17,8,8,
							  8,8,0};
	
	/**
	 * Maps each certificate row position to its temp image file. getData fills it and clickview
	 * reads it.
	 */
	private Map<Integer,File> map = new HashMap<Integer,File>();
	
	/**
	 * Stays 0 until a server save succeeds; saveCreateUI then sets it to 1, after which the save
	 * tab only shows a warning.
	 */
	private int issave = 0;

	@Override
	public int getContentId() {
		return R.layout.fragment_filemanageaddtab1;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The UI is built here, after the activity exists, so getActivity() in initui returns the
		// host.
		initui();
	}

	private void initui() {
		
		ctx = getActivity();

		// These positions are exactly the rows that checkData requires: 0 to 5, 7, 10 to 17 and
		// 22.
		adapter = new ProduceOperateAdapter(ctx, new int[]{0,1,2,3,4,5,7,10,11,12,13,14,15,16,17,22});
		listView.setAdapter(adapter);
		// Message 0 reaches initData(true) through the handler, the same path that reset uses.
		handler.sendEmptyMessage(0);
		
		// A which of 0 launches the camera, writing into the row's mapped file; a which of 1 opens
		// the gallery. Both finish in onActivityResult.
		adapter.setUpdateImage(new ProduceOperateAdapter.updateImage() {
			
			@Override
			public void clickview(int which, int position, ImageView image) {
				Image = image;
				comFile = map.get(position);
				mposition = position;
				switch(which){
				case 0:
					Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					intentFromCapture.putExtra("camerasensortype", 2);
					intentFromCapture.putExtra("autofocus", true);// 自动对焦
					intentFromCapture.putExtra("fullScreen", false);
					intentFromCapture.putExtra("showActionIcons", false);
					// The capture is written to comFile, so the camera result is later read from
					// that file rather than from the returned intent.
					intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(comFile));
					startActivityForResult(intentFromCapture, PHOTO_CARMERA);
					break;
				case 1:
					Intent intentFromGallery = new Intent(Intent.ACTION_PICK,null);
					intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
					startActivityForResult(intentFromGallery, PHOTO_PICK); 
					break;
				}
			}
		});
		// The rows may not be laid out yet. This polls every 500 ms until at least two children
		// exist, then sets hints on the name and short-name fields, and it stops if the fragment
		// is detached.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				if (getActivity() == null || listView == null)
					return;
				if (listView.getChildCount() < 2) {
					listView.postDelayed(this, 500);
					return;
				}
				RelativeLayout rl = (RelativeLayout) listView.getChildAt(0);
				EditText editText = (EditText) rl.findViewById(R.id.et_value);
				RelativeLayout rl2 = (RelativeLayout) listView.getChildAt(1);
				EditText editText2 = (EditText) rl2.findViewById(R.id.et_value);
				editText.setHint("请输入营业执照名称");
				editText2.setHint("请输入简称,比如\"华惠\"");
			}
		}, 500);
	}
	
	public void initData(boolean isClear){
		// A fresh list is made each time, and isClear is passed on to the adapter.
		items = new ArrayList<ProduceOperateItem>();
		getData();
		adapter.addDatas(items, isClear);
		LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) listView.getLayoutParams();
		// Sizes the list to show every row without scrolling. For 23 rows that is 23 × 47dp plus
		// 22dp, one dp for each gap between rows. This full height is what lets saveCreateUI reach
		// every row with getChildAt(position).
		p.height = items.size() * AndroidUtils.dp2px(ctx, 47.0F) + AndroidUtils.dp2px(ctx, items.size()-1);
		listView.setLayoutParams(p);
		// The same hint setup as in initui runs again after the rows are reloaded, with the first
		// attempt after 100 ms.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				if (getActivity() == null || listView == null)
					return;
				if (listView.getChildCount() < 2) {
					listView.postDelayed(this, 500);
					return;
				}
				RelativeLayout rl = (RelativeLayout) listView.getChildAt(0);
				EditText editText = (EditText) rl.findViewById(R.id.et_value);
				RelativeLayout rl2 = (RelativeLayout) listView.getChildAt(1);
				EditText editText2 = (EditText) rl2.findViewById(R.id.et_value);
				editText.setHint("请输入营业执照名称");
				editText2.setHint("请输入简称,比如\"华惠\"");
			}
		}, 100);
	}
	
	/**
	 * 
	 * @方法名: 	getData
	 * @方法描述: 登记证件图片的临时文件并生成列表项
	 */
	public void getData(){
		
		// Repeated calls overwrite the same four keys, so the map never holds more than four
		// entries.
		map.put(18, tempFile1);
		map.put(19, tempFile2);
		map.put(20, tempFile3);
		map.put(21, tempFile4);
		
		// One item is made per label, with editType and type taken from the arrays at the same
		// index.
		for(int i =0 ;i<names.length;i++){
			ProduceOperateItem item = new ProduceOperateItem();
			item.name = names[i];
			item.editType = editTypes[i];
			item.type = types[i];
			items.add(item);
		}
	}
	
	@OnClick({R.id.tab1,R.id.tab2})
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.tab1:
			reset();
			break;
		case R.id.tab2:
			// Once issave is 1, a second save is refused with a toast.
			if(issave==0){
				save();
			}else{
				ToastUtil.showToast(ctx, "不可重复保存,可在档案管理页面修改");
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 
	 * @方法名: 	reset
	 * @方法描述: 清空录入内容并重新加载列表
	 */
	void reset(){
		// Replacing bean discards values copied by an earlier checkData; the list reload then
		// follows through message 0.
		bean = new BeanFileManageTab1();
		handler.sendEmptyMessage(0);
	}
	
	/**
	 * 
	 * @方法名: 	save
	 * @方法描述: 校验数据,确认后提交猪场信息
	 */
	void save(){
		
		// Validation runs first so bean holds the current form values before the dialog. If either
		// check fails, nothing is sent and no dialog is shown.
		if(!checkData()||!isOnLine())
			return;
		// 保存前的确认对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx); 
        builder.setTitle("温馨提醒");
        builder.setMessage("请认真核对猪场信息,是否保存?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() { 
            @Override 
            public void onClick(DialogInterface dialog, int which) { 
            	// stopProgress closes this progress dialog in both the success listener and the
            	// error listener.
            	showProgress();
            	String requetUrl = "http://service.example:9999/control//developPigpen/init";
				// The body is a JSON array with the request header as element 0 and the bean as
				// element 1.
				NetRequestUtil.makeJSONArrayHttpRequest(requetUrl, makeRequestData(), 
						new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								stopProgress();
								if (response != null) {
									JSONArray jsonArray = null;
									JSONObject headJsonObject = null;
									System.out.println("String str="+response.toString());
									try {
										jsonArray = new JSONArray(response.toString());
										// Element 0 of the reply is the response header.
										headJsonObject = jsonArray.optJSONObject(0);
									} catch (JSONException e) {
										e.printStackTrace();
									}
									ResponceHeader responceHeader = new Gson().fromJson(headJsonObject.toString(), ResponceHeader.class);
									// Only the code "0000" counts as success; any other code just
									// shows the server's description.
									if(responceHeader.getRspCode().equals("0000")){
										// Element 1 must hold a data object. Without it the method
										// returns with the form still editable and issave still 0.
										JSONObject obj = jsonArray.optJSONObject(1) == null ? null : jsonArray.optJSONObject(1).optJSONObject("data");
										if (obj == null) {
											return;
										}
										((FileManageAddActivity)ctx).setSerino(obj.optString("SERINO"));
										((FileManageAddActivity)ctx).setTitleName(obj.optString("PIGFARM_ABBR"));
										TLog.i("猪场编号:"+obj.optString("SERINO"));
										// This locks the form and sets issave before the host
										// switches to tab index 1.
										saveCreateUI();
										((FileManageAddActivity)ctx).setTabCurrentItem(1);
										Toast.makeText(ctx,responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
									}else{
										Toast.makeText(ctx,responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
									}
								}
							}
						}
						, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								stopProgress();
								HandleResponse.handleErroResponse(error, ctx);
								Toast.makeText(ctx, error.toString(), Toast.LENGTH_SHORT).show();
							}
						}, ctx);
            } 
        }); 
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() { 
            @Override 
            public void onClick(DialogInterface dlg, int sumthin) { 
      
            } 
        }); 
        builder.show(); 
	}
	
	/**
	 * Gson turns the two-element list into a JSON array with the header first and the body second.
	 */
	String makeRequestData() {
		ArrayList<Object> arrayList = new ArrayList<Object>();

		arrayList.add(makeRequestHead());
		arrayList.add(makeRequestBody());

		return new Gson().toJson(arrayList);
	}
	
	private void saveCreateUI(){
		// Disables the text field of every row, then the row-specific controls: the two mode
		// buttons in row 7, the date field in row 9 and the image views in rows 18 to 21. The
		// indices are child indices, which match positions only because initData sizes the list to
		// hold all rows.
		for (int i = 0; i < adapter.getCount(); i++) {
			RelativeLayout r = (RelativeLayout) listView.getChildAt(i);
			EditText e = (EditText) r.findViewById(R.id.et_value);
			e.setEnabled(false);
		}
		RelativeLayout re = (RelativeLayout) listView.getChildAt(7);
		TextView mode1 = (TextView) re.findViewById(R.id.mode_one);
		TextView mode2 = (TextView) re.findViewById(R.id.mode_two);
		mode1.setEnabled(false);
		mode2.setEnabled(false);
		
		RelativeLayout re2 = (RelativeLayout) listView.getChildAt(9);
		EditText time = (EditText) re2.findViewById(R.id.et_value);
		time.setEnabled(false);
		
		RelativeLayout re3 = (RelativeLayout) listView.getChildAt(18);
		ImageView img1 = (ImageView) re3.findViewById(R.id.et_image);
		img1.setEnabled(false);
		
		RelativeLayout re4 = (RelativeLayout) listView.getChildAt(19);
		ImageView img2 = (ImageView) re4.findViewById(R.id.et_image);
		img2.setEnabled(false);
		
		RelativeLayout re5 = (RelativeLayout) listView.getChildAt(20);
		ImageView img3 = (ImageView) re5.findViewById(R.id.et_image);
		img3.setEnabled(false);
		
		RelativeLayout re6 = (RelativeLayout) listView.getChildAt(21);
		ImageView img4 = (ImageView) re6.findViewById(R.id.et_image);
		img4.setEnabled(false);
		
		// With the list, its focus and the reset tab disabled, the submitted data can no longer be
		// edited here.
		listView.setEnabled(false);
		listView.setItemsCanFocus(false);
		
		tab1.setEnabled(false);
		
		issave = 1;
	}
	
	RequestHeader makeRequestHead() {
		RequestHeader requestHead = new RequestHeader();
		// Only the device id is filled in; the other header fields are sent as empty strings.
		requestHead.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
		requestHead.reqCode = "";
		requestHead.reqTime = "";
		requestHead.tokenId = "";
		requestHead.transactionId = "";
		return requestHead;
	}

	BeanFileManageTab1 makeRequestBody() {
		// bean already holds the form values that checkData copied in.
		bean.setOPERID(CommonConfigs.USER_ID);
		return bean;
	}
	
	boolean checkData(){
		// adapter.hashMap holds each row's entered value keyed by row position. Most values are
		// Strings, row 7 is a String[] of two choices, and rows 18 to 21 hold Base64 image
		// strings.
		String zhuchangmingcheng = (String) adapter.hashMap.get(0);
		String zhuchangjiancheng = (String) adapter.hashMap.get(1);
		String xingming = (String) adapter.hashMap.get(2);
		String shenfenzheng = (String) adapter.hashMap.get(3);
		String fuzeren = (String) adapter.hashMap.get(4);
		String phone = (String) adapter.hashMap.get(5);
		String yangzhimoshi1 = ((String[]) adapter.hashMap.get(7))[0];
		String yangzhimoshi2 = ((String[]) adapter.hashMap.get(7))[1];
		String yongliaoqingkuang = (String) adapter.hashMap.get(10);
		String biaozuncunlan = (String) adapter.hashMap.get(11);
		String gongzhucunlan = (String) adapter.hashMap.get(12);
		String muzhucunlan = (String) adapter.hashMap.get(13);
		String bunucunlan = (String) adapter.hashMap.get(14);
		String baoyucunlan = (String) adapter.hashMap.get(15);
		String yufeicunlan = (String) adapter.hashMap.get(16);
		String houbeicun = (String) adapter.hashMap.get(17);
		String zhuchangdizhi = (String) adapter.hashMap.get(22);
		
		// Rows 6, 8 and 9 are read but not validated, so they may be null in the request.
		String jingyingxingzhi = (String) adapter.hashMap.get(6);
		String yuangongshuliao = (String) adapter.hashMap.get(8);
		String jiansheshijian = (String) adapter.hashMap.get(9);
		
		// The checks run in row order and stop at the first failure, showing its message. bean is
		// written only after every check passes.
		if(zhuchangmingcheng==null||zhuchangmingcheng.trim().equals("")){
			ToastUtil.showToast(ctx, "请输入猪场名称");
			return false;
		}
		if(zhuchangjiancheng==null||zhuchangjiancheng.trim().equals("")){
			ToastUtil.showToast(ctx, "请输入猪场简称");
			return false;
		}
		if(xingming==null||xingming.trim().equals("")){
			ToastUtil.showToast(ctx, "请输入姓名");
			return false;
		}
		// The id number must also pass AndroidUtils.checkIdCard after trimming.
		if(shenfenzheng==null||shenfenzheng.trim().equals("")||!AndroidUtils.checkIdCard(shenfenzheng.trim())){
			ToastUtil.showToast(ctx, "请输入15位或18位正确身份证号码");
			return false;
		}
		if(fuzeren==null||fuzeren.trim().equals("")){
			ToastUtil.showToast(ctx, "请输入负责人");
			return false;
		}
		if(phone==null||phone.trim().equals("")||!AndroidUtils.isCellphone(phone.trim())){
			ToastUtil.showToast(ctx, "请输入正确的手机号");
			return false;
		}
		// For the two mode choices, the value "0" counts as not selected.
		if(yangzhimoshi1==null||yangzhimoshi1.trim().equals("0")){
			ToastUtil.showToast(getActivity(), "请选择养殖模式一");
			return false;
		}
		if(yangzhimoshi2==null||yangzhimoshi2.trim().equals("0")){
			ToastUtil.showToast(getActivity(), "请选择养殖模式二");
			return false;
		}
		if(yongliaoqingkuang==null||yongliaoqingkuang.trim().equals("")){
			ToastUtil.showToast(getActivity(), "请输入用料情况");
			return false;
		}
		if(biaozuncunlan==null||biaozuncunlan.trim().equals("")){
			ToastUtil.showToast(getActivity(), "请输入标准存栏");
			return false;
		}
		if(gongzhucunlan==null||gongzhucunlan.trim().equals("")){
			ToastUtil.showToast(getActivity(), "请输入公猪存栏");
			return false;
		}
		if(muzhucunlan==null||muzhucunlan.trim().equals("")){
			ToastUtil.showToast(getActivity(), "请输入母猪存栏");
			return false;
		}
		if(bunucunlan==null||bunucunlan.trim().equals("")){
			ToastUtil.showToast(getActivity(), "请输入哺乳存栏");
			return false;
		}
		if(baoyucunlan==null||baoyucunlan.trim().equals("")){
			ToastUtil.showToast(getActivity(), "请输入保育存栏");
			return false;
		}
		if(yufeicunlan==null||yufeicunlan.trim().equals("")){
			ToastUtil.showToast(getActivity(), "请输入育肥存栏");
			return false;
		}
		if(houbeicun==null||houbeicun.trim().equals("")){
			ToastUtil.showToast(getActivity(), "请输入后备存栏");
			return false;
		}
		if(zhuchangdizhi==null||zhuchangdizhi.trim().equals("")){
			ToastUtil.showToast(getActivity(), "请输入猪场地址");
			return false;
		}
		// The values are copied as entered; the trims above were used only for the checks.
		bean.setPIGFARM(zhuchangmingcheng);
		bean.setPIGFARM_ABBR(zhuchangjiancheng);
		bean.setCORPORATE(xingming);
		bean.setCERTIID(shenfenzheng);
		bean.setPHONE(phone);
		bean.setADDRESS(zhuchangdizhi);
		bean.setDEVDATE(jiansheshijian);
		bean.setMAGTYPE(jingyingxingzhi);
		// The image fields take whatever saveCropPic stored under rows 18 to 21.
		bean.setBUINELICEIMG((String) adapter.hashMap.get(18));
		bean.setIND_BUINELICEIMG((String) adapter.hashMap.get(19));
		bean.setANIMAL_CERTIMG((String) adapter.hashMap.get(20));
		bean.setENVIR_CERTIMG((String) adapter.hashMap.get(21));
		bean.setEMPLOYEE(yuangongshuliao);
		bean.setBREED_ONE(yangzhimoshi1);
		bean.setBREED_TWO(yangzhimoshi2);
		bean.setMANAGER(fuzeren);
		bean.setMATINFO(yongliaoqingkuang);
		bean.setSTANDARD_LIVE(biaozuncunlan);
		bean.setSOW_LIVE(muzhucunlan);
		bean.setBOAR_LIVE(gongzhucunlan);
		bean.setBREST_LIVE(bunucunlan);
		bean.setFATTEN_LIVE(yufeicunlan);
		bean.setCHILD_LIVE(baoyucunlan);
		bean.setRESER_LIVE(houbeicun);
		return true;
	}
	
	private String getPhotoFileName(int position) {
		Date date = new Date(System.currentTimeMillis());
		// The quoted PNG is literal, so a name is PNG_ followed by the date and the time to the
		// second, then the position digit and .png; position 2, for example, ends in 2.png.
		SimpleDateFormat dateFormat = new SimpleDateFormat("'PNG'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + position + ".png";
	}

	   ProgressDialog progressDialog;
		private void showProgress() {
			// The dialog is kept in progressDialog so that stopProgress can cancel it.
			progressDialog = ProgressDialog.show(ctx, "", ctx.getResources()
					.getString(R.string.loading));
		}
		
		private void stopProgress() {
			// Once the screen is gone the dialog has closed with its window; closing it again would throw.
			if (getActivity() != null) {
				progressDialog.cancel();
			}
		}
		
		/**
		 * Rebuilding goes through a message so that reset and initui share one path. The
		 * no-argument Handler binds to the looper of the thread that creates the fragment.
		 */
		private Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					initData(true);
					break;
				}
			}
		};
	
	/*******************************************************  获取图片*/
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case PHOTO_CARMERA:
			// A successful capture with no result intent is taken to mean the photo is in comFile,
			// which is then cropped to 300 × 300.
			if (resultCode == Activity.RESULT_OK && data == null) {
				startPhotoZoom(Uri.fromFile(comFile), 300);
			}
			break;
		case PHOTO_CUT:
			// The crop result carries the cropped bitmap in its extras.
			if (data != null)
				setPicToView(data);
			break;
		case PHOTO_PICK:
			if (data != null)
				startPhotoZoom(data.getData(), 300);
			break;
		

		default:
			break;
		}
	}

	/**
	 * 保存裁剪之后的图片数据
	 * 
	 * @param picdata
	 */
	private void setPicToView(Intent picdata) {
		Bundle extras = picdata.getExtras();
		// Without extras nothing changes: no preview, no file and no map entry.
		if (extras != null) {
			// 取出裁剪结果并显示
			bmp = (Bitmap) extras.getParcelable("data");
			Image.setImageBitmap(this.bmp);
			// The preview shows the bitmap before it is written, so a failed write still leaves it
			// on screen.
			saveCropPic(bmp);
		}
	}

	/**
	 * 保存图片
	 * 
	 * @param bmp
	 */
	private void saveCropPic(Bitmap bmp) {
		// 保存裁剪之后的图片到SDCard上
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// For PNG, which is lossless, the quality value 100 is ignored.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(comFile);
			fos.write(baos.toByteArray());
			fos.flush();
		} catch (Exception e) {
			e.printStackTrace();
			// On a write failure, this return skips the map update below, leaving the row's
			// previous value in place.
			return;
		} finally {
			try {
				if (baos != null)
					baos.close();
				if (fos != null)
					fos.close();

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// The Base64 text of the written file, keyed by row position, is what checkData later
		// copies into bean.
		adapter.hashMap.put(mposition, ImageTool.imageToBase64(comFile.getAbsolutePath()));
	}

	/**
	 * 调用系统裁剪
	 * 
	 * @param uri
	 */
	private void startPhotoZoom(Uri uri, int size) {
		try {
			// Starting the crop inside try means a device that lacks the crop action gets a toast
			// instead of a crash.
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			// crop为true是设置在开启的intent中设置显示的view可以剪裁
			intent.putExtra("crop", true);

			// aspectX aspectY 是宽高的比例
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);

			// outputX outputY 是裁剪图片宽高
			intent.putExtra("outputX", size);
			intent.putExtra("outputY", size);
			// return-data asks for the cropped bitmap in the result intent, which setPicToView
			// reads under the key data.
			intent.putExtra("return-data", true);
			startActivityForResult(intent, PHOTO_CUT);
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.showToast(ctx, "无法裁剪图片");
		}
	}

}
