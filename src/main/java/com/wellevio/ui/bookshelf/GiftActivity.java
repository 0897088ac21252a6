package com.wellevio.ui.bookshelf;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.wellevio.AppManager;
import com.wellevio.LayoutIds;
import com.wellevio.ui.bookstore.BookstoreMain;
import com.xn.xiaoyan.R;

/**
 * The gift page of the shelf's gift cell: the user centre's gift web page, with back, close, a
 * note on the gifts and the way to the store.
 */
public class GiftActivity extends FragmentActivity {
	/**
	 * Holds the last dialog shown; every call to showGiftDialog replaces it.
	 */
	Dialog giftDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.boyi_gift_webview);
		findViewById(R.id.user_geft_top_iv1).setOnClickListener(new GiftBackClickListener(this));
		findViewById(R.id.user_geft_top_iv2).setOnClickListener(new GiftCloseClickListener(this));
		findViewById(R.id.user_geft_top_iv3).setOnClickListener(new GiftDialogClickListener(this));
		findViewById(R.id.user_geft_top_iv4).setOnClickListener(new GiftStoreClickListener(this));
		// The page is a BookstoreMain fragment that loads the user-centre gift address from the
		// config.
		getSupportFragmentManager().beginTransaction().add(R.id.gift_ll,
				new BookstoreMain(AppManager.buildUrl(AppManager.getConfig().getValue("urlUserCenterGift"))))
				.commit();
	}

	/**
	 * A new dialog is built on every call, and a touch on the note goes to
	 * GiftTouchDismissListener.
	 */
	void showGiftDialog() {
		giftDialog = new Dialog(this);
		// The note takes the dialog's theme, so its text shows on the dialog's dark background.
		TextView note = new TextView(giftDialog.getContext());
		note.setText(R.string.boyi_bookshelf_gift);
		// The padding is 40 pixels on each side.
		note.setPadding(40, 40, 40, 40);
		note.setOnTouchListener(new GiftTouchDismissListener(this));
		giftDialog.setContentView(note);
		giftDialog.show();
	}
}
