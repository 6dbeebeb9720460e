/*
 * Lists HoubeiAddBean records, each row showing batch, farm, type, person, date and pen text with
 * a delete button. addDatas fills the public items list and triggers a redraw. getView binds each
 * row from items by position and sends delete taps to the delegate given through
 * setDeleteDelegate, which must be set before any delete button is tapped.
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
import com.zenronia.byz.model.HoubeiAddBean;

import java.util.ArrayList;
import java.util.List;

public class HoubeishowAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    MyDeleteDelegate myDeleteDelegate;
    MyEditDelegate myEditDelegate;
    /**
     * Public so callers can read the current rows; changing it directly does not redraw the list
     * unless the caller also calls notifyDataSetChanged.
     */
    public List<HoubeiAddBean> items = new ArrayList<HoubeiAddBean>();

    public HoubeishowAdapter(Context context) {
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
        // A new row is inflated only when none is recycled, and its views are found once and kept
        // in the tag for later binds.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.houbeishow_list_item, parent,
                    false);
            viewHolder = new ViewHolder();
            //tv_pici tv_erhao pk_vtype pk_man tv_date tv_pigpen
            viewHolder.tv_pici = (TextView) view.findViewById(R.id.tv_pici);
            viewHolder.tv_erhao = (TextView) view.findViewById(R.id.tv_erhao);
            viewHolder.pk_vtype = (TextView) view.findViewById(R.id.pk_vtype);
            viewHolder.pk_man = (TextView) view.findViewById(R.id.pk_man);
            viewHolder.tv_date = (TextView) view.findViewById(R.id.tv_date);
            viewHolder.tv_pigpen = (TextView) view.findViewById(R.id.tv_pigpen);
            viewHolder.mButtonDelete = (Button) view.findViewById(R.id.btn_delete);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final HoubeiAddBean item = (HoubeiAddBean) getItem(position);
        // The listener is replaced on every bind because rows are recycled; otherwise a reused row
        // would report the bean it showed earlier. The final item captures the bean at this
        // position when the row is bound.
        viewHolder.mButtonDelete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                myDeleteDelegate.deleteItem(item);
            }
        });
        viewHolder.tv_pici.setText(item.getBthno());
        viewHolder.tv_erhao.setText(item.getCfarm());
        viewHolder.pk_vtype.setText(item.getTypeName());
        viewHolder.pk_man.setText(item.getNikename());
        viewHolder.tv_date.setText(item.getDbilldate());
        viewHolder.tv_pigpen.setText(item.getCname());
        return view;
    }

    /**
     * isClear true drops the old rows before appending, so 5 old rows plus 2 new gives 2; false
     * gives 7.
     */
    public void addDatas(List<HoubeiAddBean> data, boolean isClear) {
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
     * Implemented by the owning screen to act on the tapped bean; the adapter itself does not
     * remove it from items.
     */
    public interface MyDeleteDelegate {
        void deleteItem(HoubeiAddBean houbeiAddBean);
    }

    public interface MyEditDelegate {
        void editsItem(HoubeiAddBean houbeiAddBean);
    }

    static class ViewHolder {
        public TextView tv_pici;
        public TextView tv_erhao;
        public TextView pk_vtype;
        public TextView pk_man;
        public TextView tv_date;
        public TextView tv_pigpen;
        public Button mButtonDelete;

    }
}
