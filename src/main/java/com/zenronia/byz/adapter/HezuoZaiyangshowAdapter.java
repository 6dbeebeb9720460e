/*
 * Shows a list of ZaiyangAddBean records. Each row carries the record's text fields and a nested
 * grid of its photo attachments. addDatas fills the items list and triggers a redraw. getView
 * binds one record per row, reuses recycled rows through a ViewHolder, and sets a fresh
 * GridAdapter over that record's attachment list on every bind. The inner GridAdapter loads each
 * photo path with Universal Image Loader and, on tap, starts ShowImageActivity with that path,
 * using the outer adapter's context.
 */
package com.zenronia.byz.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.zenronia.byz.R;
import com.zenronia.byz.activity.ShowImageActivity;
import com.zenronia.byz.model.PhotoBean;
import com.zenronia.byz.model.ZaiyangAddBean;

import java.util.ArrayList;
import java.util.List;

public class HezuoZaiyangshowAdapter extends BaseAdapter {

    public List<ZaiyangAddBean> items = new ArrayList<ZaiyangAddBean>();
    private LayoutInflater layoutInflater;
    /**
     * Kept for the inner GridAdapter, which inflates its cells from it and uses it to start
     * ShowImageActivity.
     */
    Context mcontext;

    public HezuoZaiyangshowAdapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
        this.mcontext = context;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows are told apart by position only.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means nothing can be recycled. The layout is then inflated and all
        // twelve child views are looked up once and cached in the tag; a recycled row reuses that
        // cached holder.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.hezuozaiyang_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.batch_no = (TextView) convertView.findViewById(R.id.batch_no);
            viewHolder.routing_time = (TextView) convertView.findViewById(R.id.routing_time);
            viewHolder.conversely_pig_count = (TextView) convertView.findViewById(R.id.conversely_pig_count);
            viewHolder.cough_pig_count = (TextView) convertView.findViewById(R.id.cough_pig_count);
            viewHolder.red_pig_count = (TextView) convertView.findViewById(R.id.red_pig_count);
            viewHolder.all_pig_status = (TextView) convertView.findViewById(R.id.all_pig_status);
            viewHolder.die_reason = (TextView) convertView.findViewById(R.id.die_reason);
            viewHolder.die_count = (TextView) convertView.findViewById(R.id.die_count);
            viewHolder.pigpen_humidity = (TextView) convertView.findViewById(R.id.pigpen_humidity);
            viewHolder.pigpen_temperature = (TextView) convertView.findViewById(R.id.pigpen_temperature);
            viewHolder.drink_water_speed = (TextView) convertView.findViewById(R.id.drink_water_speed);
            viewHolder.noScrollgridview = (GridView) convertView.findViewById(R.id.noScrollgridview);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ZaiyangAddBean item = (ZaiyangAddBean) getItem(position);
        viewHolder.batch_no.setText(item.getBatchno());
        viewHolder.routing_time.setText(item.getRoutingTime());
        viewHolder.conversely_pig_count.setText(item.getConverselyPigCount());
        viewHolder.cough_pig_count.setText(item.getCoughPigCount());
        viewHolder.red_pig_count.setText(item.getRedPigCount());

        viewHolder.all_pig_status.setText(item.getAllPigStatus());
        viewHolder.die_reason.setText(item.getDieReason());
        viewHolder.die_count.setText(item.getDieCount());

        viewHolder.pigpen_humidity.setText(item.getPigpenHumidity());
        viewHolder.pigpen_temperature.setText(item.getPigpenTemperature());
        viewHolder.drink_water_speed.setText(item.getDrinkWaterSpeed());

        // A new GridAdapter is set on each bind, because the grid inside a recycled row must show
        // the current record's attachments rather than those of the record it showed before.
        GridAdapter adapter = new GridAdapter(item.getRoutingAttachments(), mcontext);
        viewHolder.noScrollgridview.setAdapter(adapter);
        return convertView;
    }

    /**
     * Non-static, so its click handler can reach the outer mcontext. It reads each photo straight
     * from photoListBean by position.
     */
    public class GridAdapter extends BaseAdapter {
        List<PhotoBean> photoListBean = new ArrayList<PhotoBean>();
        private LayoutInflater inflater;

        public GridAdapter(List<PhotoBean> photoBeans, Context context) {
            photoListBean = photoBeans;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // A null attachment list yields zero cells instead of an exception.
            return photoListBean != null ? photoListBean.size() : 0;
        }

        @Override
        public Object getItem(int arg0) {
            // Returns null for every position, so callers cannot get a photo through getItem;
            // cells read photoListBean directly instead.
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent1) {
            final ViewHolder holder;
            // Cells are recycled the same way as the outer rows, with the single ImageView cached
            // in the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_published_grida, parent1, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            //显示图片
            @SuppressWarnings("deprecation")
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.plugin_camera_album_back) 			// 图片加载等待时显示的图片
                    .showImageForEmptyUri(R.drawable.plugin_camera_album_back)			// uri为空时显示的图片
                    .showImageOnFail(R.drawable.plugin_camera_album_back)				// 加载失败时显示的图片
                    .cacheInMemory(false)												// 缓存里
                    .cacheOnDisc(false)												// sd卡
                    .considerExifParams(true)
                    .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
					.bitmapConfig(Bitmap.Config.RGB_565)
                    .delayBeforeLoading(1000)
                    .resetViewBeforeLoading(true)
                    .displayer(new RoundedBitmapDisplayer(20))
                    .displayer(new FadeInBitmapDisplayer(100))
                    .build();
            // The display options are rebuilt on every bind. One placeholder drawable covers
            // loading, an empty uri and failure. Memory and disk caching are both off, so every
            // bind loads the image again. Loading starts after a 1000 ms delay, and the view is
            // reset first. A null entry skips loading altogether.
            if (photoListBean.get(position) != null)
                ImageLoader.getInstance().displayImage(photoListBean.get(position).getAttachmenPath(), holder.image, options);

            // The listener covers the whole cell. position is final, so the handler looks up the
            // entry that was tapped, and a null entry does nothing.
            convertView.setOnClickListener(new View.OnClickListener() {    //放大查看
                @Override
                public void onClick(View v) {
                    if (photoListBean.get(position) == null)
                        return;
                    Intent intent = new Intent(mcontext, ShowImageActivity.class);
                    // The path travels under the extra key imgpath, which ShowImageActivity has to
                    // read under the same key.
                    intent.putExtra("imgpath", photoListBean.get(position).getAttachmenPath());
                    mcontext.startActivity(intent);
                }
            });
            return convertView;
        }

        /**
         * Holds the cell's single ImageView and is stored in the view tag, so recycled cells skip
         * findViewById.
         */
        public class ViewHolder {
            public ImageView image;
        }
    }

    static class ViewHolder {
        public TextView batch_no;
        public TextView routing_time;
        public TextView conversely_pig_count;
        public TextView cough_pig_count;
        public TextView red_pig_count;

        public TextView all_pig_status;
        public TextView die_reason;
        public TextView die_count;

        public TextView pigpen_humidity;
        public TextView pigpen_temperature;
        public TextView drink_water_speed;
        /**
         * The grid whose adapter is replaced on every bind of this row.
         */
        private GridView noScrollgridview;
    }

    /***
     * Adapter添加数据然后刷新显示
     *
     * @param data    - 需要添加的数据
     * @param isClear - true:清空原来的数据
     */
    public void addDatas(List<ZaiyangAddBean> data, boolean isClear) {
        // With isClear true the new data replaces the old rows; with false it is appended.
        if (isClear) {
            this.items.clear();
        }
        // data must not be null, as ArrayList.addAll throws NullPointerException on a null
        // collection.
        this.items.addAll(data);
        this.notifyDataSetChanged();
    }


}
