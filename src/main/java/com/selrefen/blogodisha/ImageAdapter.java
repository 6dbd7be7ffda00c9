/*
 * Builds each row from the blog arrays in Constants by index, reusing a recycled row when the list
 * offers one.
 */
package com.selrefen.blogodisha;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.biz.odisha.tourism.R;
import com.example.odishamicromax.Constants;

/**
 * The rows of the blog list: user name, comment, category and image of each blog, by position in
 * the arrays that CommentList fills.
 */
public class ImageAdapter extends BaseAdapter {

	private Context mContext;

	public ImageAdapter(Context c) {
		mContext = c;
	}

	public int getCount() {
		// The count follows blogusername alone, so blogcomment, blogcat and commentbitmap must
		// each have at least as many entries, or getView fails for the last rows.
		return Constants.blogusername.length;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row = LayoutInflater.from(mContext).inflate(
					R.layout.listitem_commentslist, parent, false);
		}
		((TextView) row.findViewById(R.id.comname))
				.setText(Constants.blogusername[position]);
		((TextView) row.findViewById(R.id.comcomments))
				.setText(Constants.blogcomment[position]);
		((TextView) row.findViewById(R.id.comcat))
				.setText(Constants.blogcat[position]);
		((ImageView) row.findViewById(R.id.blogimg))
				.setImageBitmap(Constants.commentbitmap.get(position));
		return row;
	}
}
