/*
 * Checks for a newer app build. A worker thread posts to the version URL and digs the server's
 * versionCode out of the response. A Handler then passes that value to the main thread, where it
 * is compared with the installed versionCode. A newer server version opens a dialog whose confirm
 * button opens the download URL. A failed check, or an app that is already current, shows a toast
 * only when isAuto is false.
 */
package com.zenronia.byz.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.net.HttpConnect;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Date;

/**
 * 客户端版本更新: 从APP_VERION_URL取服务器上的版本号(versionCode), 比本机版本新时提示下载APK_DOWN_URL。
 * 返回格式同其他接口: [{"rspCode":"0000",...},[{"versionCode":..}]]
 */
public class UpdateManager {

	private Context ctx;
	// true: 自动检查, 已是最新版本或检查失败时不提示
	private boolean isAuto;
	/**
	 * Bound to the main looper, so the result handling and any dialog or toast run on the UI
	 * thread even though the check runs on a worker thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	public UpdateManager(Context ctx, boolean isAuto) {
		this.ctx = ctx;
		this.isAuto = isAuto;
	}

	/**
	 * 在后台线程检查更新, 结果在主线程提示
	 */
	public void checkSoftwareUpdate() {
		new Thread() {
			@Override
			public void run() {
				final int serverVersion = getServerVersionCode();
				handler.post(new Runnable() {
					@Override
					public void run() {
						showResult(serverVersion);
					}
				});
			}
		}.start();
	}

	// 服务器版本号, 取不到时为-1
	private int getServerVersionCode() {
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.reqTime = DateFormat.formateTime(new Date().getTime(), "yyyyMMddHHmmss");
		JSONObject responce = HttpConnect.post(CommonConfigs.APP_VERION_URL, requestHeader, null);
		// Every failure along the response path returns -1: a bad transport status, no result
		// array, a missing or non-success header object at index 0, or no data object at index 1.
		if (!HttpConnect.STATUS.equals(responce.optString(HttpConnect.KEY_STATUS))) {
			return -1;
		}
		JSONArray result = responce.optJSONArray(HttpConnect.KEY_RESULT);
		if (result == null || result.optJSONObject(0) == null
				|| !CommonConfigs.SUCCESS.equals(result.optJSONObject(0).optString("rspCode"))) {
			return -1;
		}
		JSONArray data = result.optJSONArray(1);
		if (data == null || data.optJSONObject(0) == null) {
			return -1;
		}
		return data.optJSONObject(0).optInt("versionCode", -1);
	}

	private int getLocalVersionCode() {
		try {
			return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// A missing package gives 0, so any positive server version offers the update.
		return 0;
	}

	private void showResult(int serverVersion) {
		if (ctx instanceof Activity && ((Activity) ctx).isFinishing()) {
			return;
		}
		if (serverVersion < 0) {
			if (!isAuto) {
				ToastUtil.showToast(ctx, "检查更新失败，请稍后重试！");
			}
		} else if (serverVersion > getLocalVersionCode()) {
			new AlertDialog.Builder(ctx)
					.setTitle("版本更新")
					.setMessage("发现新版本，是否立即更新？")
					.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// 由浏览器下载安装包
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(CommonConfigs.APK_DOWN_URL));
							ctx.startActivity(intent);
						}
					})
					.setNegativeButton("以后再说", null)
					.show();
		} else if (!isAuto) {
			ToastUtil.showToast(ctx, "当前已是最新版本");
		}
	}

}
