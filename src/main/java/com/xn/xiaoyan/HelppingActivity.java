/*
 * Shows help as an expandable list of twelve question and answer pairs. initData fills two
 * parallel lists from string resources: one group title per item and one child list holding its
 * answer. initViews then hands both lists to HelpListAdapter and strips the list's default
 * indicator and dividers. onCreate runs initData before initViews because the adapter is built
 * from those lists.
 */
package com.xn.xiaoyan;

import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellevio.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class HelppingActivity extends BaseActivity {

    private ImageView backView;
    private TextView titleView;

    /**
     * Group titles; index i matches childList index i.
     */
    private List<String> groupList;
    /**
     * One inner list per group, each holding exactly one answer string.
     */
    private List<List<String>> childList;
    private HelpListAdapter adapter;
    private ExpandableListView listView;

    private void initData() {
        groupList = new ArrayList<String>();
        childList = new ArrayList<List<String>>();

        addItem(getResources().getString(R.string.help_item_title1), getResources().getString(R.string.help_item_content1));
        addItem(getResources().getString(R.string.help_item_title2), getResources().getString(R.string.help_item_content2));
        addItem(getResources().getString(R.string.help_item_title3), getResources().getString(R.string.help_item_content3));
        addItem(getResources().getString(R.string.help_item_title4), getResources().getString(R.string.help_item_content4));
        addItem(getResources().getString(R.string.help_item_title5), getResources().getString(R.string.help_item_content5));
        addItem(getResources().getString(R.string.help_item_title6), getResources().getString(R.string.help_item_content6));
        addItem(getResources().getString(R.string.help_item_title7), getResources().getString(R.string.help_item_content7));
        addItem(getResources().getString(R.string.help_item_title8), getResources().getString(R.string.help_item_content8));
        addItem(getResources().getString(R.string.help_item_title9), getResources().getString(R.string.help_item_content9));
        addItem(getResources().getString(R.string.help_item_title10), getResources().getString(R.string.help_item_content10));
        addItem(getResources().getString(R.string.help_item_title11), getResources().getString(R.string.help_item_content11));
        addItem(getResources().getString(R.string.help_item_title12), getResources().getString(R.string.help_item_content12));
    }

    /**
     * Adds a title and its one-element answer list together, keeping both lists the same length.
     */
    private void addItem(String title, String desc) {
        groupList.add(title);
        List<String> list = new ArrayList<String>();
        list.add(desc);
        childList.add(list);
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.title_text);
        titleView.setText(getResources().getString(R.string.helping));
        backView = (ImageView) findViewById(R.id.back);
        backView.setOnClickListener(new HelpCloseListener(this));
        listView = (ExpandableListView) findViewById(R.id.helping_expandlist);
        // The adapter receives the lists themselves after initData has filled them, so initData
        // must already have run.
        adapter = new HelpListAdapter(this, this, groupList, childList);
        // A null indicator removes the default expand arrow from group rows.
        listView.setGroupIndicator(null);
        listView.setDivider(null);
        listView.setAdapter(adapter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_helping);
        // Order matters: initViews would pass null lists to the adapter if initData had not run
        // first.
        initData();
        initViews();
    }
}
