/*
 * Feeds a ListView with FeedingBean records from the public feedings list, each shown in a
 * feeding_list_item row with four text fields plus delete and edit buttons. Data comes in through
 * addDatas, which redraws the list. Clicks go out through the two delegates set by setDeleDelegate
 * and setEditDelegate, each receiving the bean of the clicked row. getView reuses recycled rows
 * through a ViewHolder stored in the row tag.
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
import com.zenronia.byz.model.FeedingBean;

import java.util.ArrayList;
import java.util.List;

public class FeedingAdapter extends BaseAdapter {

    /**
     * Read by getCount and getItem; edits made here directly are not drawn until
     * notifyDataSetChanged runs.
     */
    public List<FeedingBean> feedings = new ArrayList<FeedingBean>();
    private LayoutInflater layoutInflater;
    /**
     * Both delegates are called without a null check, so each must be set before its button can be
     * clicked.
     */
    MyDeleDelegate myDeleDelegate;
    MyEditDelegate myEditDelegate;
    public interface MyDeleDelegate {
        public void removeItem(FeedingBean weeklyWeight);
    }
    public interface MyEditDelegate {
        public void editItem(FeedingBean weeklyWeight);
    }
    public FeedingAdapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return feedings.size();
    }

    @Override
    public Object getItem(int position) {
        return feedings.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflation and the view lookups happen only for a new row; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.feeding_list_item,
                    parent, false);
            viewHolder = new ViewHolder();
            viewHolder.mEditTextName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.mEditTextPigpen = (TextView) convertView.findViewById(R.id.tv_clwz);
            viewHolder.mEditTextWeight = (TextView) convertView.findViewById(R.id.tv_weight);
            viewHolder.mTextViewTime = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.mButtonDeleDelete=(Button)convertView.findViewById(R.id.btn_delete);
            viewHolder.mButtonEditDelete=(Button)convertView.findViewById(R.id.btn_edit);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final FeedingBean item = (FeedingBean) getItem(position);
        // Listeners are replaced on every call so that a recycled row reports the bean it now
        // shows and not the one it showed before.
        viewHolder.mButtonDeleDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDeleDelegate.removeItem(item
                );
            }
        });
        viewHolder.mButtonEditDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myEditDelegate.editItem(item
                );
            }
        });
        // getMatnm fills tv_name, getPigpen fills tv_clwz, and getWeght fills tv_weight.
        viewHolder.mEditTextName.setText(item.getMatnm());
        viewHolder.mEditTextPigpen.setText(item.getPigpen());
        viewHolder.mEditTextWeight.setText(item.getWeght());
        viewHolder.mTextViewTime.setText(item.getDbilldate());

        return convertView;
    }

    /**
     * With isClear true the list is emptied first and then filled; with false the beans are
     * appended, so 4 rows plus 3 beans gives 7 rows.
     */
    public void addDatas(List<FeedingBean> data, boolean isClear) {
        if (isClear)
            feedings.clear();
        feedings.addAll(data);
        notifyDataSetChanged();
    }

    public void setDeleDelegate(MyDeleDelegate deleDelegate) {
        this.myDeleDelegate = deleDelegate;
    }
    public void setEditDelegate(MyEditDelegate editDelegate) {
        this.myEditDelegate= editDelegate;
    }

    static class ViewHolder {
        public TextView  mEditTextName;
        public TextView  mEditTextPigpen;
        public TextView  mEditTextWeight;
        public TextView  mTextViewTime;
        public Button mButtonDeleDelete;
        public Button mButtonEditDelete;
    }
}
