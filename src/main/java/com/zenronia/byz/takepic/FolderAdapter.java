/*
 * Builds the album folder list once, when the adapter is created. It reads every image path from
 * the external media store, newest first, and groups them by bucket display name. getView then
 * shows each group as its first image, decoded small, above a "name(count)" label. The list is not
 * reloaded later, so new pictures appear only in a new adapter.
 */
package com.zenronia.byz.takepic;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 相册文件夹列表: 按文件夹分组显示手机中的图片, 每项为第一张图片的缩略图和"文件夹名(张数)"
 */
public class FolderAdapter extends BaseAdapter {

	private Context mContext;
	private List<ImageBucket> bucketList;

	public FolderAdapter(Context c) {
		mContext = c;
		// The media query runs here, on the calling thread, once for the whole life of the
		// adapter.
		bucketList = loadBuckets(c);
	}

	// 从媒体库读取图片, 按文件夹分组
	private static List<ImageBucket> loadBuckets(Context c) {
		// LinkedHashMap keeps folders in order of first appearance; since rows come newest first,
		// the folder with the most recent image is first.
		Map<String, ImageBucket> buckets = new LinkedHashMap<String, ImageBucket>();
		String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
		Cursor cursor = null;
		try {
			cursor = c.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null,
					null, MediaStore.Images.Media.DATE_MODIFIED + " desc");
			while (cursor != null && cursor.moveToNext()) {
				// Grouping uses the display name alone, so two directories with the same name are
				// merged into one bucket.
				String name = cursor.getString(1);
				ImageBucket bucket = buckets.get(name);
				if (bucket == null) {
					bucket = new ImageBucket();
					bucket.bucketName = name;
					bucket.imageList = new ArrayList<ImageItem>();
					buckets.put(name, bucket);
				}
				ImageItem item = new ImageItem();
				item.imagePath = cursor.getString(0);
				// Images arrive in descending modification time, so imageList.get(0) is the newest
				// image in each folder, and getView uses it as the cover.
				bucket.imageList.add(item);
				bucket.count++;
			}
		} catch (SecurityException e) {
			// 没有读取存储的权限
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// If the query is denied, whatever was collected so far is returned, which is usually an
		// empty list, so the grid simply shows nothing.
		return new ArrayList<ImageBucket>(buckets.values());
	}

	@Override
	public int getCount() {
		return bucketList.size();
	}

	@Override
	public Object getItem(int position) {
		return bucketList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			LinearLayout layout = new LinearLayout(mContext);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setGravity(Gravity.CENTER_HORIZONTAL);
			// 100dp converted to pixels, for example 300px at density 3.0, which gives a square
			// thumbnail.
			int size = (int) (100 * mContext.getResources().getDisplayMetrics().density);
			holder = new ViewHolder();
			holder.imageView = new ImageView(mContext);
			holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			layout.addView(holder.imageView, new LinearLayout.LayoutParams(size, size));
			holder.textView = new TextView(mContext);
			holder.textView.setGravity(Gravity.CENTER);
			layout.addView(holder.textView);
			layout.setTag(holder);
			convertView = layout;
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ImageBucket bucket = bucketList.get(position);
		holder.textView.setText(bucket.bucketName + "(" + bucket.count + ")");
		// The bitmap is cleared first so that a recycled row never briefly shows the previous
		// folder's cover.
		holder.imageView.setImageBitmap(null);
		if (bucket.imageList != null && !bucket.imageList.isEmpty()) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decodes at 1/8 of the width and height, that is 1/64 of the pixels; for example a
			// 4000x3000 photo becomes 500x375. decodeFile returns null for unreadable files, which
			// leaves the image empty.
			options.inSampleSize = 8;
			holder.imageView.setImageBitmap(BitmapFactory.decodeFile(bucket.imageList.get(0).imagePath, options));
		}
		return convertView;
	}

	private static class ViewHolder {
		ImageView imageView;
		TextView textView;
	}

}
