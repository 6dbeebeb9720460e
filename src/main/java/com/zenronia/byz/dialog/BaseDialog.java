/*
 * Provides the shared shell for the pick-list dialogs. Every constructor inflates the same
 * produce_operate_dialog layout, sets the title text and makes the confirm button dismiss the
 * instance returned by getDialog. The overloads differ only in their parameter lists: apart from
 * context and theme, the base class neither stores nor reads the extra arguments, so subclasses
 * keep what they need in their own fields. showDialog sizes the window from the screen's display
 * metrics and then shows it, so a subclass can build itself first and show itself only once its
 * data has arrived.
 */
package com.zenronia.byz.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.activity2.MianYiInterface;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.BthnoBean;
import com.zenronia.byz.model.HoubeiBthnoBean;
import com.zenronia.byz.model.SaleBthnoBean;
import com.zenronia.byz.model.TransferGroupTypeBean;
import com.zenronia.byz.model.ZqBthno2Bean;
import com.zenronia.byz.model.ZqBthnoBean;

/**
 * Dialog的基类
 */
public abstract class BaseDialog extends Dialog{
	/**
	 * Public so that subclasses can set it. showDialog casts it to Activity, so it must hold an
	 * Activity before showDialog runs, or the cast throws ClassCastException.
	 */
	public Context mContext;
	/**
	 * Both views are looked up in each constructor, after setContentView. Before the layout is
	 * set, findViewById would return null.
	 */
	private TextView title;
	private TextView tv_confirm;
	/**
	 * setContentView must come before the two findViewById calls, because the title and confirm
	 * views exist only once the layout is set. The title text and the dismiss listener are wired
	 * the same way in every overload below.
	 */
	public BaseDialog(Context context, int theme,EditText editText,BaseDataInfo baseDataInfos) {
		super(context, theme);
		setContentView(R.layout.produce_operate_dialog);
		title = (TextView) findViewById(R.id.title);
		tv_confirm = (TextView) findViewById(R.id.tv_confirm);
		title.setText("请选择");
		tv_confirm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Dismisses through getDialog rather than this, so the subclass decides which
				// dialog closes. The call happens at click time, after the subclass constructor
				// has finished.
				getDialog().dismiss();
			}
		});
	}
	
/**
 * Same setup as above. The MianYiInterface and serino arguments are accepted but not kept by the
 * base class.
 */
public BaseDialog(Context context, int theme,EditText editText,BaseDataInfo baseDataInfos,MianYiInterface mianYiInterface,String serino) {
	super(context, theme);
	setContentView(R.layout.produce_operate_dialog);
	title = (TextView) findViewById(R.id.title);
	tv_confirm = (TextView) findViewById(R.id.tv_confirm);
	title.setText("请选择");
	tv_confirm.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			getDialog().dismiss();
		}
	});
}
/**
 * Same setup. swarchivesType is not kept by the base class.
 */
public BaseDialog(Context context, int theme,EditText editText,BaseDataInfo baseDataInfos,String swarchivesType) {
    super(context, theme);
    setContentView(R.layout.produce_operate_dialog);
    title = (TextView) findViewById(R.id.title);
    tv_confirm = (TextView) findViewById(R.id.tv_confirm);
    title.setText("请选择");
    tv_confirm.setOnClickListener(new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            getDialog().dismiss();
        }
    });
}
/**
 * Same setup. rowno is not kept by the base class.
 */
public BaseDialog(Context context, int theme,EditText editText,BaseDataInfo baseDataInfos,int rowno) {
    super(context, theme);
    setContentView(R.layout.produce_operate_dialog);
    title = (TextView) findViewById(R.id.title);
    tv_confirm = (TextView) findViewById(R.id.tv_confirm);
    title.setText("请选择");
    tv_confirm.setOnClickListener(new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            getDialog().dismiss();
        }
    });
}
 
	/**
	 * Same setup for a BthnoBean target. pk_pigPen is not kept here.
	 */
	public BaseDialog(Context context, int theme,EditText editText,BthnoBean baseDataInfos,String pk_pigPen) {
		super(context, theme);
		setContentView(R.layout.produce_operate_dialog);
		title = (TextView) findViewById(R.id.title);
		tv_confirm = (TextView) findViewById(R.id.tv_confirm);
		title.setText("请选择");
		tv_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getDialog().dismiss();
			}
		});
	}
	/**
	 * Same setup for a SaleBthnoBean target.
	 */
	public BaseDialog(Context context, int theme,EditText editText,SaleBthnoBean saleBthnoBean,String pk_pigPen) {
		super(context, theme);
		setContentView(R.layout.produce_operate_dialog);
		title = (TextView) findViewById(R.id.title);
		tv_confirm = (TextView) findViewById(R.id.tv_confirm);
		title.setText("请选择");
		tv_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getDialog().dismiss();
			}
		});
	}
	/**
	 * Same setup for a BthnoBean target, with no extra string.
	 */
	public BaseDialog(Context context, int theme,EditText editText,BthnoBean baseDataInfos) {
		super(context, theme);
		setContentView(R.layout.produce_operate_dialog);
		title = (TextView) findViewById(R.id.title);
		tv_confirm = (TextView) findViewById(R.id.tv_confirm);
		title.setText("请选择");
		tv_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getDialog().dismiss();
			}
		});
	}	
	/**
	 * Same setup for a ZqBthnoBean target. zqType is not kept here.
	 */
	public BaseDialog(Context context, int theme,EditText editText,ZqBthnoBean zqBthnoBean,String zqType) {
		super(context, theme);
		setContentView(R.layout.produce_operate_dialog);
		title = (TextView) findViewById(R.id.title);
		tv_confirm = (TextView) findViewById(R.id.tv_confirm);
		title.setText("请选择");
		tv_confirm.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				getDialog().dismiss();
			}
		});
	}
	/**
	 * Same setup for a ZqBthno2Bean target.
	 */
	public BaseDialog(Context context, int theme,EditText editText,ZqBthno2Bean zqBthnoBean,String zqType) {
		super(context, theme);
		setContentView(R.layout.produce_operate_dialog);
		title = (TextView) findViewById(R.id.title);
		tv_confirm = (TextView) findViewById(R.id.tv_confirm);
		title.setText("请选择");
		tv_confirm.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				getDialog().dismiss();
			}
		});
	}
	
    /**
     * Same setup with a second EditText plus a SaleBthnoBean. Neither is kept by the base class.
     */
    public BaseDialog(Context context, int theme,EditText editText,EditText et_pigtype,SaleBthnoBean saleBthnoBean,String pk_pigPen) {
        super(context, theme);
        setContentView(R.layout.produce_operate_dialog);
        title = (TextView) findViewById(R.id.title);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        title.setText("请选择");
        tv_confirm.setOnClickListener(new View.OnClickListener() {       
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
    }
	/**
	 * From here on, the overloads take a TextView instead of an EditText. The base still only
	 * builds the layout, title and confirm listener.
	 */
	public BaseDialog(Context context, int theme,TextView x,String strxx) {
	    super(context, theme);
	    setContentView(R.layout.produce_operate_dialog);
	    title = (TextView) findViewById(R.id.title);
	    tv_confirm = (TextView) findViewById(R.id.tv_confirm);
	    title.setText("请选择");
	    tv_confirm.setOnClickListener(new View.OnClickListener() {       
	        @Override
	        public void onClick(View v) {
	            getDialog().dismiss();
	        }
	    });
	}
	
    /**
     * Same setup, with a TextView and a BaseDataInfo.
     */
    public BaseDialog(Context context, int theme,TextView x,BaseDataInfo baseDataInfos) {
        super(context, theme);
        setContentView(R.layout.produce_operate_dialog);
        title = (TextView) findViewById(R.id.title);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        title.setText("请选择");
        tv_confirm.setOnClickListener(new View.OnClickListener() {       
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
    }
	
	    /**
	     * Same setup, with two TextViews and a BaseDataInfo.
	     */
	    public BaseDialog(Context context, int theme,TextView x,TextView tt,BaseDataInfo baseDataInfos) {
        super(context, theme);
        setContentView(R.layout.produce_operate_dialog);
        title = (TextView) findViewById(R.id.title);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        title.setText("请选择");
        tv_confirm.setOnClickListener(new View.OnClickListener() {       
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
    }
	    /**
	     * The shortest overload: context, theme and one TextView, with the same layout, title and
	     * confirm wiring.
	     */
	    public BaseDialog(Context context, int theme,TextView x) {
        super(context, theme);
        setContentView(R.layout.produce_operate_dialog);
        title = (TextView) findViewById(R.id.title);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        title.setText("请选择");
        tv_confirm.setOnClickListener(new View.OnClickListener() {       
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
    }
	
	/**
	 * Same setup with four EditTexts and a HoubeiBthnoBean. None of them is stored by the base
	 * class.
	 */
	public BaseDialog(Context context, int theme,EditText editText,EditText et_cunlanweizhi,EditText et_picishuliang,EditText et_zhuzhileixing,HoubeiBthnoBean baseDataInfos) {
		super(context, theme);
		setContentView(R.layout.produce_operate_dialog);
		title = (TextView) findViewById(R.id.title);
		tv_confirm = (TextView) findViewById(R.id.tv_confirm);
		title.setText("请选择");
		tv_confirm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getDialog().dismiss();
			}
		});
	}
		
	/**
	 * Same setup for a TransferGroupTypeBean target.
	 */
	public BaseDialog(Context context, int theme,EditText editText,TransferGroupTypeBean baseDataInfos){
		super(context, theme);
		setContentView(R.layout.produce_operate_dialog);
		title = (TextView) findViewById(R.id.title);
		tv_confirm = (TextView) findViewById(R.id.tv_confirm);
		title.setText("请选择");
		tv_confirm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getDialog().dismiss();
			}
		});
	}
	/**
	 * Same setup for a String array of options. The array is not kept by the base class.
	 */
	public BaseDialog(Context context, int theme,EditText editText,String[] grades) {
		super(context, theme);
		setContentView(R.layout.produce_operate_dialog);
		title = (TextView) findViewById(R.id.title);
		tv_confirm = (TextView) findViewById(R.id.tv_confirm);
		title.setText("请选择");
		tv_confirm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getDialog().dismiss();
			}
		});
	}
	
	/**
	 * Centres the window and sizes it to 70% of the screen width and 60% of the screen height,
	 * with the cast truncating any fraction. Example: on a 1080x1920 display, width is
	 * (int)(1080*0.7) = 756 and height is (int)(1920*0.6) = 1152. mContext must be an Activity,
	 * because its window manager supplies the display metrics.
	 */
	@SuppressLint("InlinedApi")
	public void showDialog() {
		Window dialogWindow = this.getWindow();
        // lp is the window's attribute object, and the changes below reach the window through
        // setAttributes.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        dialogWindow.setGravity(Gravity.CENTER);
        lp.gravity = Gravity.CENTER;
        lp.height = (int) (dm.heightPixels * 0.6);
        lp.width = (int) (dm.widthPixels * 0.7);
        // Touching outside the dialog or pressing back cancels it.
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        dialogWindow.setAttributes(lp);
        this.show();
	}
	/**
	 * Shown subclasses return this. The confirm listener calls this method at click time, so the
	 * result must be non-null.
	 */
	public abstract BaseDialog getDialog();
}
