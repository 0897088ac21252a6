/*
 * Side menu screen whose layout is inflated once and reused. The first four bottom rows open
 * SettingActivity, HelppingActivity, ConsumeActivity and AboutActivity, and the fifth acts as the
 * back key. The circular item layout maps positions 1 to 4 to GameUserActivity, EventsActivity,
 * OpinionUserActivity and FreeReadActivity.
 */
package com.xn.xiaoyan.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.wellevio.view.BaseFragment;
import com.slidingmenu.lib.SlidingMenu;
import com.xn.xiaoyan.AboutActivity;
import com.xn.xiaoyan.ConsumeActivity;
import com.xn.xiaoyan.EventsActivity;
import com.xn.xiaoyan.HelppingActivity;
import com.xn.xiaoyan.R;
import com.xn.xiaoyan.SettingActivity;
import com.xn.xiaoyan.user.FreeReadActivity;
import com.xn.xiaoyan.user.GameUserActivity;
import com.xn.xiaoyan.user.OpinionUserActivity;
import com.xn.xiaoyan.view.CircleLayout;
import com.xn.xiaoyan.view.OnItemClickListener;

public class SideMenuFragment extends BaseFragment implements View.OnClickListener,OnItemClickListener{

	private View rootView = null;
	
	private RelativeLayout settingLayout;

	private RelativeLayout helpLayout;

	private RelativeLayout consumeLayout;

	private RelativeLayout aboutLayout;

	private RelativeLayout backLayout;
	
	private SlidingMenu slidingMenu;
	
    /**
     * Used when the system recreates the fragment, which leaves slidingMenu null.
     */
    public SideMenuFragment() {}

    public SideMenuFragment(SlidingMenu slidingMenu)
    {
    	this.slidingMenu = slidingMenu;
    }
    
	private void initViews(View settingView) {

		settingLayout = (RelativeLayout) settingView.findViewById(R.id.xy_side_menu_bottom_setting_one);
		
		helpLayout = (RelativeLayout) settingView.findViewById(R.id.xy_side_menu_bottom_setting_two);
			
		consumeLayout = (RelativeLayout) settingView.findViewById(R.id.xy_side_menu_bottom_setting_three);
		
		aboutLayout = (RelativeLayout) settingView.findViewById(R.id.xy_side_menu_bottom_setting_four);
		
		backLayout = (RelativeLayout) settingView.findViewById(R.id.xy_side_menu_bottom_setting_five);

		settingLayout.setOnClickListener(this);
		
		helpLayout.setOnClickListener(this);
		
		consumeLayout.setOnClickListener(this);
		
		aboutLayout.setOnClickListener(this);
		
		backLayout.setOnClickListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) { 
		// The inflated view is kept in rootView and returned again on later calls, so these
		// listeners are set only on the first inflation.
		if(rootView == null)
		{
			rootView = inflater.inflate(R.layout.xy_side_menu_layout, container,
					false);

			// This is the same row as helpLayout. initViews below sets the fragment itself as its
			// listener, replacing MenuHeaderClickListener, so the row opens HelppingActivity.
			RelativeLayout menuHeader = (RelativeLayout) rootView.findViewById(R.id.xy_side_menu_bottom_setting_two);
			CircleLayout circleLayout = (CircleLayout)rootView.findViewById(R.id.xy_side_menu_circlelayout);
			menuHeader.setOnClickListener(new MenuHeaderClickListener(this));
			circleLayout.setOnItemClickListener(this);
		}
		// Runs on every call, looking up the rows again and reattaching this fragment as their
		// click listener.
		initViews(rootView);
		return rootView;
	}

	@Override
	public void onItemClick(View view, int position, long id, String name) {
		// Positions outside 1 to 4 do nothing. Positions 1 and 3 start through the host activity
		// and 2 and 4 through the fragment; both ways launch the screen.
		switch(position){
		case 1:
			Intent userIntent = new Intent(getActivity(),GameUserActivity.class);
			getActivity()
					.startActivity(userIntent);
			break;
		case 2:
			startActivity(new Intent(getActivity(),EventsActivity.class));
			break;
		case 3:
			Intent opinionIntent = new Intent(getActivity(),OpinionUserActivity.class);
			getActivity()
					.startActivity(opinionIntent);
			break;
		case 4:
			startActivity(new Intent(getActivity(),FreeReadActivity.class));
			break;
		}
		
	}
	
	@Override
	public void onClick(View view) {
		// Matches the clicked view against the five row ids bound in initViews.
		switch (view.getId()) {
		case R.id.xy_side_menu_bottom_setting_one:
			startActivity(new Intent(getActivity(),SettingActivity.class));
			break;
		case R.id.xy_side_menu_bottom_setting_two:
			startActivity(new Intent(getActivity(),HelppingActivity.class));
			break;
		case R.id.xy_side_menu_bottom_setting_three:
			startActivity(new Intent(getActivity(),ConsumeActivity.class));
			break;
		case R.id.xy_side_menu_bottom_setting_four:
			startActivity(new Intent(getActivity(),AboutActivity.class));
			break;
		case R.id.xy_side_menu_bottom_setting_five:
			// Acts as the host activity's back key.
			getActivity().onBackPressed();
			break;
		}
	}
}
