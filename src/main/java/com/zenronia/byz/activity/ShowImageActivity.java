/*
 * Shows a single image whose path comes from the "imgpath" intent extra, using Universal Image
 * Loader. The title bar has a back button only. Loading, empty-path and failure states all show
 * the same placeholder drawable. Caching is turned off in memory and on disc, so each open loads
 * the image again.
 */
package com.zenronia.byz.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.zenronia.byz.R;

public class ShowImageActivity extends FragmentActivity {
	
	private TextView tv_title;
	private ImageButton ib_back;
	private ImageButton ib_home;
	private ImageView showimage;
	private String imgpath;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before the layout is set, because initview uses it to decide whether to load
		// anything.
		imgpath=getIntent().getStringExtra("imgpath");
		setContentView(R.layout.show_image);
		initview();
	
	}
	private void initview() {
		showimage=(ImageView)findViewById(R.id.showimage);
		tv_title=(TextView)findViewById(R.id.tv_title);
		tv_title.setText("查看图片");
		ib_back=(ImageButton)findViewById(R.id.ib_back);
		ib_home=(ImageButton)findViewById(R.id.ib_home);
		ib_home.setVisibility(View.GONE);
		ib_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clears the path before finishing the screen.
				imgpath="";
				finish();
			}
		});
		
		
	
		// No memory or disc caching, a one-second delay before loading, and RGB_565 bitmaps at two
		// bytes per pixel to reduce memory.
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.plugin_camera_album_back)
		.showImageForEmptyUri(R.drawable.plugin_camera_album_back)
		.showImageOnFail(R.drawable.plugin_camera_album_back)
		.cacheInMemory(false)
		.cacheOnDisc(false)
		.considerExifParams(true)
		.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.delayBeforeLoading(1000)
		.resetViewBeforeLoading(true)
		.displayer(new RoundedBitmapDisplayer(20))
		.displayer(new FadeInBitmapDisplayer(100)).build();
		// A null or empty path starts no load, so the image view shows only what the layout gives
		// it.
		if(imgpath != null && !imgpath.equals("")){
		ImageLoader.getInstance().displayImage(imgpath, showimage,defaultOptions);
		}
	}

	
}
