/*
 * Feeds a ListView with HealthcareBean records held in healthcares, one healthcare_list_item row
 * each, showing five text fields plus two buttons. addDatas loads the data and triggers a redraw.
 * getView inflates a row once, caches its views in a ViewHolder tag, and then rebinds text and
 * listeners on each call. The buttons pass the row's bean to the delete delegate and to the edit
 * delegate set by the caller.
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
import com.zenronia.byz.model.HealthcareBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 保健适配器
 */
public class HealthcareAdapter extends BaseAdapter {

    /**
     * Read by getCount and getItem; direct edits appear only after notifyDataSetChanged.
     */
    public List<HealthcareBean> healthcares = new ArrayList<HealthcareBean>();
    private LayoutInflater layoutInflater;
    /**
     * The listeners call these without a null check, so both setters must run before the buttons
     * can be clicked.
     */
    MyDeleDelegate myDeleDelegate;
    MyEditDelegate myEditDelegate;
    public interface MyDeleDelegate {
        public void removeItem(HealthcareBean weeklyWeight);
    }
    public interface MyEditDelegate {
        public void editItem(HealthcareBean weeklyWeight);
    }
    public HealthcareAdapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return healthcares.size();
    }

    @Override
    public Object getItem(int position) {
        return healthcares.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means a new row must be inflated; otherwise the holder is read back
        // from the tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.healthcare_list_item,
                    parent, false);
            viewHolder = new ViewHolder();
            viewHolder.mTextViewInpen = (TextView) convertView.findViewById(R.id.tv_inpen);
            viewHolder.mTextViewVtype = (TextView) convertView.findViewById(R.id.tv_vtype);
            viewHolder.mTextViewScrno = (TextView) convertView.findViewById(R.id.tv_scrno);
            viewHolder.mTextViewIncnt = (TextView) convertView.findViewById(R.id.tv_incnt);
            viewHolder.mTextViewTime = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.mButtonDeleDelete=(Button)convertView.findViewById(R.id.btn_delete);
            // The edit delegate is wired to the btn_detail view, so myEditDelegate.editItem fires
            // from that button.
            viewHolder.mButtonEditDelete=(Button)convertView.findViewById(R.id.btn_detail);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final HealthcareBean item = (HealthcareBean) getItem(position);
        // Set again on every call because a recycled row may now display a different position; the
        // closure captures this call's item.
        viewHolder.mButtonDeleDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDeleDelegate.removeItem(item);
            }
        });
        viewHolder.mButtonEditDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myEditDelegate.editItem(item
                );
            }
        });
        // getPigpen fills tv_inpen, and getIncnt fills tv_incnt.
        viewHolder.mTextViewInpen.setText(item.getPigpen());
        viewHolder.mTextViewVtype.setText(item.getVtype());
        viewHolder.mTextViewScrno.setText(item.getScrno());
        viewHolder.mTextViewIncnt.setText(item.getIncnt());
        viewHolder.mTextViewTime.setText(item.getDbilldate());

        return convertView;
    }

    /**
     * isClear true replaces the rows and false appends: 2 rows plus 3 beans gives 5 with false and
     * 3 with true. notifyDataSetChanged then redraws the list.
     */
    public void addDatas(List<HealthcareBean> data, boolean isClear) {
        if (isClear)
            healthcares.clear();
        healthcares.addAll(data);
        notifyDataSetChanged();
    }

    public void setDeleDelegate(MyDeleDelegate deleDelegate) {
        this.myDeleDelegate = deleDelegate;
    }
    public void setEditDelegate(MyEditDelegate editDelegate) {
        this.myEditDelegate = editDelegate;
    }
    static class ViewHolder {
        public TextView mTextViewInpen;
        public TextView mTextViewVtype;
        public TextView mTextViewScrno;
        public TextView mTextViewIncnt;
        public TextView mTextViewTime;
        public Button mButtonDeleDelete;
        public  Button  mButtonEditDelete;
    }
}
