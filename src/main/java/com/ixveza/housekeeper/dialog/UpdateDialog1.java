/*
 * Shows a version-update prompt and, when the user confirms, downloads the installer itself and
 * passes the file to AppManager.installApk. Construction follows UpdateDialog: flags first, then
 * init builds the views, then the message is set or replaced by a no-SD-card notice. Tapping
 * update switches to the progress layout and calls downloadApk. Its callbacks create a status-bar
 * notification, close the dialog, refresh the notification's progress bar as bytes arrive and
 * remove it when the request ends.
 */
package com.ixveza.housekeeper.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.ixveza.housekeeper.R;
import com.ixveza.housekeeper.constant.Constant;
import com.ixveza.housekeeper.util.AppManager;
import com.ixveza.housekeeper.util.LogUtils;
import com.ixveza.housekeeper.util.MyUtil;
import com.ixveza.housekeeper.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 版本更新对话框，点击更新后下载安装包并在通知栏显示进度
 */
public class UpdateDialog1 extends Dialog implements View.OnClickListener {
	private TextView mSure;
	private TextView mCancel;
	private Context mContext;

	private String mFileUrl = ""; //下载文件的url地址
	private String message = ""; //dialog中显示的文本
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
	private int mlength = 1024*30;
	private int number = 0;//通知栏设置通知的进度值初始值
	/**
	 * The same ordering rules as UpdateDialog apply: flags before init, setClickable after the
	 * listener is attached, and the message set again after init.
	 */
	public  UpdateDialog1(Context context,String title, String content, String url, boolean isUpdate,boolean is_New) {
		super(context, R.style.myDialog);
		this.isUpdate = isUpdate;
		mtitle = title;
		this.is_New = is_New;
		init(context,2);


		this.setCancelable(isUpdate ? false : true);

		if (MyUtil.hasSdcard()) {
			message = content;
			mSure.setClickable(true);
		}else {
			message = "未检测到您的手机SD卡,请确认设备正常";
			mCancel.setText("退出");
			mSure.setClickable(false);
		}
		txtContent.setText(message);
		mFileUrl = url;
	}

	/**
	 * Same layout and type handling as UpdateDialog.init; type 2, the only value the constructor
	 * passes, labels the buttons update and cancel.
	 */
	@SuppressLint("InflateParams")
	private void init(Context context,int type) {
		mContext = context;
		//inflate 装载 View ， 变为java对象
		View view = LayoutInflater.from(mContext).inflate(R.layout.view_dialog_update, null);
		addContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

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
		if (!is_New) {
			ToastUtil.show(mContext, "请到各大应用市场下载最新版本！");
		}
		switch (type) {
			case 1://不升档
				txtContent.setText(message);
				// 隐藏确定按钮，显示提示信息
				mSure.setVisibility(View.GONE);
				layDownload.setVisibility(View.GONE);
				mCancel.setText("确    定");
				break;
			case 3://无权限
				txtContent.setText(message);
				// 隐藏确定按钮，显示提示信息
				mSure.setVisibility(View.GONE);
				layDownload.setVisibility(View.GONE);
				mCancel.setText("确    定");
				break;
			case 2:

				mSure.setText("更    新");
				mCancel.setText("取    消");

				break;


			default:
				break;
		}


		mSure.setOnClickListener(this);
		mCancel.setOnClickListener(this);
		txtContent.setText(message);
		txtTitle.setText(mtitle);
		this.setCanceledOnTouchOutside(false);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_remind_commit_btn:

			layDownload.setVisibility(View.VISIBLE);
			mLayChoice.setVisibility(View.GONE);
			mVLine.setBackgroundColor(mContext.getResources().getColor(R.color.transport));
			mBar.setVisibility(View.VISIBLE);
			mProgressText.setVisibility(View.VISIBLE);
			txtContent.setText("正在下载");
			// mFileUrl was stored by the constructor; the file is saved as APK_Name inside
			// Constant.DOWN_PATH.
			downloadApk(mFileUrl);

			break;
		case R.id.dialog_cancel_btn:
			// For a forced update, leaving means finishing the host activity and ending the
			// process, and this cast requires mContext to be an Activity.
			if (isUpdate) {
				((Activity) mContext).finish();
				System.exit(0);
			}else{
				dismiss();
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
	 * Starts an asynchronous GET through OkHttpUtils that writes the response body to APK_Name in
	 * Constant.DOWN_PATH. A failure only shows a toast, because the dialog was already dismissed
	 * in onBefore.
	 */
	public void downloadApk(String url) {
		final String apkPath = Constant.DOWN_PATH;
		OkHttpUtils.get().url(url).build().execute(new FileCallBack(apkPath, APK_Name) {
			@Override
			public void onError(Call call, Exception e, int id) {
				ToastUtil.show(mContext, "下载失败，请检查网络后重试");
			}

			@Override
			public void onResponse(File response, int id) {
				// A missing, non-file or zero-length result is dropped without a message; removing
				// the notification is left to onAfter.
				if (response == null || !response.isFile() || response.length() <= 0) {
					return;
				}
				LogUtils.i("安装包的路径为:", response.getAbsolutePath());
				AppManager.installApk(mContext, response);
			}

			@Override
			public void inProgress(float progress, long total, int id) {
				// 每多下载 mlength 字节才刷新一次通知栏进度
				int current_length = (int) (total * progress);
				// Example with mlength 30720 and number starting at 0 for a 1,000,000-byte file.
				// Progress 0.01 gives 10000 > 0, so the bar goes to 1% and number becomes 30720.
				// Progress 0.02 gives 20000, so there is no update. Progress 0.031 gives 31000 >
				// 30720, so the bar moves to 3% and number becomes 61440.
				if (current_length>number) {
					notification.contentView.setProgressBar(R.id.pb, 100, (int)(100 * progress), false);
					nm.notify(notification_id, notification);
					number = number+mlength;
				}
			}

			@Override
			public void onAfter(int id) {
				// Runs after both success and error, so the notification is removed whether or not
				// the download finished.
				nm.cancel(notification_id);
			}

			@Override
			public void onBefore(Request request, int id) {
				// nm and notification are created only here, and inProgress and onAfter both use
				// them, so this must run before any progress callback.
				showNotfication();
				// The dialog closes as the request starts; from then on only the notification
				// shows progress.
				UpdateDialog1.this.dismiss();
			}

		});
	}
	/**
	 * Posts a notification whose custom RemoteViews layout holds progress bar pb, with a maximum
	 * of 100 and starting at 0. Reusing notification_id lets later notify calls replace this
	 * notification and lets cancel remove it.
	 */
	protected void showNotfication() {

		nm = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification(R.drawable.ic_launcher, "正在下载", System.currentTimeMillis());
		notification.contentView = new RemoteViews(mContext.getPackageName(),R.layout.download_notification);
		notification.contentView.setProgressBar(R.id.pb, 100, 0, false);

		nm.notify(notification_id, notification);
	}

}
