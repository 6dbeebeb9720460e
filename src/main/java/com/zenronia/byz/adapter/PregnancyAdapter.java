/*
 * Lists pregnancy records, each with its own delete and edit buttons. Each PregnancyBean in items
 * fills a pregnancy_list_item row with its pen, actor, bill date, sow number, abort value and
 * remark. Clicks do no work here: they hand the row's bean to the delegates given through
 * setDeleteDelegate and setEditDelegate, so both must be set before any button is pressed.
 * addDatas loads beans and triggers a redraw.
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
import com.zenronia.byz.model.PregnancyBean;

import java.util.ArrayList;
import java.util.List;

public class PregnancyAdapter extends BaseAdapter {
    public List<PregnancyBean> items = new ArrayList<PregnancyBean>();
    /**
     * These receive the bean of a clicked row. They start null and are set only by the setters
     * below.
     */
    MyDeleteDelegate myDeleteDelegate;
    MyEditDelegate myEditDelegate;

    public PregnancyAdapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so row ids cannot tell items apart.
        return 0;
    }

    private LayoutInflater layoutInflater;

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        // Only a new row is inflated and searched for its views. A recycled row returns its
        // ViewHolder from getTag.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.pregnancy_list_item, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.time = (TextView) view.findViewById(R.id.tv_date);
            viewHolder.pigpen = (TextView) view.findViewById(R.id.tv_clwz);
            viewHolder.sowno = (TextView) view.findViewById(R.id.tv_erpai_m);
            viewHolder.staff = (TextView) view.findViewById(R.id.tv_actior);
            viewHolder.abort = (TextView) view.findViewById(R.id.tv_abort);
            viewHolder.mButtonDelete = (Button) view.findViewById(R.id.btn_delete);
            viewHolder.mButtonEdit = (Button) view.findViewById(R.id.btn_edit);
            viewHolder.tv_rmark = (TextView) view.findViewById(R.id.tv_rmark);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The bean is final so the listeners can capture it. Listeners are replaced on every call,
        // so a recycled row's buttons act on the bean now shown, not the one it held before.
        final PregnancyBean item = (PregnancyBean) getItem(i);
        viewHolder.mButtonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDeleteDelegate.deleteItem(item);
            }
        });
        viewHolder.mButtonEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myEditDelegate.editsItem(item);
            }
        });
        viewHolder.pigpen.setText(item.getPk_pigpen());
        viewHolder.staff.setText(item.getActor());
        viewHolder.time.setText(item.getDbilldate());
        viewHolder.sowno.setText(item.getSowno());
        viewHolder.abort.setText(item.getAbort());
        viewHolder.tv_rmark.setText(item.getRmark());

        return view;
    }

    static class ViewHolder {
        public TextView time;
        public TextView pigpen;
        public TextView staff;
        public TextView sowno;
        public TextView abort;
        public Button mButtonDelete;
        public Button mButtonEdit;
        public TextView tv_rmark;
    }

    /**
     * data must not be null, since addAll is called on it directly. isClear true replaces the
     * rows, false appends.
     */
    public void addDatas(List<PregnancyBean> data, boolean isClear) {
        if (isClear) {
            items.clear();
        }
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void setDeleteDelegate(MyDeleteDelegate deleteDelegate) {
        myDeleteDelegate = deleteDelegate;
    }

    public void setEditDelegate(MyEditDelegate editDelegate) {
        myEditDelegate = editDelegate;
    }

    /**
     * Implemented by the owner of the list to act on the given bean; the adapter only passes it
     * on.
     */
    public interface MyDeleteDelegate {
        void deleteItem(PregnancyBean item);
    }

    public interface MyEditDelegate {
        void editsItem(PregnancyBean item);
    }
}
