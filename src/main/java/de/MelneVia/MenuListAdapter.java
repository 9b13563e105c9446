/*
 * Adapter over three parallel arrays. The row count comes from the titles alone, so the subtitle
 * and icon arrays must be at least as long or getView goes out of bounds.
 */
package de.MelneVia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The drawer's rows: one per title, with its subtitle and icon at the same position.
 */
public class MenuListAdapter extends BaseAdapter {

	Context context;
	String[] mTitle;
	String[] mSubTitle;
	int[] mIcon;

	public MenuListAdapter(Context context, String[] title, String[] subtitle,
			int[] icon) {
		this.context = context;
		this.mTitle = title;
		this.mSubTitle = subtitle;
		this.mIcon = icon;
	}

	@Override
	public int getCount() {
		return mTitle.length;
	}

	@Override
	public Object getItem(int position) {
		return mTitle[position];
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, and getItem gives the title string at that position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView = convertView;
		// A recycled row is reused and only refilled. A new row is inflated with attachToRoot
		// false because the ListView adds the row itself.
		if (itemView == null) {
			itemView = LayoutInflater.from(context).inflate(
					R.layout.drawer_list_item, parent, false);
		}
		((TextView) itemView.findViewById(R.id.title)).setText(mTitle[position]);
		((TextView) itemView.findViewById(R.id.subtitle)).setText(mSubTitle[position]);
		((ImageView) itemView.findViewById(R.id.icon)).setImageResource(mIcon[position]);
		return itemView;
	}
}
