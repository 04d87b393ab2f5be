/*
 * Supplies rows for a list of UserModel entries, each showing a name, a photo and a delete icon.
 * getView builds a row for a position, picks the photo from the user's photo path or a default
 * image, and shows the delete icon only while edit mode is on. Tapping the icon passes the row
 * position to a registered DeleteOnclickListener. The adapter removes nothing itself, so the
 * caller changes the list and refreshes the view.
 */
package com.ixveza.housekeeper.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixveza.housekeeper.R;
import com.ixveza.housekeeper.entity.UserModel;
import com.ixveza.housekeeper.service.UserService;
import com.ixveza.housekeeper.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UserlistviewAdapter1 extends BaseAdapter {

	List<UserModel> users = new ArrayList<UserModel>();
	private Context cont;
	private int resource;
	private LayoutInflater inflater;
	private UserModel user;
	private UserService uservice;
	private DeleteOnclickListener deleteOnclickListener;
	private boolean isEdit;
	private Bitmap bitmap;

	private int selectedPosition = -1;

	public UserlistviewAdapter1(Context cont, int resource,
			List<UserModel> users) {
		super();
		this.cont = cont;
		this.resource = resource;
		this.users = users;
		inflater = (LayoutInflater) cont
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Only the reference is swapped; the list view shows the new data after the caller refreshes
	 * it.
	 */
	public void setList(List<UserModel> users) {
		this.users = users;
	}

	public void setEdit(boolean isEdit) {
		this.isEdit = isEdit;
	}

	@Override
	public int getCount() {
		// A null or empty list both give zero rows.
		return (users != null && users.size() != 0) ? users.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return (users != null && users.size() != 0) ? users.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
	}

	/* 存放控件 */
	private final class ViewCache {
		public TextView nameView;// 用户名
		public ImageView photo;// 头像
		public ImageView deletimg;
	}

	@Override
	public View getView(final int posintion, View convertView,
			ViewGroup viewGroup) {

		ViewCache viewCache = new ViewCache();

		// A new row is inflated on every call and convertView is not reused, so the ViewCache
		// serves only this row.
		convertView = inflater.inflate(resource, null);
		viewCache.photo = (ImageView) convertView.findViewById(R.id.reviseHead);
		viewCache.nameView = (TextView) convertView
				.findViewById(R.id.username_textView);
		viewCache.deletimg = (ImageView) convertView
				.findViewById(R.id.delted_imageView);

		user = users.get(posintion);
		if (user != null) {

			bitmap = null;
			viewCache.nameView.setText(user.getUserName());
			// The stored photo value is treated as a local file path and shown through a file Uri.
			if (!TextUtils.isEmpty(user.getPer_photo())) {

				viewCache.photo.setImageURI(Uri.fromFile(new File(user
						.getPer_photo())));

			} else {
				LogUtils.d("UserListviewAdapter","得到用户的性别是："+user.getSex());
				// Group "P999" gets the baby image whatever the sex; otherwise sex "1" picks one
				// default image and any other value picks the other.
				if ("P999".equals(user.getGroup())){
				     viewCache.photo.setImageResource(R.drawable.baby_default);
				}else{
					if(user.getSex().equals("1")){
						viewCache.photo.setImageResource(R.drawable.nan);
					}
					else 
						viewCache.photo.setImageResource(R.drawable.nu);
				}
			}
		}

		// The edit flag is read on each bind, so a change shows on rows built after it is set.
		if (!isEdit) {
			viewCache.deletimg.setVisibility(View.GONE);
		} else {
			viewCache.deletimg.setVisibility(View.VISIBLE);
		}
		// The click handler captures this call's position, so it reports the index the row had
		// when it was built.
		viewCache.deletimg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LogUtils.i("UserlistviewAdapter", "删除");
				users.get(posintion).getUid();
				if (deleteOnclickListener != null) {
					deleteOnclickListener.setData(posintion);
				}
			}
		});

		return convertView;
	}

	public void setDeleteOnclickListener(
			DeleteOnclickListener deleteOnclickListener) {
		this.deleteOnclickListener = deleteOnclickListener;
	}

	/**
	 * Receives the adapter position of the row whose delete icon was tapped.
	 */
	public interface DeleteOnclickListener {
		void setData(int position);
	}

}
