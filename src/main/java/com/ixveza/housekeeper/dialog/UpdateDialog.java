/*
 * Shows a version-update prompt with a title, a message and two buttons, and passes each button
 * tap to a caller-supplied OnDialogClickListener instead of acting on it. The constructor stores
 * the update flags, then init inflates the layout, binds the views and sets labels and listeners.
 * Finally the constructor fills in the message, replacing it with a no-SD-card notice when
 * MyUtil.hasSdcard is false. Closing the dialog and downloading are left entirely to the listener.
 */
package com.ixveza.housekeeper.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixveza.housekeeper.R;
import com.ixveza.housekeeper.util.LogUtils;
import com.ixveza.housekeeper.util.MyUtil;
import com.ixveza.housekeeper.util.ToastUtil;

import java.io.File;

/**
 * 版本更新对话框，按钮点击交给 OnDialogClickListener 处理
 */
public class UpdateDialog extends Dialog implements View.OnClickListener {
	private static int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 2222;
	private static String TAG = UpdateDialog.class.getSimpleName();
	private TextView mSure;
	private TextView mCancel;
	private Activity mContext;

	private String mFileUrl = ""; // 下载文件的url地址
	private String message = ""; // dialog中显示的文本
	private boolean isUpdate = false;
	private boolean is_New = false;
	private File mFile;
	private TextView txtTitle;
	private String mtitle;
	private TextView txtContent;
	private LinearLayout mLayChoice;
	private TextView mProgressText;
	private View mVLine;
	private LinearLayout layDownload;
	private ProgressBar mBar;
	private String APK_Name = "deli.apk";
	private int notification_id = 19172439;
	private NotificationManager nm;
	private Notification notification;
	private int mlength = 1024 * 30;
	private int number = 0;// 通知栏设置通知的进度值初始值
	private OnDialogClickListener onDialogClickListener;
	private DialogInterface.OnClickListener okClickListener;

	private DialogInterface.OnClickListener closeClickListener;

	/**
	 * isUpdate and is_New must be assigned before init runs, because init reads both to hide the
	 * cancel button and to decide whether to show the app-market toast.
	 */
	public UpdateDialog(Activity context, String title, String content, String url, boolean isUpdate, boolean is_New) {
		super(context, R.style.myDialog);
		this.isUpdate = isUpdate;
		mtitle = title;
		this.is_New = is_New;
		// init always receives type 2 here, which labels the buttons for updating or declining.
		init(context, 2);

		// When isUpdate is true, the back key cannot close the dialog. Since init also hides the
		// cancel button, the update button is the only control left.
		this.setCancelable(isUpdate ? false : true);

		// setClickable runs after init has attached the click listener. View.setOnClickListener
		// turns clickable back on, so the reverse order would leave the update button tappable
		// without an SD card.
		if (MyUtil.hasSdcard()) {
			message = content;
			mSure.setClickable(true);
		} else {
			message = "未检测到您的手机SD卡,请确认设备正常";
			mCancel.setText("退出");
			mSure.setClickable(false);
		}
		// init already set txtContent from message while message was still empty, so the text must
		// be set again here once it is known.
		txtContent.setText(message);
		mFileUrl = url;
		LogUtils.d(TAG, "");
	}

	/**
	 * Called once from the constructor. type chooses the button setup: 1 and 3 hide the update
	 * button and the progress area and leave a single confirm button, while 2 shows update and
	 * decline labels.
	 */
	@SuppressLint("InflateParams")
	private void init(Activity context, int type) {
		mContext = context;
		// inflate 装载 View ， 变为java对象
		View view = LayoutInflater.from(mContext).inflate(R.layout.view_dialog_update, null);
		addContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		mVLine = view.findViewById(R.id.v_line);
		mLayChoice = (LinearLayout) view.findViewById(R.id.lay_choice);
		mProgressText = (TextView) view.findViewById(R.id.current_progress);

		txtContent = (TextView) view.findViewById(R.id.dialog_remind_content_tv);
		txtTitle = (TextView) view.findViewById(R.id.dialog_remind_title_tv);
		mSure = (TextView) view.findViewById(R.id.dialog_remind_commit_btn);
		mCancel = (TextView) view.findViewById(R.id.dialog_cancel_btn);
		layDownload = (LinearLayout) view.findViewById(R.id.progress_bar_layout);
		mBar = (ProgressBar) view.findViewById(R.id.progress_bar);

		if (isUpdate) {
			mCancel.setVisibility(View.GONE);
		}
		// The market toast appears as soon as the dialog is constructed, even if show is never
		// called.
		if (!is_New) {
			ToastUtil.show(mContext, "请到各大应用市场下载最新版本！");
		}
		switch (type) {
		case 1:
			txtContent.setText(message);
			// 隐藏确定按钮，显示提示信息
			mSure.setVisibility(View.GONE);
			layDownload.setVisibility(View.GONE);
			mCancel.setText("确    定");
			break;
		case 3:
			txtContent.setText(message);
			// 隐藏确定按钮，显示提示信息
			mSure.setVisibility(View.GONE);
			layDownload.setVisibility(View.GONE);
			mCancel.setText("确    定");
			break;
		case 2:

			mSure.setText("更    新");
			mCancel.setText("不，谢谢");

			break;

		default:
			break;
		}

		mCancel.setOnClickListener(this);
		mSure.setOnClickListener(this);
		txtContent.setText(message);
		txtTitle.setText(mtitle);
		this.setCanceledOnTouchOutside(false);

	}

	/**
	 * Only forwards the tap; neither button closes the dialog by itself, and with no listener set
	 * a tap does nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_remind_commit_btn:
			LogUtils.d("UpdateDialog", "====正在下载==" + mFileUrl);
			if (onDialogClickListener != null) {
				onDialogClickListener.onSureClickListener();
			}

			break;
		case R.id.dialog_cancel_btn:
			if (onDialogClickListener != null) {
				onDialogClickListener.onCancelClickListener();
			}

			break;
		}

	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	/**
	 * onClick reads this field at tap time, so a listener set after show still takes effect.
	 */
	public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
		this.onDialogClickListener = onDialogClickListener;
	}

	public interface OnDialogClickListener {
		void onCancelClickListener();

		void onSureClickListener();
	}
}
