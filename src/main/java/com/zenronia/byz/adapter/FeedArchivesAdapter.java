/*
 * Feeds a ListView with FeedArchivesBean records, one feed_archives_list_item row per entry in
 * feedArchiveses. addDatas fills or replaces the list and asks the view to redraw. getView
 * inflates a row once and caches its views in a ViewHolder tag. On every call it rebinds six text
 * fields and a delete button that hands the row's bean to the registered delete delegate.
 */
package com.zenronia.byz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.model.FeedArchivesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 饲料档案适配器
 */
public class FeedArchivesAdapter extends BaseAdapter {

    /**
     * Read by getCount and getItem; direct edits show only after notifyDataSetChanged.
     */
    public List<FeedArchivesBean> feedArchiveses = new ArrayList<FeedArchivesBean>();
    private LayoutInflater layoutInflater;
    /**
     * Called without a null check, so setDeleDelegate must run before any delete button is
     * clicked.
     */
    MyDeleDelegate myDeleDelegate;
    public interface MyDeleDelegate {
        public void removeItem(FeedArchivesBean weeklyWeight);
    }
    public FeedArchivesAdapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return feedArchiveses.size();
    }

    @Override
    public Object getItem(int position) {
        return feedArchiveses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // New rows are inflated and their views looked up once; recycled rows take their holder
        // back from the tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.feed_archives_list_item,
                    parent, false);
            viewHolder = new ViewHolder();
            viewHolder.mTextViewName = (TextView) convertView.findViewById(R.id.tv_cname);
            viewHolder.mTextViewUnit = (TextView) convertView.findViewById(R.id.tv_unit);
            viewHolder.mTextViewGg = (TextView) convertView.findViewById(R.id.tv_gg);
            // mTextViewGskc is bound to tv_jskc and is filled from getInventory below.
            viewHolder.mTextViewGskc = (TextView) convertView.findViewById(R.id.tv_jskc);
            viewHolder.mTextViewBigType = (TextView) convertView.findViewById(R.id.tv_btype);
            viewHolder.mTextViewSmallType = (TextView) convertView.findViewById(R.id.tv_stype);
            viewHolder.mButtonDeleDelete=(Button)convertView.findViewById(R.id.btn_delete);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final FeedArchivesBean item = (FeedArchivesBean) getItem(position);
        // Rebound on each call because a recycled row may now show a different position; the
        // closure captures this call's item.
        viewHolder.mButtonDeleDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDeleDelegate.removeItem(item
                );
            }
        });
        viewHolder.mTextViewName.setText(item.getCname());
        viewHolder.mTextViewUnit.setText(item.getUnit());
        viewHolder.mTextViewGg.setText(item.getSpecific());
        viewHolder.mTextViewGskc.setText(item.getInventory());
        // tv_btype shows getInvname, and tv_stype shows getInvnames.
        viewHolder.mTextViewBigType.setText(item.getInvname());
        viewHolder.mTextViewSmallType.setText(item.getInvnames());

        return convertView;
    }

    /**
     * isClear true swaps in data and false appends it; notifyDataSetChanged then makes the
     * ListView re-read getCount and redraw its rows.
     */
    public void addDatas(List<FeedArchivesBean> data, boolean isClear) {
        if (isClear)
            feedArchiveses.clear();
        feedArchiveses.addAll(data);
        notifyDataSetChanged();
    }

    public void setDeleDelegate(MyDeleDelegate deleDelegate) {
        this.myDeleDelegate = deleDelegate;
    }

    static class ViewHolder {
        public TextView mTextViewName;
        public TextView mTextViewBigType;
        public TextView mTextViewSmallType;
        public TextView mTextViewGg;
        public TextView mTextViewUnit;
        public TextView mTextViewGskc;
        public Button mButtonDeleDelete;
    }
}
