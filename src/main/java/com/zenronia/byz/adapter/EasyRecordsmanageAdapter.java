/*
 * Lists EyRecords entries with their date and count columns, shows a marker on entries whose cnFlg
 * is "1", and offers update and delete controls. addDatas fills pigArchives and triggers a redraw.
 * getView binds one entry per recycled row through a ViewHolder stored in the tag. A tap on either
 * control passes the row's entry to the edit or delete delegate set by the owning screen.
 */
package com.zenronia.byz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.model.EyRecords;

import java.util.ArrayList;
import java.util.List;

/**
 * 简易记录管理列表
 *
 */
public class EasyRecordsmanageAdapter extends BaseAdapter {
    /**
     * Backing data in row order, read by getCount and getItem.
     */
    public List<EyRecords> pigArchives = new ArrayList<EyRecords>();
    private LayoutInflater layoutInflater;
    /**
     * Both delegates are looked up at tap time, so they only need to be set before the first tap.
     */
    MyDeleteDelegate myDeleteDelegate;
    MyEditDelegate myEditDelegate;


    public interface MyDeleteDelegate {
        void deleteItem(EyRecords bean);
    }

    public interface MyEditDelegate {
        void editsItem(EyRecords bean);
    }

    public EasyRecordsmanageAdapter(Context context) {
        super();
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return pigArchives.size();
    }

    @Override
    public Object getItem(int position) {
        return pigArchives.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are looked up only for a newly inflated row and then cached in its tag;
        // reused rows take the cached holder.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.easypig_manage_item, parent, false);
            holder = new ViewHolder();
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tv_breed = (TextView) convertView.findViewById(R.id.tv_breed);
            holder.tv_change = (TextView) convertView.findViewById(R.id.tv_change);
            holder.tv_fmws = (TextView) convertView.findViewById(R.id.tv_fmws);
            holder.tv_sale = (TextView) convertView.findViewById(R.id.tv_sale);
            holder.tv_birth = (TextView) convertView.findViewById(R.id.tv_birth);
            holder.tv_st = (TextView) convertView.findViewById(R.id.tv_st);
            holder.ib_update=(TextView) convertView.findViewById(R.id.ib_update);
            holder.ib_delete=(TextView) convertView.findViewById(R.id.ib_delete);
            holder.tv_qichu=(TextView) convertView.findViewById(R.id.tv_qichu);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final EyRecords item = (EyRecords) getItem(position);
        // Fields are read directly from the record. Some view names differ from the fields they
        // show: tv_breed shows grow, tv_birth shows normal, tv_st shows death and tv_fmws shows
        // delivery.
        holder.tv_date.setText(item.billDate);
        holder.tv_breed.setText(item.grow);
        holder.tv_change.setText(item.pigChg);
        holder.tv_fmws.setText(item.delivery);
        holder.tv_sale.setText(item.sell);
        holder.tv_birth.setText(item.normal);
        holder.tv_st.setText(item.death);

        //是否是期初
        if (item.cnFlg.equals("1")){
            // The marker shows only when cnFlg is exactly "1". Any other value, such as "0", hides
            // it again, which matters because a reused row may still show the marker from an
            // earlier entry.
            holder.tv_qichu.setVisibility(View.VISIBLE);
        }else {
            holder.tv_qichu.setVisibility(View.GONE);
        }
        // The handlers are reattached on each bind so a reused row forwards its current entry. A
        // click is forwarded only when the captured entry is non-null.
        holder.ib_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item != null)
                    myEditDelegate.editsItem(item);
            }
        });
        holder.ib_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item != null)
                    myDeleteDelegate.deleteItem(item);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        public TextView tv_fmws;
        //生长
        public TextView tv_breed;
        //异动
        public TextView tv_change;
        //销售
        public TextView tv_sale;
        //单据日期
        public TextView tv_date;
        //正常
        public TextView tv_birth;
        //死淘
        public TextView tv_st;
        //期初
        public TextView tv_qichu;
        /**
         * The delete and update controls are text views with click handlers, not buttons.
         */
        public TextView ib_delete;
        public TextView ib_update;
    }

    public void addDatas(List<EyRecords> data, boolean isClear) {
        if (isClear)
            pigArchives.clear();
        // A null data argument counts as an empty list. So addDatas(null, true) only empties the
        // list, and addDatas(null, false) leaves it unchanged; both still trigger a redraw.
        this.pigArchives.addAll(data == null ? new ArrayList<EyRecords>() : data);
        notifyDataSetChanged();
    }

    public void setDeleteDelegate(MyDeleteDelegate delete) {
        myDeleteDelegate = delete;
    }

    public void setEditDelegate(MyEditDelegate edit) {
        myEditDelegate = edit;
    }
}
