/*
 * Lists ImmuneBean records, each row showing pen, type, date, scrno and in-count text with a
 * delete button. addDatas fills the public items list and redraws. getView binds rows by position
 * and hands each delete tap to the delegate from setDeleteDelegate, which must be set before a
 * delete button is tapped.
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
import com.zenronia.byz.model.ImmuneBean;

import java.util.ArrayList;
import java.util.List;

public class ImmuneAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    MyDeleteDelegate myDeleteDelegate;
    MyEditDelegate myEditDelegate;
    /**
     * Public backing list; writing to it directly needs a notifyDataSetChanged call before the
     * list shows the change.
     */
    public List<ImmuneBean> items = new ArrayList<ImmuneBean>();

    public ImmuneAdapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder viewHolder = null;
        // A row is inflated and its views looked up only when none is recycled, and the holder in
        // the tag serves later binds.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.immune_list_item, parent,
                    false);
            viewHolder = new ViewHolder();
            viewHolder.time = (TextView) view.findViewById(R.id.tv_time);
            viewHolder.pigpen = (TextView) view.findViewById(R.id.tv_inpen);
            viewHolder.scrno = (TextView) view.findViewById(R.id.tv_scrno);
            viewHolder.pigtype = (TextView) view.findViewById(R.id.tv_vtype);
            viewHolder.incnt = (TextView) view.findViewById(R.id.tv_incnt);
            viewHolder.mButtonDelete = (Button) view.findViewById(R.id.btn_delete);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final ImmuneBean item = (ImmuneBean) getItem(position);
        // A fresh listener is set on each bind so a recycled row deletes the bean it now shows
        // rather than an earlier one.
        viewHolder.mButtonDelete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                myDeleteDelegate.deleteItem(item);
            }
        });
        viewHolder.pigpen.setText(item.getPigpen());
        viewHolder.pigtype.setText(item.getVtype());
        viewHolder.time.setText(item.getDbilldate());
        viewHolder.scrno.setText(item.getScrno());
        viewHolder.incnt.setText(item.getIncnt());
        return view;
    }

    /**
     * isClear true replaces the rows, false appends; for example, 3 rows plus 4 gives 7 with false
     * and 4 with true.
     */
    public void addDatas(List<ImmuneBean> data, boolean isClear) {
        if (isClear) {
            items.clear();
        }
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void setDeleteDelegate(MyDeleteDelegate delegate) {
        myDeleteDelegate = delegate;
    }

    public void setEditDelegate(MyEditDelegate delegate) {
        myEditDelegate = delegate;
    }

    /**
     * Receives the bean whose delete button was tapped; removing it from items and refreshing is
     * left to the implementer.
     */
    public interface MyDeleteDelegate {
        void deleteItem(ImmuneBean immuneBean);
    }

    public interface MyEditDelegate {
        void editsItem(ImmuneBean immuneBean);
    }

    static class ViewHolder {
        public TextView pigpen;
        public TextView pigtype;
        public TextView time;
        public TextView scrno;
        public TextView incnt;//存栏
        public Button mButtonDelete;

    }
}
