/*
 * Edit screen for one record laid out as 24 rows, built from the parallel names, editTypes and
 * types arrays that getData turns into list items. On start, initui fills the list through the
 * handler, then waits until every row view exists before querying the server with the activity's
 * serial number. The reply is copied both into the row views and into the adapter's hashMap, keyed
 * by row position. Rows 19 to 22 take images: a camera or gallery picture is cropped, written to
 * that row's temp file and stored as Base64 in the same map. Saving validates the map, copies it
 * into the shared bean and sends it as a header-plus-bean JSON array, while resetting swaps in an
 * empty bean and rebuilds the rows.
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
import com.nostra13.universalimageloader.core.ImageLoader;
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
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileManageAddTab1FragmentEdit extends BaseFragment {
	@Bind(R.id.listview)                       ListView 	 listView;
	@Bind(R.id.tab1)						   TextView tab1;
	@Bind(R.id.tab2)						   TextView tab2;
	/**
	 * Host activity, captured in initui; the network callbacks, dialogs and toasts use it, and
	 * checkData casts it to FileManageAddActivity for the serial number.
	 */
	Activity ctx;
	ProduceOperateAdapter adapter;
	ProgressDialog progressDialog;
	//调用照相机返回图片文件
	private File tempFile1 = new File(Environment.getExternalStorageDirectory(),
			getPhotoFileName(1));
	/**
	 * One temp file per image row, which getData maps to positions 19 to 22; each name ends with
	 * its own 1 to 4 suffix, so the four files never share a path even when built in the same
	 * second.
	 */
	private File tempFile2 = new File(Environment.getExternalStorageDirectory(),
			getPhotoFileName(2));
	private File tempFile3 = new File(Environment.getExternalStorageDirectory(),
			getPhotoFileName(3));
	private File tempFile4 = new File(Environment.getExternalStorageDirectory(),
			getPhotoFileName(4));
	// 使用系统当前日期加以调整作为照片的名称
		private String getPhotoFileName(int position) {
			// The quoted 'PNG' in the pattern is literal text, so the name is PNG_, then the date
			// and time digits, then the position and .png; position 3 gives a name ending in
			// 3.png. It reads no instance state, which lets the field initializers above call it.
			Date date = new Date(System.currentTimeMillis());
			SimpleDateFormat sdf = new SimpleDateFormat("'PNG'_yyyyMMdd_HHmmss");
			return sdf.format(date) + position + ".png";
		}
	/**
	 * Rebuilt by initData on every reset; the polling runnable in initui compares its size with
	 * the ListView's child count.
	 */
	public List<ProduceOperateItem> items = null;
	//24个条目的名称
	final String name1 = "猪场名称";
	final String name2 = "猪场简称";
	final String name3 = "猪场编号";
	final String name4 = "法人姓名";
	final String name5 = "身份证号码";
	final String name6 = "负责人";
	final String name7 = "联系电话";
	final String name8 = "经营性质";
	final String name9 = "养殖模式";
	final String name10 = "员工数量";
	final String name11 = "建设时间";
	final String name12 = "用料情况";
	final String name13 = "标准存栏";
	final String name14 = "公猪存栏";
	final String name15 = "母猪存栏";
	final String name16 = "哺乳存栏";
	final String name17 = "保育存栏";
	final String name18 = "育肥存栏";
	final String name19 = "后备存栏";
	final String name20 = "营业执照";
	final String name21 = "种畜经营许可证";
	final String name22 = "动物检疫证";
	final String name23 = "环保环评证";
	final String name24 = "猪场地址";
	//当前点击的图片控件
	private ImageView Image = null;
	private BeanFileManageTab1 bean = new BeanFileManageTab1();
	private int mposition = 0;
	/**
	 * The index here is the list position also used by editTypes, types, map, adapter.hashMap and
	 * the getChildAt lookups in setCreatUI, so inserting a row shifts all of them.
	 */
	private String[] names = new String[]{name1,name2,name3,name4,name5,
			name6,name7,name8,name9,name10,name11,name12,name13,
			name14,name15,name16,name17,name18,name19,name20,name21,name22,name23,name24};
	/**
	 * Per-row codes handed to ProduceOperateAdapter through the items; 8 appears only at the image
	 * rows 19 to 22, and 9 only at row 8, whose views setCreatUI reads as mode_one and mode_two.
	 */
	private int[] editTypes = new int[]{0,0,0,0,0,0,0,0,9,0,2,0,0,0,0,0,0,0,0,8,8,8,8,0};
	/**
	 * Both this array and editTypes must have at least names.length entries, since getData indexes
	 * them with the names loop counter.
	 */
	private int[] types = new int[]{0,0,0,0,0,0,17,0,9,17,2,0,17,17,17,17,17,17,17,8,8,8,8,0};
	/**
	 * Labels for the two breeding-mode choices; server codes start at 1, so setCreatUI shows
	 * moshi1[code - 1] (BREED_ONE "2" shows the second label), while checkData treats "0" as not
	 * chosen.
	 */
	final String[] moshi1 = new String[]{"自繁自养","两点式","育肥"};
	final String[] moshi2 = new String[]{"干泡粪","刮粪","水泡粪"};
	/**
	 * Row position to temp file for the image rows; clickview reads it to set comFile, and a
	 * position outside 19 to 22 gives null.
	 */
	private Map<Integer,File> map = new HashMap<Integer, File>();	

	
	@Override
	public int getContentId() {
		return R.layout.fragment_filemanageaddtab1;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initui();
	}

	private void initui() {
		ctx = getActivity();
		getArguments();
		adapter = new ProduceOperateAdapter(ctx,
				new int[]{0,1,2,3,4,5,6,8,11,12,13,14,15,16,17,18,23}
		);		
		listView.setAdapter(adapter);
		// The message is handled on the main thread after initui returns; items stays null until
		// then, and the runnable below first reads it 500 ms later.
		handler.sendEmptyMessage(0);
		adapter.setUpdateImage(new ProduceOperateAdapter.updateImage() {
			@Override
			public void clickview(int which,int position,ImageView image) {
				// The tapped row's ImageView, temp file and position are kept in fields because
				// the picture comes back later through onActivityResult, which crops into comFile
				// and stores the result under mposition.
				Image = image;
				comFile = map.get(position);
				mposition = position;
				// which 0 takes a photo straight into comFile through EXTRA_OUTPUT, which 1 picks
				// from the gallery, and any other value does nothing.
				switch (which) {
				case 0:
					Intent intentFromCapture = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					intentFromCapture.putExtra("camerasensortype", 2);
					// 自动对焦  
					intentFromCapture.putExtra("autofocus", true);
					// 非全屏  
					intentFromCapture.putExtra("fullScreen", false);
					intentFromCapture.putExtra("showActionIcons", false);
					intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
							Uri.fromFile(comFile));
					startActivityForResult(intentFromCapture, PHOTO_CARMERA);
					break;
				case 1:
					Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);  
	                // 如果限制上传到服务器的图片类型时可以直接写如：image/jpeg 、 image/png等的类型所有类型则写 image/*  
	                intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");  
	                startActivityForResult(intentFromGallery, PHOTO_PICK); 
	          
					break;
				default:
					break;
				}
			}
		});
		
		// Waits until the list has a child view for every item, rechecking every 500 ms, because
		// setCreatUI fetches rows by child index; it stops without a request once the fragment is
		// detached.
		new Handler().postDelayed(new Runnable(){
			@Override
			public void run(){
				if (getActivity() == null)
					return;
				if (listView.getChildCount() < items.size()) {
					listView.postDelayed(this, 500);
					return;
				}
				showProgress();
				// TYPE and SERINO are set on the shared bean, which makeRequestData serializes
				// whole as the query body.
				bean.setTYPE("1");
				bean.setSERINO(((FileManageAddActivity)getActivity()).getSerino());
				NetRequestUtil.makeJSONArrayHttpRequest("http://api.example:9999/control//developPigpen/selecttableList", makeRequestData(), new Response.Listener<JSONArray>()
				{
						@SuppressWarnings("null")
						@Override
						public void onResponse(JSONArray response)
						{
							stopProgress();							
							if(response != null)
							{
								String str = response.toString();
								System.out.println("String str="+ str.toString());
								JSONArray jsonArray = null;
								JSONObject headJsonObject = null;
								try{
									jsonArray = new JSONArray(response.toString());
									// The reply is a JSON array whose element 0 is the response
									// header and whose element 1 holds a data array of records.
									headJsonObject = jsonArray.optJSONObject(0);				
								}catch(JSONException e){
									e.printStackTrace();
								}
								Gson gson = new Gson();
								ResponceHeader responceHeader = gson.fromJson(headJsonObject.toString(),ResponceHeader.class);
								// Only code "0000" fills the form, from the first record in data;
								// any other code shows the header's description, and a missing
								// data array leaves the rows as built.
								if(responceHeader.getRspCode().equals("0000"))
								{
									JSONArray array = jsonArray.optJSONObject(1) == null ? null : jsonArray.optJSONObject(1).optJSONArray("data");
									if (array == null) {
										return;
									}
									JSONObject obj = array.optJSONObject(0);
									TLog.i("data--"+obj.toString());
									Gson gson1 = new Gson();
									// This local bean shadows the field; setCreatUI copies only
									// the image ids into the field, and the text values reach the
									// field later through checkData.
									BeanFileManageTab1 bean = gson1.fromJson(obj.toString(),BeanFileManageTab1.class);					
									setCreatUI(bean);
								}else
								{
									Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
								}
							}
						}
					},
					new Response.ErrorListener()
					{
						@Override
						public void onErrorResponse(VolleyError error)
						{
							stopProgress();
							HandleResponse.handleErroResponse(error, ctx);
							Toast.makeText(ctx, error.toString(), Toast.LENGTH_SHORT).show();
						}
					},
				ctx);
			}
		}, 500);
		
	}
	
	/**
	 * Each value is written both to the row's view and to adapter.hashMap under the row position,
	 * since checkData reads the map and not the views.
	 */
	private void setCreatUI(BeanFileManageTab1 bean)
	{
		//主体信息
		RelativeLayout rl0 = (RelativeLayout) listView.getChildAt(0);
		RelativeLayout rl1 = (RelativeLayout) listView.getChildAt(1);
		RelativeLayout rl2 = (RelativeLayout) listView.getChildAt(2);
		RelativeLayout rl3 = (RelativeLayout) listView.getChildAt(3);
		RelativeLayout rl4 = (RelativeLayout) listView.getChildAt(4);
		RelativeLayout rl5 = (RelativeLayout) listView.getChildAt(5);
		RelativeLayout rl6 = (RelativeLayout) listView.getChildAt(6);
		RelativeLayout rl7 = (RelativeLayout) listView.getChildAt(7);
		RelativeLayout rl8 = (RelativeLayout) listView.getChildAt(8);
		RelativeLayout rl9 = (RelativeLayout) listView.getChildAt(9);
		RelativeLayout rl10 = (RelativeLayout) listView.getChildAt(10);
		RelativeLayout rl11 = (RelativeLayout) listView.getChildAt(11);
		RelativeLayout rl12 = (RelativeLayout) listView.getChildAt(12);
		RelativeLayout rl13 = (RelativeLayout) listView.getChildAt(13);
		RelativeLayout rl14 = (RelativeLayout) listView.getChildAt(14);
		RelativeLayout rl15 = (RelativeLayout) listView.getChildAt(15);
		RelativeLayout rl16 = (RelativeLayout) listView.getChildAt(16);
		RelativeLayout rl17 = (RelativeLayout) listView.getChildAt(17);
		RelativeLayout rl18 = (RelativeLayout) listView.getChildAt(18);
		RelativeLayout rl19 = (RelativeLayout) listView.getChildAt(19);
		RelativeLayout rl20 = (RelativeLayout) listView.getChildAt(20);
		RelativeLayout rl21 = (RelativeLayout) listView.getChildAt(21);
		RelativeLayout rl22 = (RelativeLayout) listView.getChildAt(22);
		RelativeLayout rl23 = (RelativeLayout) listView.getChildAt(23);
		//24个信息的控件
		EditText et_name0 = (EditText) rl0.findViewById(R.id.et_value);
		EditText et_name1 = (EditText) rl1.findViewById(R.id.et_value);
		EditText et_name2 = (EditText) rl2.findViewById(R.id.et_value);
		EditText et_name3 = (EditText) rl3.findViewById(R.id.et_value);
		EditText et_name4 = (EditText) rl4.findViewById(R.id.et_value);
		EditText et_name5 = (EditText) rl5.findViewById(R.id.et_value);
		EditText et_name6 = (EditText) rl6.findViewById(R.id.et_value);
		EditText et_name7 = (EditText) rl7.findViewById(R.id.et_value);
		TextView tv_mode1 = (TextView) rl8.findViewById(R.id.mode_one);
		TextView tv_mode2 = (TextView) rl8.findViewById(R.id.mode_two);
		EditText et_name9 = (EditText) rl9.findViewById(R.id.et_value);
		EditText et_name10 = (EditText) rl10.findViewById(R.id.et_value);
		EditText et_name11 = (EditText) rl11.findViewById(R.id.et_value);
		EditText et_name12 = (EditText) rl12.findViewById(R.id.et_value);
		EditText et_name13 = (EditText) rl13.findViewById(R.id.et_value);
		EditText et_name14 = (EditText) rl14.findViewById(R.id.et_value);
		EditText et_name15 = (EditText) rl15.findViewById(R.id.et_value);
		EditText et_name16 = (EditText) rl16.findViewById(R.id.et_value);
		EditText et_name17 = (EditText) rl17.findViewById(R.id.et_value);
		EditText et_name18 = (EditText) rl18.findViewById(R.id.et_value);
		ImageView imageview1 = (ImageView) rl19.findViewById(R.id.show_image);
		ImageView imageview2 = (ImageView) rl20.findViewById(R.id.show_image);
		ImageView imageview3 = (ImageView) rl21.findViewById(R.id.show_image);
		ImageView imageview4 = (ImageView) rl22.findViewById(R.id.show_image);
		EditText et_name23 = (EditText) rl23.findViewById(R.id.et_value);
		et_name0.setText(bean.getPIGFARM());
		adapter.hashMap.put(0, bean.getPIGFARM());
		et_name1.setText(bean.getPIGFARM_ABBR());
		adapter.hashMap.put(1, bean.getPIGFARM_ABBR());
		et_name2.setText(bean.getSERINO());
		// The serial number is shown but locked; checkData takes it from the activity instead of
		// this row.
		et_name2.setEnabled(false);
		adapter.hashMap.put(2, bean.getSERINO());
		et_name3.setText(bean.getCORPORATE());
		adapter.hashMap.put(3, bean.getCORPORATE());
		et_name4.setText(bean.getCERTIID());
		adapter.hashMap.put(4, bean.getCERTIID());
		et_name5.setText(bean.getMANAGER());
		adapter.hashMap.put(5, bean.getMANAGER());
		et_name6.setText(bean.getPHONE());
		adapter.hashMap.put(6, bean.getPHONE());
		et_name7.setText(bean.getMAGTYPE());
		adapter.hashMap.put(7, bean.getMAGTYPE());
		// Row 8 stores a two-element array of the raw codes instead of a string, and the adapter
		// also receives it through setResult; checkData reads both elements back.
		String[] str = new String[2];
		str[0] = bean.getBREED_ONE();
		tv_mode1.setText(moshi1[Integer.parseInt(bean.getBREED_ONE())-1]);
		str[1] = bean.getBREED_TWO();
		tv_mode2.setText(moshi2[Integer.parseInt(bean.getBREED_TWO())-1]);
		adapter.hashMap.put(8, str);
		adapter.setResult(str);
		et_name9.setText(bean.getEMPLOYEE());
		adapter.hashMap.put(9, bean.getEMPLOYEE());
		et_name10.setText(bean.getDEVDATE());
		adapter.hashMap.put(10, bean.getDEVDATE());
		et_name11.setText(bean.getMATINFO());
		adapter.hashMap.put(11, bean.getMATINFO());
		et_name12.setText(bean.getSTANDARD_LIVE());
		adapter.hashMap.put(12, bean.getSTANDARD_LIVE());
		et_name13.setText(bean.getBOAR_LIVE());
		adapter.hashMap.put(13, bean.getBOAR_LIVE());
		et_name14.setText(bean.getSOW_LIVE());
		adapter.hashMap.put(14, bean.getSOW_LIVE());
		et_name15.setText(bean.getBREST_LIVE());
		adapter.hashMap.put(15, bean.getBREST_LIVE());
		et_name16.setText(bean.getCHILD_LIVE());
		adapter.hashMap.put(16, bean.getCHILD_LIVE());
		et_name17.setText(bean.getFATTEN_LIVE());
		adapter.hashMap.put(17, bean.getFATTEN_LIVE());
		et_name18.setText(bean.getRESER_LIVE());
		adapter.hashMap.put(18, bean.getRESER_LIVE());
		// Image rows only get their picture displayed and the server's image id copied into the
		// field bean; setCreatUI puts nothing under positions 19 to 22.
		if(!bean.getBUINELICEURL().equals(""))
		{
			ImageLoader.getInstance().displayImage(bean.getBUINELICEURL(), imageview1);
			this.bean.setBUINELICE(bean.getBUINELICE());
		}
		if(!bean.getIND_BUINELICEURL().equals(""))
		{
			ImageLoader.getInstance().displayImage(bean.getIND_BUINELICEURL(), imageview2);
			this.bean.setIND_BUINELICE(bean.getIND_BUINELICE());
		}
		if(!bean.getANIMAL_CERTURL().equals(""))
		{
			ImageLoader.getInstance().displayImage(bean.getANIMAL_CERTURL(), imageview3);
			this.bean.setANIMAL_CERT(bean.getANIMAL_CERT());
		}
		if(!bean.getENVIR_CERTURL().equals(""))
		{
			ImageLoader.getInstance().displayImage(bean.getENVIR_CERTURL(), imageview4);
			this.bean.setENVIR_CERT(bean.getENVIR_CERT());
		}
		
		et_name23.setText(bean.getADDRESS());
		adapter.hashMap.put(23, bean.getADDRESS());
	}
	
	/**
	 * Message 0 rebuilds the rows; initui and reset both send it.
	 */
	private Handler handler = new Handler() 
	{
		@Override
		public void handleMessage(Message msg) 
		{
			super.handleMessage(msg);
			switch (msg.what) 
			{
			case 0:
				initData(true);
				break;
			}
		};
	};
	
	public void initData(boolean isClear) {
		items = new ArrayList<ProduceOperateItem>();
		getData();
		adapter.addDatas(items, isClear);
		// Height is 47 dp per row plus items.size() - 1 extra dp; 24 rows give 24 × 47 + 23 = 1151
		// dp, converted by dp2px.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) listView.getLayoutParams();
		lp.height = items.size() * AndroidUtils.dp2px(ctx, 47)+AndroidUtils.dp2px(ctx, items.size()-1);
		listView.setLayoutParams(lp);
	}

	public void getData() {
		// Rebuilds items from the parallel arrays; each call puts the same four temp files under
		// the same four keys again.
		map.put(19, tempFile1);
		map.put(20, tempFile2);
		map.put(21, tempFile3);
		map.put(22, tempFile4);
		for (int i = 0; i < names.length; i++) {
			ProduceOperateItem item = new ProduceOperateItem();
			item.name = names[i];
			item.editType = editTypes[i];
			item.type = types[i];
			items.add(item);
		}
	}
	/**
	 * Reset asks for confirmation here, while save shows its own confirmation only after
	 * validation passes.
	 */
	@OnClick({R.id.tab1,R.id.tab2})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab1:
			//重置
			AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
			builder.setTitle("温馨提醒");
			builder.setMessage("您确定要重置猪场信息吗?");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					reset();
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			builder.show();
			break;
		case R.id.tab2:
			//保存
			save();
			break;
		}
	}

	void reset() {
		// A fresh bean drops the TYPE, SERINO and image ids set earlier; the handler then rebuilds
		// the rows with isClear true.
		bean = new BeanFileManageTab1();
		handler.sendEmptyMessage(0);
	}

	void save() {
		// checkData runs first and also copies the form into bean, and isOnLine is only called
		// when validation passes. The confirmed request sends that bean and toasts the header's
		// description whatever the response code.
		if (checkData() && isOnLine()) 
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
			builder.setTitle("温馨提醒");
			builder.setMessage("请认真核对猪场信息,是否保存?");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					showProgress();
					String requetUrl = "http://api.example:9999/control//developPigpen/updateinit";
					NetRequestUtil.makeJSONArrayHttpRequest(requetUrl, makeRequestData(), new Response.Listener<JSONArray>() {
						@SuppressWarnings("null")
						@Override
						public void onResponse(JSONArray response) {
							stopProgress();
							if(response != null)
							{
								String str = response.toString();
								System.out.println("String str="+ str.toString());
								JSONArray jsonArray = null;
								JSONObject headJsonObject = null;
								try{
									jsonArray = new JSONArray(response.toString());
									headJsonObject = jsonArray.optJSONObject(0);
								}catch(JSONException e){
									e.printStackTrace();
								}
								Gson gson = new Gson();
								ResponceHeader responceHeader = gson.fromJson(headJsonObject.toString(), ResponceHeader.class);
								Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
							}
						}
					}, new Response.ErrorListener() {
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
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			builder.show();
		}
	}
	
	String makeRequestData()
	{
		// Both requests use this body: a JSON array of two objects, the header first and the bean
		// second.
		Collection<Object> list=new ArrayList<Object>();
		RequestHeader rh = makeRequestHead();
	    list.add(rh);
	    BeanFileManageTab1 pb=makeRequestBody();
		list.add(pb);
		Gson gson = new Gson();
	    return gson.toJson(list);
	}
	
	RequestHeader makeRequestHead()
	{
		// Only the IMEI is filled; the other header fields are sent as empty strings.
		RequestHeader header = new RequestHeader();
     	header.imei = ((MyApplication)ctx.getApplicationContext()).getImei();
		header.reqCode = "";
		header.reqTime = "";
		header.tokenId = "";
		header.transactionId = "";
		return header;
	}
	
	BeanFileManageTab1 makeRequestBody()
	{
		// Returns the shared field itself, so whatever initui, setCreatUI and checkData last set
		// on it is what gets sent.
		return bean;
	} 
	@SuppressWarnings("deprecation")
	boolean checkData() {
		// Values come from adapter.hashMap keyed by row position, as setCreatUI writes it; row 2
		// is skipped because the serial number comes from the activity.
		String zhuchangmingcheng = (String) adapter.hashMap.get(0);
		String zhuchangjiancheng = (String) adapter.hashMap.get(1);
		String zhuchangbianhao= ((FileManageAddActivity) ctx).getSerino();
		String xingming =(String) adapter.hashMap.get(3);
		String shenfenzheng = (String) adapter.hashMap.get(4);
		String fuzeren = (String) adapter.hashMap.get(5);
		String phone = (String) adapter.hashMap.get(6);
		// Row 8 must hold a String array of at least two codes here, because the cast and indexing
		// run before any check.
		String yangzhimoshi1 = ((String[])adapter.hashMap.get(8))[0];
		String yangzhimoshi2 = ((String[])adapter.hashMap.get(8))[1];
		String yongliaoqingkuang = (String) adapter.hashMap.get(11);
		String biaozuncunlan = (String) adapter.hashMap.get(12);  
		String gongzhucunlan = (String) adapter.hashMap.get(13);
		String muzhucunlan = (String) adapter.hashMap.get(14); 
		String bunucunlan = (String) adapter.hashMap.get(15);
		String baoyucunlan = (String) adapter.hashMap.get(16);
		String yufeicunlan = (String) adapter.hashMap.get(17);
		String houbeicun = (String) adapter.hashMap.get(18);
		String zhuchangdizhi = (String) adapter.hashMap.get(23);
		String jingyingxingzhi = (String) adapter.hashMap.get(7);
		String yuangongshuliao = (String) adapter.hashMap.get(9);
		String jiansheshijian = (String) adapter.hashMap.get(10);
		
		// Checks run in a fixed order and stop at the first failure with a toast, so one message
		// shows at a time; rows 7, 9 and 10 are copied below without any check.
		if (zhuchangmingcheng == null || zhuchangmingcheng.trim().equals("")) 
		{
			ToastUtil.showToast(ctx, "请输入猪场名称");
			return false;
		}
		if (zhuchangjiancheng == null || zhuchangjiancheng.trim().equals("")) 
		{
			ToastUtil.showToast(ctx, "请输入猪场简称");
			return false;
		}
		if (xingming == null || xingming.trim().equals("")) 
		{
			ToastUtil.showToast(ctx, "请输入姓名");
			return false;
		}
		// An empty value and one failing AndroidUtils.checkIdCard both get the same message.
		if (shenfenzheng == null||shenfenzheng.trim().equals("")||!AndroidUtils.checkIdCard(shenfenzheng.trim())) 
		{
			ToastUtil.showToast(ctx, "请输入15位或18位正确身份证号码");
			return false;
		}
		if (fuzeren == null || fuzeren.trim().equals("")) 
		{
			ToastUtil.showToast(ctx, "请输入负责人");
			return false;
		}
		if (phone == null||phone.trim().equals("")||!AndroidUtils.isCellphone(phone.trim())) {
			ToastUtil.showToast(ctx, "请输入正确的手机号");
			return false;
		}
		// A code of "0" counts as not chosen, matching the 1-based codes used for the labels.
		if (yangzhimoshi1 == null|| yangzhimoshi1.trim().equals("0")) 
		{
			ToastUtil.showToast(getActivity(), "请选择养殖模式一");
			return false;
		}
		if (yangzhimoshi2 == null || yangzhimoshi2.trim().equals("0")) 
		{
			ToastUtil.showToast(getActivity(), "请选择养殖模式二");
			return false;
		}
		if (yongliaoqingkuang == null || yongliaoqingkuang.trim().equals("")) 
		{
			ToastUtil.showToast(getActivity(), "请输入用料情况");
			return false;
		}
		if (biaozuncunlan == null || biaozuncunlan.trim().equals("")) 
		{
			ToastUtil.showToast(getActivity(), "请输入标准存栏");
			return false;
		}
		if (gongzhucunlan == null || gongzhucunlan.trim().equals("")) 
		{
			ToastUtil.showToast(getActivity(), "请输入公猪存栏");
			return false;
		}
		if (muzhucunlan == null || muzhucunlan.trim().equals("")) 
		{
			ToastUtil.showToast(getActivity(), "请输入母猪存栏");
			return false;
		}
		if (bunucunlan == null || bunucunlan.trim().equals("")) 
		{
			ToastUtil.showToast(getActivity(), "请输入哺乳存栏");
			return false;
		}
		if (baoyucunlan == null || baoyucunlan.trim().equals("")) 
		{
			ToastUtil.showToast(getActivity(), "请输入保育存栏");
			return false;
		}
		if (yufeicunlan == null || yufeicunlan.trim().equals("")) 
		{
			ToastUtil.showToast(getActivity(), "请输入育肥存栏");
			return false;
		}
		if (houbeicun == null || houbeicun.trim().equals("")) 
		{
			ToastUtil.showToast(getActivity(), "请输入后备存栏");
			return false;
		}
		if (zhuchangdizhi == null || zhuchangdizhi.trim().equals("")) 
		{
			ToastUtil.showToast(getActivity(), "请输入猪场地址");
			return false;
		}
		
		// The form is copied into bean only after every check passes, so a failed save leaves bean
		// unchanged.
		bean.setSERINO(zhuchangbianhao);
		bean.setPIGFARM(zhuchangmingcheng);   
		bean.setPIGFARM_ABBR(zhuchangjiancheng);
		bean.setCORPORATE(xingming);
		bean.setCERTIID(shenfenzheng);
		bean.setPHONE(phone);
		bean.setADDRESS(zhuchangdizhi);
		bean.setDEVDATE(jiansheshijian);
		bean.setMAGTYPE(jingyingxingzhi);

		// Rows 19 to 22 hold the Base64 text written by saveCropPic; when nothing is stored under
		// a position the matching IMG field is set to null, while the image ids copied by
		// setCreatUI stay in bean.
		String img1 = (String) adapter.hashMap.get(19);
		String img2 = (String) adapter.hashMap.get(20);
		String img3 = (String) adapter.hashMap.get(21);
		String img4 = (String) adapter.hashMap.get(22);
		bean.setBUINELICEIMG((String) adapter.hashMap.get(19));
		bean.setIND_BUINELICEIMG((String) adapter.hashMap.get(20));
		bean.setANIMAL_CERTIMG((String) adapter.hashMap.get(21));
		bean.setENVIR_CERTIMG((String) adapter.hashMap.get(22));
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
		// OPERID comes from the shared CommonConfigs.USER_ID value.
		bean.setOPERID(CommonConfigs.USER_ID);
		return true;
	}
	
	private void showProgress() {
		// Each call replaces progressDialog, so stopProgress only cancels the most recent dialog.
		progressDialog = ProgressDialog.show(ctx, "",
				ctx.getResources().getString(R.string.loading));
	}

	private void stopProgress() {
		// Once the screen is gone the dialog has closed with its window; closing it again would throw.
		if (getActivity() != null) {
			progressDialog.cancel();
		}
	}
	
	/**
	 * Request codes that onActivityResult switches on.
	 */
	private static final int PHOTO_CARMERA = 2;//拍照
	private static final int PHOTO_CUT = 3;//剪切图片
	private static final int PHOTO_PICK = 4;//相册
	
	/**
	 * Temp file of the row being edited; the camera writes into it, and saveCropPic later
	 * overwrites it with the cropped PNG.
	 */
	private File comFile;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case PHOTO_CARMERA:
			// With EXTRA_OUTPUT set, the photo sits in comFile, so cropping starts only for a
			// successful capture that returned no data intent.
			if(resultCode != Activity.RESULT_OK) return;
			if(data != null) return;
			//剪切
			startPhotoZoom(Uri.fromFile(comFile), 300);
			break;
		case PHOTO_PICK:
			// A gallery pick is cropped from its returned URI, and a null data intent is ignored.
			if(data != null) {
				//剪切
				startPhotoZoom(data.getData(), 300);  
			}
			break;
		case PHOTO_CUT:
			// The crop result carries the bitmap itself because startPhotoZoom sets return-data.
			if(data != null) {
				//下面的代码在外部存储上面保存图片用的
				setPicToView(data);
			}
			break;
		default:
			break;
		}
	}
	
	private Bitmap bmp;
	private void setPicToView(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            // The crop puts the bitmap under the data extra; it is shown on the tapped row's
            // ImageView and then saved.
            bmp = extras.getParcelable("data");
           Image.setImageBitmap(bmp);
            saveCropPic(bmp);

        }
}

	private void saveCropPic(Bitmap bmp) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();  
		FileOutputStream fis = null;  
		// PNG is lossless, so the quality value of 100 does not change the bytes.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);  
		try {  
		    fis = new FileOutputStream(comFile);  
		    fis.write(baos.toByteArray());  
		    fis.flush();  
		} catch (Exception e) {  
		    e.printStackTrace();  
		    // After a failed write the finally block still closes the streams, then the method
		    // returns, so nothing is stored in the map for this row.
		    return;
		} finally {  
		    try {  
		        if (baos != null) {
		            baos.close();
		        }
		        if (fis != null) {
		            fis.close();  
		        }
		    } catch (IOException e) {  
		        e.printStackTrace();  
		    }  
		}
		// The file is read back and stored as Base64 under the tapped row's position, which
		// checkData later copies into the bean's IMG field.
		adapter.hashMap.put(mposition, ImageTool.imageToBase64(comFile.getAbsolutePath()));
	}
	
	/**
	 * * 裁剪图片
	 * *
	 * @param uri
	 * @param size
	 */
	private void startPhotoZoom(Uri uri, int size) {
		try {
			// Requests a square 1:1 crop scaled to size by size pixels (300 from
			// onActivityResult); if no activity can be started, the exception is caught and a
			// toast is shown.
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
	        intent.putExtra("crop", true);
	        // 照片需要是正方形的
	        intent.putExtra("aspectX", 1);
	        intent.putExtra("aspectY", 1);
	        // outputX,outputY 是剪裁图片的宽高
	        intent.putExtra("outputX", size);
	        intent.putExtra("outputY", size);
	        intent.putExtra("return-data", true);
			startActivityForResult(intent, PHOTO_CUT);
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.showToast(ctx, "无法裁剪图片");
		}
	}
}
