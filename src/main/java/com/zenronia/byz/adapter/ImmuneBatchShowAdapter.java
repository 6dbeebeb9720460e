/*
 * Lists ImmuneNewBean immunisation records, each row showing an individual name, immunisation
 * name, date, vaccine, dose total, method label and operator, with delete and edit buttons.
 * addDatas fills the public items list and redraws. Each bind sets new listeners that send the
 * row's bean to the delegates from setDeleteDelegate and setEditDelegate, so both must be set
 * before their buttons are tapped.
 */
package com.zenronia.byz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.model.ImmuneNewBean;

import java.util.ArrayList;
import java.util.List;

public class ImmuneBatchShowAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    MyDeleteDelegate myDeleteDelegate;
    MyEditDelegate myEditDelegate;
    /**
     * Public backing list; writing to it directly does not redraw the list without
     * notifyDataSetChanged.
     */
    public List<ImmuneNewBean> items = new ArrayList<ImmuneNewBean>();

    public ImmuneBatchShowAdapter(Context context) {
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
        // A row is inflated and its views looked up only when none is recycled, and later binds
        // read the cached holder from the tag.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.immunebatch_list_item, parent,
                    false);
            viewHolder = new ViewHolder();
            viewHolder.tv_cfarm = (TextView) view.findViewById(R.id.tv_cfarm);
            viewHolder.et_immunename = (TextView) view.findViewById(R.id.et_immunename);
            viewHolder.et_date = (TextView) view.findViewById(R.id.et_date);
            viewHolder.et_vero = (TextView) view.findViewById(R.id.et_vero);
            viewHolder.erhao_layout = (LinearLayout) view.findViewById(R.id.erhao_layout);
            viewHolder.et_unitdose = (TextView) view.findViewById(R.id.et_unitdose);
            viewHolder.et_immunetype = (TextView) view.findViewById(R.id.et_immunetype);
            viewHolder.et_operate = (TextView) view.findViewById(R.id.et_operate);
            viewHolder.btn_delete = (Button) view.findViewById(R.id.btn_delete);
            viewHolder.btn_edit = (Button) view.findViewById(R.id.btn_edit);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final ImmuneNewBean item = (ImmuneNewBean) getItem(position);
        // Both listeners are replaced on each bind so a recycled row acts on the bean it now
        // shows.
        viewHolder.btn_delete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                myDeleteDelegate.deleteItem(item);
            }
        });
        viewHolder.btn_edit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                myEditDelegate.editsItem(item);
            }
        });
        viewHolder.tv_cfarm.setText(item.INDNO_NAME);
        // This plain name stays for any IMMUNETYPE other than "0" with non-null DAYS; the "2"
        // branch below sets the same text.
        viewHolder.et_immunename.setText(item.IMMUNENAME);
        // IMMUNETYPE is trimmed, so " 0 " counts as "0", and it must be non-null or trim throws.
        // With IMMUNENAME "A" and DAYS "14", the row shows "A14天".
        if (item.IMMUNETYPE.trim().equals("0") && item.DAYS != null) {
            viewHolder.et_immunename.setText(item.IMMUNENAME + item.DAYS + "天");
        } else if (item.IMMUNETYPE.trim().equals("2")) {
            viewHolder.et_immunename.setText(item.IMMUNENAME);
        }
        viewHolder.et_date.setText(item.IMMUNE_DATE);
        viewHolder.et_vero.setText(item.VACCINNAME);
        viewHolder.et_unitdose.setText(item.DOSE_TOTAL);
        // Any IMMUNE_METHOD other than exactly "0", including " 0" since it is not trimmed, gets
        // the second label. IMMUNE_METHOD must be non-null.
        if (item.IMMUNE_METHOD.equals("0")) {
            viewHolder.et_immunetype.setText("肌注");
        } else {
            viewHolder.et_immunetype.setText("滴鼻");
        }
        viewHolder.et_operate.setText(item.DER_NAME);

        return view;
    }

    /**
     * isClear true replaces the rows, false appends, and notifyDataSetChanged makes the list
     * rebind its visible rows.
     */
    public void addDatas(List<ImmuneNewBean> data, boolean isClear) {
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
     * Receives the bean whose delete button was tapped; the adapter does not remove it from items
     * itself.
     */
    public interface MyDeleteDelegate {
        void deleteItem(ImmuneNewBean immuneNewBean);
    }

    /**
     * Receives the bean whose edit button was tapped.
     */
    public interface MyEditDelegate {
        void editsItem(ImmuneNewBean immuneNewBean);
    }

    static class ViewHolder {
        public TextView tv_cfarm;
        public TextView et_immunename;
        public TextView et_date;
        public TextView et_vero;
        public LinearLayout erhao_layout;
        public TextView et_unitdose;
        public TextView et_immunetype;
        public TextView et_operate;
        public Button btn_delete;
        public Button btn_edit;

    }
}
