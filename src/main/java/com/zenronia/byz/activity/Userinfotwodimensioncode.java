/*
 * Shows a two-dimensional code image and lets the user share it through the system chooser.
 * Tapping share builds an ACTION_SEND intent whose stream is a file URI from getUri, which makes
 * sure the image exists under pathName on external storage and copies it from a raw resource the
 * first time. copyFileFromAssets streams the resource in 1024-byte chunks and deletes the
 * destination file when the copy does not finish, so a later share tries again.
 */
package com.zenronia.byz.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.util.UtilsStyle;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Userinfotwodimensioncode extends Activity implements View.OnClickListener {

	
	public ImageButton mBackImageButton;
	public TextView mTitleTextView;
	public TextView tv_share;
	/**
	 * Ends with a slash so that a file name can be appended directly, as getUri and
	 * copyFileFromAssets do.
	 */
	final String pathName = Environment.getExternalStorageDirectory()
			+ "/byz/img/";

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.two_dimension);
		UtilsStyle.setTranslateStatusBar(this);
		initview();
	}

	
	private void initview() {
		mTitleTextView = (TextView) findViewById(R.id.tv_title);
		mBackImageButton = (ImageButton) findViewById(R.id.ib_back);
		tv_share = (TextView) findViewById(R.id.tv_share);
		mTitleTextView.setText(R.string.twodimensioncode);
		mBackImageButton.setOnClickListener(this);
		tv_share.setOnClickListener(this);
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			finish();
			break;
		case R.id.tv_share:
			// Uses 发送 as the chooser title with an empty subject and empty text, so only the image
			// stream carries content.
			shareImage("发送", "", "");
			break;
		default:
			break;
		}
	}
	
	void shareImage(String activityTitle,String msgTitle,String msgText) {
	    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND); 
	    sharingIntent.setType("image/jpg"); 
	    Uri imageUri  = getUri("user_info_scan.png");
	    sharingIntent.putExtra(android.content.Intent.EXTRA_STREAM, imageUri);
	    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,msgTitle);
	    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, msgText);
	    sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    startActivity(Intent.createChooser(sharingIntent,activityTitle));
	}
	Uri getUri(String fileName) {
		File f = new File(pathName);
		// mkdirs also creates any missing parent folders of the path.
		if(!f.exists()){
		   f.mkdirs();
		}
		f = new File(pathName + fileName);
		// An existing file is reused without copying, so the resource is copied only while the
		// file is absent.
		if(!f.exists()) {
			try {
				f.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			copyFileFromAssets(fileName);
		}
		Uri bmpUri = Uri.fromFile(f);
		return bmpUri;
	}
	void copyFileFromAssets(String fileName) {
		InputStream in  = getFromAssets(fileName);
		byte buff[]=new byte[1024];
		OutputStream out = null;
		boolean copied = false;
		try {
			out = new FileOutputStream(pathName + fileName);
				int len;
					// read returns -1 at end of stream, and each write covers only len bytes; a
					// 2500-byte resource is written as 1024, 1024 and 452 bytes.
					while ( (len=in.read(buff))!=-1){ 
						out.write(buff,0,len);
					}
			copied = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
	    } catch (IOException e) {
		   e.printStackTrace();
	    } finally {
			try {
				if (out != null) out.close();
			} catch (IOException e) {
				e.printStackTrace();
				copied = false;
			}
			try {
				if (in != null) in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// copied is true only when the loop finished and out closed without error. Otherwise
			// the partial file is removed so that getUri copies again next time.
			if (!copied) {
				new File(pathName + fileName).delete();
			}
	    }
	}
	public InputStream getFromAssets(String fileName){ 
	      InputStream in = null;
		try {
			in = getResources().openRawResource(R.raw.user_info_scan);
		} catch (Exception e) {
			e.printStackTrace();
		}     
	     return in; 
	}
}
