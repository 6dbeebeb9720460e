/*
 * Lists sex entries built from BaseDatas.PIGSEX and PIGSEX_CODE, and shows itself as soon as it is
 * constructed. Each of the two constructors wires a different tap behaviour. The first writes the
 * name and id into an EditText and the holder, then notifies an optional MianYiInterface. The
 * second fills one TextView, clears a second one, and calls the OnChangeListener supplied through
 * setchange. That listener is called without a null check, so setchange must run before the user
 * can tap an entry.
 */
package com.zenronia.byz.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.activity2.MianYiInterface;
import com.zenronia.byz.adapter.BaseDataAdapter;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.BaseDatas;

import java.util.ArrayList;
import java.util.List;

/**
 * 转种猪
 *
 */
public class PigSexTypeDialog extends BaseDialog {
	public OnChangeListener changeListener;
	ListView listView;
	BaseDataAdapter adapter;
	List<BaseDataInfo> items;

	public PigSexTypeDialog(Context context, int theme, final EditText editText,
                            final BaseDataInfo baseDataInfos, final MianYiInterface in) {
		super(context, theme, editText, baseDataInfos);
		mContext = context;
		listView = (ListView) findViewById(R.id.listview);
		adapter = new BaseDataAdapter(context);
		listView.setAdapter(adapter);
		items = getData();
		adapter.addDatas(items, true);
		showDialog();

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				BaseDataInfo baseDataInfo = items.get(position);
				editText.setText(baseDataInfo.getName());
				// The id goes into the view's tag so the code value can be read back from the
				// field itself, while the text shows the name.
				editText.setTag(baseDataInfo.getId());
				baseDataInfos.setName(baseDataInfo.getName());
				baseDataInfos.setId(baseDataInfo.getId());

				// The callback is optional: with a null interface the pick only updates the field
				// and the holder.
				if (in != null) {
					in.changeType(baseDataInfos);
				}
				dismiss();
			}
		});

	}

	/**
	 * 猪场配置 身份证添加 -》存栏
	 * 
	 * @param context
	 * @param theme
	 * @param editText
	 * @param editText2
	 * @param baseDataInfos
	 */
	public PigSexTypeDialog(Context context, int theme, final TextView editText,
                            final TextView editText2, final BaseDataInfo baseDataInfos) {
		super(context, theme, editText, editText2, baseDataInfos);
		mContext = context;
		listView = (ListView) findViewById(R.id.listview);
		adapter = new BaseDataAdapter(context);
		listView.setAdapter(adapter);
		items = getData();
		adapter.addDatas(items, true);
		showDialog();

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				BaseDataInfo baseDataInfo = items.get(position);
				editText.setText(baseDataInfo.getName());
				editText.setTag(baseDataInfo.getId());

				// The dependent field is reset to empty text and an empty tag on every new pick,
				// so it never keeps a value chosen under the previous entry.
				editText2.setText("");
				editText2.setTag("");

				// This listener must already be set through setchange, or the tap throws a
				// NullPointerException before the dialog is dismissed.
				changeListener.change(baseDataInfo);

				baseDataInfos.setName(baseDataInfo.getName());// dis
				baseDataInfos.setId(baseDataInfo.getId());// value

				dismiss();
			}
		});

	}

	/**
	 * Registers the listener that the second constructor's tap handler calls. Call it right after
	 * construction, because the dialog is already showing by then.
	 */
	public void setchange(OnChangeListener in) {
		changeListener = in;
	}

	/**
	 * 猪场配置 身份证添加 -》存栏 监听
	 * 
	 */
	public interface OnChangeListener {
		public void change(BaseDataInfo baseDataInfos);
	}

	// 性别
	List<BaseDataInfo> getData() {
		List<BaseDataInfo> baseDataInfos = new ArrayList<BaseDataInfo>();
		// The loop length comes from PIGSEX. PIGSEX_CODE must have at least as many entries so
		// that every name gets its code.
		for (int i = 0; i < BaseDatas.PIGSEX.length; i++) {
			BaseDataInfo baseDataInfo = new BaseDataInfo();
			baseDataInfo.setId(BaseDatas.PIGSEX_CODE[i]);
			baseDataInfo.setName(BaseDatas.PIGSEX[i]);
			baseDataInfos.add(baseDataInfo);
		}
		return baseDataInfos;
	}

	@Override
	public BaseDialog getDialog() {
		
		return this;
	}
}
