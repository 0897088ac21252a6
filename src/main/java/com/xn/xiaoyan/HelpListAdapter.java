/*
 * Supplies expandable-list rows for HelppingActivity from two parallel lists. groups holds one
 * title per group, and children holds, at the same position, a list whose first entry is that
 * group's single visible child text. Rows are inflated once and then reused through a ViewHolder
 * stored in the view's tag. Group rows switch their arrow and divider with the expanded state; ids
 * are plain positions and no row is selectable.
 */
package com.xn.xiaoyan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellevio.view.DashedLine;

import java.util.List;

class HelpListAdapter extends BaseExpandableListAdapter {

	final HelppingActivity activity;

	private Context context;
	/**
	 * These are raw lists that are cast when read, so groups must hold text and children must hold
	 * lists whose first item is text.
	 */
	private List groups;
	private List children;

	public HelpListAdapter(HelppingActivity activity, Context context,
			List groups, List children) {
		super();
		this.activity = activity;
		this.context = context;
		this.groups = groups;
		this.children = children;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return ((List) (children.get(groupPosition))).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View view, ViewGroup viewgroup) {
		ViewHolder holder = null;
		if (view == null) {
			// A row is inflated only when no recycled view is passed in; the holder caches its
			// views so later calls skip findViewById.
			view = LayoutInflater.from(context).inflate(
					R.layout.xn_helpping_child_item, null);
			holder = new ViewHolder(this);
			holder.titleView = (TextView) view
					.findViewById(R.id.helppingGroup_tv);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Only entry 0 of the group's child list is shown, whatever childPosition is, which
		// matches the fixed count of one child per group.
		holder.titleView.setText((CharSequence) ((List) children.get(groupPosition)).get(0));
		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View view, ViewGroup viewgroup) {
		ViewHolder holder = null;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.xn_helpping_group_item, null);
			holder = new ViewHolder(this);
			holder.titleView = (TextView) view
					.findViewById(R.id.helppingGroup_tv);
			holder.iconView = (ImageView) view
					.findViewById(R.id.helppingGroup_icon);
			holder.dividerView = (DashedLine) view
					.findViewById(R.id.xn_helpping_group_divide_line);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.titleView.setText((CharSequence) groups.get(groupPosition));
		// Expanded groups show the down arrow and hide the dashed divider; collapsed groups show
		// the right arrow with the divider visible.
		if (isExpanded) {
			holder.iconView
					.setBackgroundResource(R.drawable.xn_helppingitem_down);
			holder.dividerView.setVisibility(View.GONE);
		} else {
			holder.iconView
					.setBackgroundResource(R.drawable.xn_helppingitem_right);
			holder.dividerView.setVisibility(View.VISIBLE);
		}
		return view;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
}
