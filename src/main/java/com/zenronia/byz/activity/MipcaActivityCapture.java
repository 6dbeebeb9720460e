/*
 * Reads QR codes from the camera preview. onResume opens the camera and onPause releases it. The
 * preview starts only once both a camera and a surface exist, so whichever of openCamera and
 * surfaceCreated comes second starts it. Each frame goes to onPreviewFrame, and the first
 * successful decode closes the camera and finishes the screen.
 */
package com.zenronia.byz.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zenronia.byz.R;
import com.zenronia.byz.util.ToastUtil;

import java.io.IOException;

/**
 * 二维码扫描：从相机预览帧中识别二维码，识别到的文字以 "result" 返回给调用界面(RESULT_OK)。
 */
@SuppressWarnings("deprecation")
public class MipcaActivityCapture extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

	private Camera camera;
	private SurfaceHolder surfaceHolder;
	/**
	 * Tracks the surface's lifetime so that openCamera starts a preview only when there is a
	 * surface to draw on.
	 */
	private boolean hasSurface = false;
	private QRCodeReader reader = new QRCodeReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capture);
		ImageButton backImageButton = (ImageButton) findViewById(R.id.ib_back);
		backImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		openCamera();
	}

	@Override
	protected void onPause() {
		super.onPause();
		closeCamera();
	}

	private void openCamera() {
		// Returns early when a camera is already held, so it is never opened twice.
		if (camera != null) {
			return;
		}
		try {
			// Camera.open throws a RuntimeException when the camera is busy or permission is
			// missing; camera then stays null and a toast is shown.
			camera = Camera.open();
		} catch (RuntimeException e) {
			camera = null;
		}
		if (camera == null) {
			ToastUtil.showToast(this, "无法打开相机,请检查相机权限!");
			return;
		}
		if (hasSurface) {
			startPreview();
		}
	}

	private void startPreview() {
		try {
			// A failure here is only printed, and the preview is started anyway.
			camera.setPreviewDisplay(surfaceHolder);
		} catch (IOException e) {
			e.printStackTrace();
		}
		camera.setPreviewCallback(this);
		camera.startPreview();
	}

	private void closeCamera() {
		if (camera != null) {
			// The callback is removed before stopping, so no frame arrives after release.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		hasSurface = true;
		if (camera != null) {
			startPreview();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Only the flag changes; the camera keeps running until onPause or a decode closes it.
		hasSurface = false;
	}

	/**
	 * 每一帧预览数据(NV21，前 width*height 字节为亮度)交给 QRCodeReader，识别成功即返回结果。
	 */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		if (data == null || camera == null) {
			return;
		}
		Camera.Size size = camera.getParameters().getPreviewSize();
		// Frames smaller than the luminance plane are skipped; for example, 640x480 needs at least
		// 307200 bytes.
		if (size == null || data.length < size.width * size.height) {
			return;
		}
		// Uses the whole frame as the crop, without a horizontal flip.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
				0, 0, size.width, size.height, false);
		Result result;
		try {
			result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (Exception e) {
			// 本帧未识别到二维码，等待下一帧
			return;
		} finally {
			// Runs after both successful and failed attempts, so each frame starts from a reset
			// reader.
			reader.reset();
		}
		handleDecode(result.getText());
	}

	private void handleDecode(String resultString) {
		// The camera is closed first, so no further frames are decoded after a result is found.
		closeCamera();
		if (resultString == null || resultString.equals("")) {
			ToastUtil.showToast(this, "扫描失败!");
			// Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
			finish();
			return;
		}
		Intent resultIntent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("result", resultString);
		resultIntent.putExtras(bundle);
		setResult(RESULT_OK, resultIntent);
		finish();
	}
}
