package com.wellevio.ui.bookshelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.b.a.order.BuyMsgResult;
import com.b.a.order.ChapterContentResult;
import com.b.a.order.ErrorPage;
import com.b.a.order.LoginResult;
import com.b.a.order.OrderChapter;
import com.book.sdk.BookApi;
import com.wellevio.AppManager;
import com.xn.xiaoyan.R;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import standin.StandInServer;

/** The purchase and login gate: the operator's pages, the payment and one-key login screens. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseGateTest {
	private StandInServer server;
	/** The operator's site, on the port its addresses in the code carry. */
	private StandInServer operator;

	@Before
	public void start() throws Exception {
		AppManager.initialized = false;
		AppManager.netInitialized = false;
		server = new StandInServer(new File("stubs/data"));
		server.start(StandInServer.DEFAULT_PORT);
		operator = new StandInServer(new File("stubs/data"));
		operator.start(80);
	}

	@After
	public void stop() {
		server.stop();
		operator.stop();
	}

	@Test
	public void operatorRepliesAreSortedByKind() {
		ChapterContentResult free = (ChapterContentResult) BookApi.getChapter("382312166", "382446001");
		assertTrue(free.getContent().startsWith("小镇只有一条街"));
		assertTrue(BookApi.getChapter("382312165", "382445549") instanceof LoginResult);
		OrderChapter order = (OrderChapter) BookApi.getChapter("382312166", "382446002");
		assertEquals("0.12", order.getPrice());
		assertEquals("1.20", order.getTenPrice());
		assertTrue(order.getOrderMsg().contains("第二章 旧书"));
		assertTrue(BookApi.getChapter("382312167", "382447002") instanceof BuyMsgResult);
		assertTrue(BookApi.getChapter("382312168", "382448002") instanceof ErrorPage);
	}

	@Test
	public void orderGivesTextOnlyWhenBillingPays() {
		OrderChapter order = (OrderChapter) BookApi.getChapter("382312166", "382446002");
		assertTrue(order.loadOrderPage() instanceof BuyMsgResult);
		assertTrue(BookApi.getChapter("382312166", "382446002") instanceof OrderChapter);

		operator.setBillingPays(true);
		ChapterContentResult bought = (ChapterContentResult) order.loadOrderPage();
		assertTrue(bought.getContent().startsWith("那本没有封面的旧书"));
		assertTrue(BookApi.getChapter("382312166", "382446002") instanceof ChapterContentResult);
		// Another chapter is still for sale.
		assertTrue(BookApi.getChapter("382312166", "382446003") instanceof OrderChapter);
	}

	private static PaymentActivity payment(String chargeInfo) {
		Intent intent = new Intent().putExtra("chargeInfo", chargeInfo);
		return Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
	}

	@Test
	public void paymentShowsChargeInfoAndAnswersGoBuy() {
		PaymentActivity cancelled = payment("第二章 0.12元");
		assertEquals("第二章 0.12元",
				((TextView) cancelled.findViewById(R.id.buy_info_couther)).getText().toString());
		cancelled.findViewById(R.id.readbook_btn_no).performClick();
		ShadowActivity shadow = shadowOf(cancelled);
		assertEquals(131093, shadow.getResultCode());
		assertFalse(shadow.getResultIntent().getBooleanExtra("isGoBuy", true));
		assertTrue(cancelled.isFinishing());

		PaymentActivity confirmed = payment("第二章 0.12元");
		confirmed.findViewById(R.id.readbook_btn_yes).performClick();
		assertTrue(shadowOf(confirmed).getResultIntent().getBooleanExtra("isGoBuy", false));
	}

	@Test
	public void autoBuyChoiceIsRemembered() {
		ActivityController<PaymentActivity> first =
				Robolectric.buildActivity(PaymentActivity.class, new Intent()).setup();
		assertFalse(first.get().autoBuyOption.isChecked());
		first.get().autoBuyText.performClick();
		assertTrue(first.get().autoBuyOption.isChecked());
		first.pause().stop().destroy();
		assertTrue(AppManager.prefs.getBoolean("autoBuyChecked", false));

		PaymentActivity second = payment("");
		assertTrue(second.autoBuyOption.isChecked());
		second.autoBuyText.performClick();
		assertFalse(second.autoBuyOption.isChecked());
	}

	@Test
	public void oneKeyLoginAnswersTheChosenMethodAndCloseAnswersNothing() {
		int[] buttons = { R.id.btn_onekey_login_cm, R.id.btn_onekey_login_un, R.id.btn_onekey_login_cu };
		for (int i = 0; i < buttons.length; i++) {
			OneKeyFastActivity login = Robolectric.buildActivity(OneKeyFastActivity.class).setup().get();
			login.findViewById(buttons[i]).performClick();
			assertEquals(131092, shadowOf(login).getResultCode());
			assertEquals(i, shadowOf(login).getResultIntent().getIntExtra("loginFast", -1));
		}
		OneKeyFastActivity closed = Robolectric.buildActivity(OneKeyFastActivity.class).setup().get();
		closed.findViewById(R.id.btn_onekey_login_close).performClick();
		assertTrue(closed.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(closed).getResultCode());
	}
}
