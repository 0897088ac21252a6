/*
 * Screen that hosts a BookstoreMain fragment loaded from the configured "urlUserCenterGift" page
 * under a custom title bar. onCreate wires the title bar first and then adds the fragment, because
 * the fragment setup writes into views that the first step looked up. A title-bar dropdown, hidden
 * at start, toggles a full-screen popup through FreeReadPopupListener. The popup and its view are
 * each built once and reused. Back, whether from the key or the title-bar icon, finishes the
 * screen with the same slide animation pair.
 */
package com.xn.xiaoyan.user;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellevio.AppManager;
import com.wellevio.ui.bookstore.BookstoreMain;
import com.xn.xiaoyan.R;

public class FreeReadActivity extends android.support.v4.app.FragmentActivity {
    private TextView titleText;
    private ImageView backButton;
    private ImageView rightIcon;
    private RelativeLayout dropdownBar;

    /**
     * Package-visible so FreeReadPopupListener can test whether it is showing; it stays null until
     * the first showPopup.
     */
    PopupWindow popupWindow;
    private View popupView;
    private RelativeLayout popupOverlay;
    private LinearLayout exitItem;
    private LinearLayout shareItem;
    private LinearLayout cancelItem;

    /**
     * Anchor under which the popup drops down.
     */
    private TextView anchorText;
    private BookstoreMain giftFragment;

    /**
     * Uses titleText and rightIcon, so initViews must have run first.
     */
    private void initGiftFragment() {
        titleText.setText(R.string.free_read_title);
        rightIcon.setVisibility(View.GONE);

        // The fragment receives the URL that AppManager builds from the config value
        // "urlUserCenterGift".
        giftFragment = new BookstoreMain(AppManager.buildUrl(AppManager.getConfig().getValue("urlUserCenterGift")));
        // Adds the fragment into free_read_container, unless a recreated screen restored one there.
        if (getSupportFragmentManager().findFragmentById(R.id.free_read_container) == null)
            getSupportFragmentManager().beginTransaction().add(R.id.free_read_container, giftFragment).commit();
    }

    private void initViews() {
        anchorText = (TextView) findViewById(R.id.anchor_dropdown_bar);
        titleText = (TextView) findViewById(R.id.titlebar_text);
        backButton = (ImageView) findViewById(R.id.titlebar_left_icon);
        backButton.setOnClickListener(new FreeReadCloseListener(this));

        rightIcon = (ImageView) findViewById(R.id.titlebar_right_icon);
        dropdownBar = (RelativeLayout) findViewById(R.id.titlebar_dropdown);
        dropdownBar.setVisibility(View.GONE);
        // 设置下拉菜单
        dropdownBar.setOnClickListener(new FreeReadPopupListener(this));
    }

    /**
     * Inflates and wires the popup content only on the first call; later calls return the cached
     * view.
     */
    private View createPopupView() {
        if (popupView == null) {
            popupView = LayoutInflater.from(this).inflate(R.layout.popup_titlebar_logout, null);
            popupOverlay = (RelativeLayout) popupView.findViewById(R.id.popup_overlay);
            exitItem = (LinearLayout) popupView.findViewById(R.id.popup_logout);
            shareItem = (LinearLayout) popupView.findViewById(R.id.popup_share);
            cancelItem = (LinearLayout) popupView.findViewById(R.id.popup_cancel);
            // The overlay starts hidden.
            popupOverlay.setVisibility(View.GONE);
            exitItem.setOnClickListener(new FreeReadExitListener(this));
            popupView.setOnTouchListener(new FreeReadPopupTouchListener(this));
            cancelItem.setOnClickListener(new FreeReadCancelListener(this));
        }

        return popupView;
    }

    /**
     * Creates the PopupWindow once; later calls only show it again.
     */
    protected void showPopup() {
        if (popupWindow == null) {
            View v = createPopupView();
            // The popup fills the screen.
            popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            // A non-null background lets outside touches and the back key dismiss the popup.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }

        popupWindow.showAsDropDown(anchorText);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_read);

        initViews();
        // Must follow initViews.
        initGiftFragment();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes with the slide animation; the event still goes on to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.inward_left, R.anim.outward_right);
        }
        return super.onKeyDown(keyCode, event);
    }
}
