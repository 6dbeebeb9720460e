/*
 * Checks six runtime permissions for storage, location, phone calls and camera, and asks for the
 * missing ones from an Activity. checkPermissionAllGranted rebuilds the pending list in strings.
 * requesetPermission then either shows a dialog that leads to the app's settings page or sends one
 * system request with PERMISSION_REQUEST_CODE.
 */
package com.zenronia.byz.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限请求的工具类
 * 需要“定位”、“电话”、“存储” 和 “拍照”权限
 */
public class PermissionUtils {

	/**
	 * The grant result comes back to the activity's onRequestPermissionsResult with this code, and
	 * the caller matches it there.
	 */
	public static final int PERMISSION_REQUEST_CODE = 101;//权限请求码

	private Context mcontext;
	/**
	 * 请求的权限
	 */
	public static final String[] BASIC_PERMISSIONS = new String[]{
			Manifest.permission.WRITE_EXTERNAL_STORAGE,//存储空间
			Manifest.permission.READ_EXTERNAL_STORAGE,//读取空间
			Manifest.permission.ACCESS_COARSE_LOCATION,//定位服务
			Manifest.permission.ACCESS_FINE_LOCATION,//定位服务
			Manifest.permission.CALL_PHONE, //拨打电话
			Manifest.permission.CAMERA //拍照
	};
	/**
	 * Pending permissions, filled by checkPermissionAllGranted and read by requesetPermission; on
	 * a new instance it is empty, so calling requesetPermission first requests nothing.
	 */
	List<String> strings = new ArrayList<>();
	private PermissionUtils(){

	}

	public static PermissionUtils getInstance(Context context){
		// Each call gets its own instance, so no finished activity stays held. requesetPermission
		// and openAppDetails cast the context to Activity, so the caller must be an Activity.
		PermissionUtils permissionUtils = new PermissionUtils();
		permissionUtils.mcontext = context;
		return permissionUtils;
	}

	/**
	 * 是否有动态权限，没有则动态申请
	 */
	public  void checkPermissionAllGranted() {
		strings.clear();
		for (int i = 0; i < BASIC_PERMISSIONS.length; i++) {
			strings.add(BASIC_PERMISSIONS[i]);
		}

		// Granted entries are removed only up to the first denied one, where the loop stops, so
		// the list holds that permission and every one after it. With both storage permissions
		// granted and coarse location denied, four are requested: both location permissions, call
		// and camera.
		for (int i = 0; i < BASIC_PERMISSIONS.length; i++) {
			if (ContextCompat.checkSelfPermission(mcontext,BASIC_PERMISSIONS[i]) != PackageManager.PERMISSION_GRANTED) {
				requesetPermission();
				break;
			}else {
				strings.remove(BASIC_PERMISSIONS[i]);
			}
		}
	}

	/**
	 * 申请所需权限
	 */
	public void requesetPermission() {
		// If the user has already declined any pending permission, the settings dialog replaces
		// the system prompt for all of them.
		for(String string : strings){
			if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) mcontext,string)) {
				openAppDetails();
				return;
			}
		}
		String[] arrays = strings.toArray(new String[strings.size()]);
		if(arrays.length>0){
			ActivityCompat.requestPermissions((Activity) mcontext, arrays, PERMISSION_REQUEST_CODE);
		}

	}

	/**
	 * 开启应用详情页
	 */
	private  void openAppDetails(){
		final AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
		builder.setMessage("需要“定位”、“电话”、“存储” 和 “拍照”权限，请到 “应用信息 -> 权限” 中授予！");
		builder.setPositiveButton("去手动授权", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent();
				intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				intent.addCategory(Intent.CATEGORY_DEFAULT);
				// The package: URI opens the details page of this app rather than the app list.
				intent.setData(Uri.parse("package:" + mcontext.getPackageName()));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				mcontext.startActivity(intent);
			}
		});
		builder.setNegativeButton("取消", null);
		builder.show();
	}
}
