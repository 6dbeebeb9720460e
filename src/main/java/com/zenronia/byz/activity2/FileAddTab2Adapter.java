/*
 * Backs a list form whose rows each hold three month values and their average. Position 0 is a
 * header showing the current month and the two months before it, all worked out in the
 * constructor. Positions 1, 11 and 23 are section titles, and every other position binds a
 * BeanFileTab name to three EditTexts. Text watchers on those fields recompute the average and
 * store the trimmed texts in hashMap, keyed by position. getView builds a fresh view on every
 * call, so these saved entries are what keep edits across redraws. addDatas either replaces or
 * appends rows, and it resets hashMap only when it replaces.
 */
package com.zenronia.byz.activity2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.model.BeanFileTab;
import com.zenronia.byz.util.EditInputFilter;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class FileAddTab2Adapter extends BaseAdapter {
	
	private Context mContext;
	private List<BeanFileTab> mList = new ArrayList<BeanFileTab>();
	/**
	 * Three month labels, oldest first. Index 2 is the current month without padding, while
	 * indexes 0 and 1 are two-digit strings from the "MM" format.
	 */
	private String[] months = new String[3];
	
	/**
	 * Adapter positions, not bean fields, whose name label gets the red star drawable at its right
	 * end.
	 */
	private int[] isshow = {2,3,5,10,12,16};//红星显示
	
	public String[] getYears() {
		return years;
	}

	public void setYears(String[] years) {
		this.years = years;
	}

	/**
	 * "year-month" strings in the same order as months. The year is read after each step back, so
	 * a step across January takes the previous year.
	 */
	private String[] years = new String[3];

	/**
	 * Example: if the current month is March, months becomes {"01","02","3"} and the years entries
	 * end in "-01", "-02" and "-3". If the current month is January, the loop steps back to
	 * December and November of the previous year.
	 */
	public FileAddTab2Adapter(Context context) {
		mContext = context;
		Calendar cal = Calendar.getInstance();  
		SimpleDateFormat formatter_shuzi = new SimpleDateFormat("MM");  
		String year = String.valueOf(cal.get(Calendar.YEAR));
		int month = (cal.get(Calendar.MONTH)+1);
		years[2] = year + "-" + month;
		months[2] = "" + month;
		String mdatetimeshuzi;
		// Runs with i=1 and then i=0, moving the calendar one more month back each time, so the
		// oldest month lands at index 0.
		for (int i =1 ; i>=0; i--) {
			cal.add(Calendar.MONTH, -1);
			mdatetimeshuzi = formatter_shuzi.format(cal.getTime());
			months[i] = "" + mdatetimeshuzi;
			years[i] = cal.get(Calendar.YEAR) + "-" + mdatetimeshuzi;
		}
	}
	
	
	/**
	 * With isClear false, the new rows are appended after the existing ones and hashMap is kept,
	 * so saved values stay tied to their positions.
	 */
	public void addDatas(List<BeanFileTab> list, boolean isClear) {
		if(isClear){
			mList.clear();
			hashMap.clear();
		}
		mList.addAll(list);
		notifyDataSetChanged();
		// When isClear is true, after this line the adapter holds the caller's list object itself,
		// so later changes the caller makes to that list show up on the next redraw.
		if(isClear){
			mList = list;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		// Header positions 0, 1, 11 and 23 are counted from mList, so the list needs entries at
		// those positions even though getView never reads them there.
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Maps each position to the trimmed texts of value1, value2 and value3 in that order. getView
	 * prefers these over the bean's values, so after a row's first bind the bean's edit values are
	 * not shown again until an isClear reload.
	 */
	public HashMap<Integer, String[]> hashMap=new HashMap<Integer, String[]>();
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is ignored: each call inflates a new view, a new holder and new watchers, so
		// no watcher from an earlier bind is attached to the views returned.
		final ViewHolder holder = new ViewHolder();
		View view = null;
		if(position == 0){
			view = LayoutInflater.from(mContext).inflate(R.layout.item_fileaddtab_head, parent, false);
			holder.month1 = (TextView) view.findViewById(R.id.month1);
			holder.month2 = (TextView) view.findViewById(R.id.month2);
			holder.month3 = (TextView) view.findViewById(R.id.month3);
			holder.month1.setText(months[0]+"月");
			holder.month2.setText(months[1]+"月");
			holder.month3.setText(months[2]+"月");
		}else if(position == 1){
			view = LayoutInflater.from(mContext).inflate(R.layout.item_fileaddtab_head2, parent, false);
			holder.title = (TextView) view.findViewById(R.id.title);
			holder.title.setText("基本信息");
		}else if(position==11){
			view = LayoutInflater.from(mContext).inflate(R.layout.item_fileaddtab_head2, parent, false);
			holder.title = (TextView) view.findViewById(R.id.title);
			holder.title.setText("关键指标");
		}else if(position==23){
			view = LayoutInflater.from(mContext).inflate(R.layout.item_fileaddtab_head2, parent, false);
			holder.title = (TextView) view.findViewById(R.id.title);
			holder.title.setText("背膘信息");
		}else{
			view = LayoutInflater.from(mContext).inflate(R.layout.item_fileaddtab2_item, parent, false);
			holder.name = (TextView) view.findViewById(R.id.name);
			holder.value1 = (EditText) view.findViewById(R.id.value1);
			holder.value2 = (EditText) view.findViewById(R.id.value2);
			holder.value3 = (EditText) view.findViewById(R.id.value3);
			holder.pinjunnum = (TextView) view.findViewById(R.id.pinjun);
			view.setTag(holder);
			String name = mList.get(position).getName();
			holder.name.setText(name);
			String[] saved = hashMap.get(position);
			if (saved != null) {
				holder.value1.setText(saved[0]);
				holder.value2.setText(saved[1]);
				holder.value3.setText(saved[2]);
			} else {
				holder.value1.setText(mList.get(position).getEdit_value1());
				holder.value2.setText(mList.get(position).getEdit_value2());
				holder.value3.setText(mList.get(position).getEdit_value3());
			}
			// The average shown on bind comes from the bean and is recomputed only after a field
			// changes.
			holder.pinjunnum.setText(mList.get(position).getPinjun_value());
			// The first bind of a row stores its loaded values; later binds show the stored values.
			if (saved == null) {
				hashMap.put(position,new String[]{holder.value1.getText().toString().trim(),
						holder.value2.getText().toString().trim(), holder.value3.getText().toString().trim()});
			}
			// Filters and watchers are attached after the texts are set, so the loaded values are
			// not passed through the filter and do not trigger a recalculation or a map write.
			holder.value1.setFilters(new InputFilter[]{EditInputFilter.switchFilter});
			holder.value2.setFilters(new InputFilter[]{EditInputFilter.switchFilter});
			holder.value3.setFilters(new InputFilter[]{EditInputFilter.switchFilter});
			
			holder.value1.addTextChangedListener(new TextWatcher() {
				String[] datas = new String[]{"","",""};
				// A field holding only "." is emptied here, before afterTextChanged tries to parse
				// it.
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if(holder.value1.getText().toString().equals(".")){
						holder.value1.setText("");
					}
				}
				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}
				@Override
				public void afterTextChanged(Editable s) {
					int num = 0;
					double value1 = 0;
					double value2 = 0;
					double value3 = 0;
					// An empty field counts as 0. num only decides whether any field is filled,
					// not what the sum is divided by.
					if (holder.value1.getText().toString().trim().equals("")) {
						value1 = 0;
					} else {
						num++;
						value1 = Double.parseDouble(holder.value1.getText().toString().trim());
					}
					if (holder.value2.getText().toString().trim().equals("")) {
						value2 = 0;
					} else {
						num++;
						value2 = Double.parseDouble(holder.value2.getText().toString().trim());
					}
					if (holder.value3.getText().toString().trim().equals("")) {
						value3 = 0;
					} else {
						num++;
						value3 = Double.parseDouble(holder.value3.getText().toString().trim());
					}
					double pinjun = 0;
					if (num != 0) {
						// Always divides by 3: values 3 and 6 with the third field empty give 9/3
						// = 3.00, not 4.50.
						pinjun = (value1 + value2 + value3) / 3;
					}
					// Gives at least one integer digit and exactly two decimals, so 0 shows as
					// "0.00".
					DecimalFormat df = new DecimalFormat("######0.00");
					holder.pinjunnum.setText(""	+ df.format(pinjun));
					if (holder.value1.getText().toString().trim().equals("")) {
						holder.value1.setHint("0");
					}
					if (holder.value2.getText().toString().trim().equals("")) {
						holder.value2.setHint("0");
					}
					if (holder.value3.getText().toString().trim().equals("")) {
						holder.value3.setHint("0");
					}
					// datas belongs to this watcher alone. Each watcher replaces the map entry
					// with its own array, but all three write the same three field values.
					datas[0] = holder.value1.getText().toString().trim();
					datas[1] = holder.value2.getText().toString().trim();
					datas[2] = holder.value3.getText().toString().trim();
					hashMap.put(position,datas);
				}
			});
			holder.value2.addTextChangedListener(new TextWatcher() {
				String[] datas = new String[]{"","",""};
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if(holder.value2.getText().toString().equals(".")){
						holder.value2.setText("");
					}
					
				}
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,	int after) {
				}
				@Override
				public void afterTextChanged(Editable s) {
					int num = 0;
					String str1 = holder.value2.getText().toString().trim();
					// Drops a leading zero unless a dot follows it: "05" becomes "5", while "0.5"
					// and "0" stay. The setText re-enters this watcher, which runs fully on the
					// new text before this call continues.
					if (str1.length()>1 && str1.substring(0, 1).equals("0") && !str1.substring(1, 2).equals(".")) {
						holder.value2.setText(str1.substring(1));
					}
					
					double value1 = 0;
					double value2 = 0;
					double value3 = 0;
					if (holder.value1.getText().toString().trim().equals("")) {
						value1 = 0;
					} else {
						num++;
						value1 = Double.parseDouble(holder.value1.getText()
								.toString().trim());
					}
					if (holder.value2.getText().toString().trim().equals("")) {
						value2 = 0;
					} else {
						num++;
						value2 = Double.parseDouble(holder.value2.getText()
								.toString().trim());
					}
					if (holder.value3.getText().toString().trim().equals("")) {
						value3 = 0;
					} else {
						num++;
						value3 = Double.parseDouble(holder.value3.getText()
								.toString().trim());
					}
					double pinjun = 0;
					if (num != 0) {
						pinjun = (value1 + value2 + value3) / 3;
					}
					DecimalFormat df = new DecimalFormat("######0.00");
					holder.pinjunnum.setText(""	+ df.format(pinjun));
					if (holder.value1.getText().toString().trim().equals("")) {
						holder.value1.setHint("0");
					}
					if (holder.value2.getText().toString().trim().equals("")) {
						holder.value2.setHint("0");
					}
					if (holder.value3.getText().toString().trim().equals("")) {
						holder.value3.setHint("0");
					}
					
					datas[0] = holder.value1.getText().toString().trim();
					datas[1] = holder.value2.getText().toString().trim();
					datas[2] = holder.value3.getText().toString().trim();
					hashMap.put(position,datas);
				}
			});
			holder.value3.addTextChangedListener(new TextWatcher() {
				String[] datas = new String[]{"","",""};
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if(holder.value3.getText().toString().equals(".")){
						holder.value3.setText("");
					}
				}
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				@Override
				public void afterTextChanged(Editable s) {
					int num = 0;
					String str1 = holder.value3.getText().toString().trim();
					// Same leading-zero rule as the value2 watcher; for example, "07" becomes "7".
					if (str1.length()>1 && str1.substring(0, 1).equals("0") && !str1.substring(1, 2).equals(".")) {
						holder.value3.setText(str1.substring(1));
					}
					
					double value1 = 0;
					double value2 = 0;
					double value3 = 0;
					if (holder.value1.getText().toString().trim().equals("")) {
						value1 = 0;
					} else {
						num++;
						value1 = Double.parseDouble(holder.value1.getText()
								.toString().trim());
					}
					if (holder.value2.getText().toString().trim().equals("")) {
						value2 = 0;
					} else {
						num++;
						value2 = Double.parseDouble(holder.value2.getText()
								.toString().trim());
					}
					if (holder.value3.getText().toString().trim().equals("")) {
						value3 = 0;
					} else {
						num++;
						value3 = Double.parseDouble(holder.value3.getText()
								.toString().trim());
					}
					double pinjun = 0;
					if (num != 0) {
						pinjun = (value1 + value2 + value3) / 3;
					}
					DecimalFormat df = new DecimalFormat("######0.00");
					holder.pinjunnum.setText(""	+ df.format(pinjun));
					if (holder.value1.getText().toString().trim().equals("")) {
						holder.value1.setHint("0");
					}
					if (holder.value2.getText().toString().trim().equals("")) {
						holder.value2.setHint("0");
					}
					if (holder.value3.getText().toString().trim().equals("")) {
						holder.value3.setHint("0");
					}
					
					datas[0] = holder.value1.getText().toString().trim();
					datas[1] = holder.value2.getText().toString().trim();
					datas[2] = holder.value3.getText().toString().trim();
					hashMap.put(position,datas);
				}
			});
			
			// The drawable is cleared first so that unlisted rows show no star. setBounds is
			// needed because setCompoundDrawables draws with the drawable's own bounds.
			if(isshow!=null&&isshow.length!=0){
				holder.name.setCompoundDrawables(null, null, null, null);
				for(int i=0;i<isshow.length;i++){
	 				if(isshow[i]==position){
	 					Drawable nav_up=mContext.getResources().getDrawable(R.drawable.icon_xiaohongxing); 
	 					nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
	 					holder.name.setCompoundDrawables(null, null, nav_up, null);  
	 					break;
	 				}
	 			}
			}
		}
		
		return view;
	}

	/**
	 * Returns the adapter's own array, so changes made through it show in the header on its next
	 * bind.
	 */
	public String[] getMonths() {
		return months;
	}

	/**
	 * The header reads indexes 0 to 2, so any replacement array needs at least three entries.
	 */
	public void setMonths(String[] months) {
		this.months = months;
	}
	/**
	 * Only the fields for that row kind are filled. Data rows store the holder as the view tag,
	 * and header rows do not.
	 */
	public class ViewHolder {
		public TextView month1;
		public TextView month2;
		public TextView month3;
		public TextView name;
		public EditText value1;
		public EditText value2;
		public EditText value3;
		public TextView pinjunnum;
		public TextView title;
	}
}
