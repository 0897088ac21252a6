package com.wellevio.ui.bookshelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.wellevio.ui.bookshelf.Readers.pageText;
import static com.wellevio.ui.bookshelf.Readers.opened;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.b.a.order.BuyMsgResult;
import com.b.a.order.ChapterContentResult;
import com.b.a.order.ErrorPage;
import com.b.a.order.LoginResult;
import com.b.a.order.OrderChapter;
import com.book.sdk.BookApi;
import com.app.net.core.ChannelManager;
import com.app.net.core.HttpUtil;
import com.wellevio.AppManager;
import com.wellevio.IdRes;
import com.wellevio.model.BookInfo;
import com.wellevio.ui.storeutil.CMChargeActivity;
import com.xn.xiaoyan.R;

import java.io.File;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.RedirectHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHttpRequest;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowSmsManager;

import standin.StandInServer;
import standin.Stage;

/** The purchase and login gate: the operator's pages, the payment and one-key login screens. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseGateTest {
	private StandInServer server;
	/** The operator's site, on the port its addresses in the code carry. */
	private StandInServer operator;

	/**
	 * Stage is reset before the servers start, so they begin from the reset state and not from one
	 * a previous test left.
	 */
	@Before
	public void start() throws Exception {
		Stage.reset();
		server = Stage.serve(StandInServer.DEFAULT_PORT);
		operator = Stage.serve(80);
	}

	@After
	public void stop() {
		// Every reader registered through opened() is destroyed before the servers stop.
		Readers.destroyAll();
		Stage.stop(server, operator);
	}

	/** Waits as Stage.waitFor does, but up to fifteen seconds. */
	private static void waitFor(Callable<Boolean> condition) throws Exception {
		// Fifteen seconds, given in milliseconds.
		Stage.waitFor(15000, condition);
	}

	@Test
	public void operatorRepliesAreSortedByKind() {
		ChapterContentResult free = (ChapterContentResult) BookApi.getChapter("382312166", "382446001");
		assertTrue(free.getContent().startsWith("小镇只有一条街"));
		// Book 382312165 answers with the login page. Book 382312167 answers with the top-up page,
		// and book 382312168 with the error page.
		assertTrue(BookApi.getChapter("382312165", "382445549") instanceof LoginResult);
		OrderChapter order = (OrderChapter) BookApi.getChapter("382312166", "382446002");
		assertEquals("0.12", order.getPrice());
		// The ten-chapter price is ten times the single price: 10 × 0.12 = 1.20.
		assertEquals("1.20", order.getTenPrice());
		assertTrue(order.getOrderMsg().contains("第二章 旧书"));
		assertTrue(BookApi.getChapter("382312167", "382447002") instanceof BuyMsgResult);
		assertTrue(BookApi.getChapter("382312168", "382448002") instanceof ErrorPage);
	}

	@Test
	public void aRelativeRedirectStaysOnTheRequestsSite() throws Exception {
		RedirectHandler redirects = ((DefaultHttpClient) HttpUtil.getHttpClient()).getRedirectHandler();
		HttpResponse moved = new BasicHttpResponse(HttpVersion.HTTP_1_1, 302, "Found");
		moved.addHeader("Location", "/r/p/LogOutInterface.jsp?vt=9");
		HttpContext context = new BasicHttpContext();
		// The relative Location is resolved against the target host in the context. The request's
		// path is replaced and the redirect's query is kept.
		context.setAttribute(ExecutionContext.HTTP_TARGET_HOST, new HttpHost("wap.cmread.com"));
		context.setAttribute(ExecutionContext.HTTP_REQUEST, new BasicHttpRequest("GET", "/r/382312166/382446001/index.htm"));
		assertEquals("http://wap.cmread.com/r/p/LogOutInterface.jsp?vt=9",
				redirects.getLocationURI(moved, context).toString());
	}

	/** The reader opened on a book of the stand-in at one of its chapters. */
	private static OnlineReadingActivity openAt(String bookId, int chapter) {
		// The chapter is a 0-based index: openAt(id, 1) opens the second chapter, "第二章".
		BookInfo book = new BookInfo();
		book.bookId = bookId;
		book.name = "书" + bookId;
		book.lastChapterPos = chapter;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnlineReadingActivity.class)
				.putExtra("BookItem", book);
		return opened(Robolectric.buildActivity(OnlineReadingActivity.class, intent).setup().get());
	}

	/** The next screen the reader opens for a result, waited for. */
	private static Intent nextScreen(OnlineReadingActivity reader) throws Exception {
		// A one-element array, because the lambda can only capture effectively final locals.
		Intent[] started = new Intent[1];
		waitFor(() -> {
			// Robolectric removes the entry it returns, so each screen is taken once and a later
			// call waits for the next one.
			ShadowActivity.IntentForResult next = shadowOf(reader).getNextStartedActivityForResult();
			started[0] = next == null ? null : next.intent;
			return started[0] != null;
		});
		return started[0];
	}

	/** Answers the reader with what a screen it opened set as its result. */
	private static void answer(OnlineReadingActivity reader, Intent request, Activity screen) {
		// The request must be the intent the reader started, so the shadow can match it to its
		// request code.
		shadowOf(reader).receiveResult(request, shadowOf(screen).getResultCode(),
				shadowOf(screen).getResultIntent());
	}

	/** The reader's 下一章 button. */
	private static void nextChapter(OnlineReadingActivity reader) {
		// The chapter buttons live in the settings popup's content view, not in the activity's
		// layout.
		reader.settingsPopup.getContentView().findViewById(R.id.read_chapter_down_btn).performClick();
	}

	@Test
	public void paidChapterAsksToBuyAndCancelLeavesItUnread() throws Exception {
		OnlineReadingActivity reader = openAt("382312166", 1);
		Intent request = nextScreen(reader);
		assertEquals(PaymentActivity.class.getName(), request.getComponent().getClassName());
		assertTrue(reader.paying);
		PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, request).setup().get();
		String chargeInfo = ((TextView) payment.findViewById(R.id.buy_info_couther)).getText().toString();
		assertTrue(chargeInfo, chargeInfo.contains("第二章 旧书") && chargeInfo.contains("0.12"));

		payment.findViewById(R.id.readbook_btn_no).performClick();
		assertTrue(payment.isFinishing());
		answer(reader, request, payment);
		assertFalse(reader.buyConfirmed);
		assertFalse(reader.paying);
		// Runs the main-looper work due within half a second, so a delayed load would have had its
		// chance to show text.
		shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
		assertFalse(pageText(reader).contains("旧书"));
		assertFalse(operator.requests().toString().contains("/order"));
	}

	@Test
	public void confirmedOrderShowsTextOnlyWhenBillingPays() throws Exception {
		OnlineReadingActivity reader = openAt("382312166", 0);
		waitFor(() -> pageText(reader).contains("小镇只有一条街"));
		// 下一章 reaches the paid chapter: the one bought is that chapter, not the one on screen.
		nextChapter(reader);
		Intent request = nextScreen(reader);
		PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, request).setup().get();
		payment.findViewById(R.id.readbook_btn_yes).performClick();
		answer(reader, request, payment);
		// The operator's billing answers with its top-up page: nothing is bought, no text shows,
		// the progress closes and the charge screen opens; back on it returns to the reader.
		Intent charge = nextScreen(reader);
		assertEquals(CMChargeActivity.class.getName(), charge.getComponent().getClassName());
		// The order carries the chapter reached by 下一章 and a count of one.
		assertTrue(operator.requests().contains("/order?bid=382312166&cid=382446002&count=1"));
		assertFalse(reader.progressDialog.isShowing());
		CMChargeActivity chargeScreen = Robolectric.buildActivity(CMChargeActivity.class, charge).setup().get();
		chargeScreen.onBackPressed();
		assertTrue(chargeScreen.isFinishing());
		answer(reader, charge, chargeScreen);
		assertFalse(reader.buyConfirmed);
		assertFalse(pageText(reader).contains("那本没有封面的旧书"));
		assertTrue(server.purchases().isEmpty());

		// The confirmation went with that order: the next 下一章 asks again.
		operator.setBillingPays(true);
		nextChapter(reader);
		request = nextScreen(reader);
		assertEquals(PaymentActivity.class.getName(), request.getComponent().getClassName());
		payment = Robolectric.buildActivity(PaymentActivity.class, request).setup().get();
		payment.findViewById(R.id.readbook_btn_yes).performClick();
		answer(reader, request, payment);
		waitFor(() -> pageText(reader).contains("那本没有封面的旧书"));
		waitFor(() -> server.purchases().size() == 1);
		Map<String, String> record = server.purchases().get(0);
		assertEquals("382312166", record.get("aid"));
		assertEquals("382446002", record.get("cid"));
		// corder is one more than the 0-based chapter index: index 1 gives "2".
		assertEquals("2", record.get("corder"));
		assertEquals("0.12", record.get("price"));
	}

	@Test
	public void autoBuyChoiceIsRememberedAndBuysOnlyWithTheReadersAutoBuy() throws Exception {
		OnlineReadingActivity reader = openAt("382312166", 1);
		Intent request = nextScreen(reader);
		ActivityController<PaymentActivity> screen =
				Robolectric.buildActivity(PaymentActivity.class, request).setup();
		PaymentActivity payment = screen.get();
		assertFalse(payment.autoBuyOption.isChecked());
		payment.autoBuyText.performClick();
		assertTrue(payment.autoBuyOption.isChecked());
		payment.findViewById(R.id.readbook_btn_no).performClick();
		// Runs the payment screen's onPause, as leaving it would, before the reader gets its
		// result.
		screen.pause();
		answer(reader, request, payment);
		assertTrue(reader.autoBuyChecked);

		// Auto-buy chosen on the payment screen, but off in the reader's menu: it asks again.
		assertFalse(reader.readSettings.isAutoBuy());
		// Asks for chapter index 1 again, as a jump.
		reader.pageLoader.dispatch(1, LoadAction.JUMP);
		request = nextScreen(reader);
		assertEquals(PaymentActivity.class.getName(), request.getComponent().getClassName());
		assertTrue(Robolectric.buildActivity(PaymentActivity.class, request).setup().get().autoBuyOption.isChecked());
		assertFalse(operator.requests().toString().contains("/order"));

		// With the reader's auto-buy on as well, the order goes out without asking; still unpaid.
		reader.autoBuyImage.performClick();
		assertTrue(reader.readSettings.isAutoBuy());
		reader.pageLoader.dispatch(1, LoadAction.JUMP);
		assertEquals(CMChargeActivity.class.getName(), nextScreen(reader).getComponent().getClassName());
		assertTrue(operator.requests().contains("/order?bid=382312166&cid=382446002&count=1"));
		assertFalse(pageText(reader).contains("那本没有封面的旧书"));

		// Both choices hold in a reader opened afterwards: it orders without asking.
		OnlineReadingActivity next = openAt("382312166", 2);
		assertEquals(CMChargeActivity.class.getName(), nextScreen(next).getComponent().getClassName());
		assertTrue(operator.requests().contains("/order?bid=382312166&cid=382446003&count=1"));
	}

	@Test
	public void loginPageSendsLoginTextThenOffersOneKeyLoginUntilChosen() throws Exception {
		OnlineReadingActivity reader = openAt("382312165", 0);
		waitFor(() -> pageText(reader).contains("天刚蒙蒙亮"));
		nextChapter(reader);
		Intent request = nextScreen(reader);
		assertEquals(OneKeyFastActivity.class.getName(), request.getComponent().getClassName());
		// The login text went to the number of the login page for the mobile network (method 1),
		// and the operator never confirmed the login.
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("106590250", sms.getDestinationAddress());
		// The request shows the operator was asked to log in over the login text. The chapter text
		// below shows the login never completed.
		assertTrue(operator.requests().toString().contains("/sso/smsautoLogin?rm=nc01"));
		assertFalse(pageText(reader).contains("船到江心"));

		OneKeyFastActivity closed = Robolectric.buildActivity(OneKeyFastActivity.class, request).setup().get();
		closed.findViewById(R.id.btn_onekey_login_close).performClick();
		answer(reader, request, closed);
		// Closing the one-key screen leaves no method chosen (-1) and opens nothing further.
		assertEquals(-1, reader.loginMethod);
		assertNull(shadowOf(reader).getNextStartedActivityForResult());

		// A second screen is built from the same request, since the first one's result has already
		// been delivered.
		OneKeyFastActivity chosen = Robolectric.buildActivity(OneKeyFastActivity.class, request).setup().get();
		chosen.findViewById(R.id.btn_onekey_login_cu).performClick();
		answer(reader, request, chosen);
		// The chosen method 2 sends the next login text to a different number than method 1 did.
		assertEquals(2, reader.loginMethod);
		// The chapter that asked for the login is asked for again, not the one on screen.
		assertEquals(OneKeyFastActivity.class.getName(), nextScreen(reader).getComponent().getClassName());
		assertEquals("1065502", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams()
				.getDestinationAddress());
		assertFalse(pageText(reader).contains("船到江心"));
	}

	@Test
	public void topUpPageOpensTheChargeScreen() throws Exception {
		OnlineReadingActivity reader = openAt("382312167", 1);
		Intent request = nextScreen(reader);
		assertEquals(CMChargeActivity.class.getName(), request.getComponent().getClassName());
		CMChargeActivity charge = Robolectric.buildActivity(CMChargeActivity.class, request).setup().get();
		assertEquals("http://127.0.0.1:39517/operator/charge",
				shadowOf((WebView) charge.findViewById(R.id.myWebView_cm_charge)).getLastLoadedUrl());
		assertFalse(reader.paying);
		assertFalse(pageText(reader).contains("山寺的钟声"));
	}

	@Test
	public void orderWithAVerificationQuestionCannotBeBought() throws Exception {
		OnlineReadingActivity reader = openAt("382312169", 1);
		waitFor(() -> "很抱歉，当前书籍暂时无法购买".equals(ShadowToast.getTextOfLatestToast()));
		// The question marks the order as needing an answer. Nothing is started for it and no
		// order goes out.
		assertTrue(reader.needAnswer);
		assertNull(shadowOf(reader).getNextStartedActivityForResult());
		assertFalse(operator.requests().toString().contains("/order"));
		assertFalse(pageText(reader).contains("船帆"));
	}

	@Test
	public void orderNotAllowedPageSaysSoAndShowsNoText() throws Exception {
		OnlineReadingActivity reader = openAt("382312168", 1);
		// The latest dialog can be another one, or null, before the error dialog with its message
		// view appears.
		waitFor(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(IdRes.text_msg) != null);
		assertEquals("暂时无法购买该章节,请重试", ((TextView) ShadowDialog.getLatestDialog()
				.findViewById(IdRes.text_msg)).getText().toString());
		assertNull(shadowOf(reader).getNextStartedActivityForResult());
		assertFalse(pageText(reader).contains("灯塔的光"));
	}

	@Test
	public void reachingChapterEighteenAsksTheOperatorToLogIn() throws Exception {
		// Index 16 is the seventeenth chapter, so 下一章 reaches the eighteenth, index 17.
		OnlineReadingActivity reader = openAt("382312166", 16);
		waitFor(() -> pageText(reader).contains("站台"));
		nextChapter(reader);
		// The operator answers its own chapter with the login page; the login text goes out and
		// the login is never confirmed.
		waitFor(() -> "登录失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
		// This is the same login chapter that book 382312165 answers with in
		// operatorRepliesAreSortedByKind.
		assertTrue(operator.requests().toString().contains("/r/382312165/382445549/index.htm"));
		assertEquals("106590250", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams()
				.getDestinationAddress());
		// The chapter still shows after the failed login.
		waitFor(() -> pageText(reader).contains("她想起书店老板说过的话"));
	}

	@Test
	public void chapterRequestsCarryTheOperatorChannelOfTheAppsChannelName() throws Exception {
		OnlineReadingActivity reader = openAt("382312166", 0);
		// The channel is set asynchronously. The chapter is asked for only once it is known, so
		// the request carries it.
		waitFor(() -> "M3010001".equals(ChannelManager.getInstance().getChannel()));
		reader.pageLoader.dispatch(0, LoadAction.JUMP);
		waitFor(() -> operator.requests().contains("/r/382312166/382446001/index.htm?vt=9&cm=M3010001"));
	}

	/**
	 * Depth-first in child order; returns the first TextView whose text equals the given text, or
	 * null.
	 */
	private static View findByText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = findByText(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void downloadOrdersPaidChaptersAndStoresNoneWhileUnpaid() throws Exception {
		OnlineReadingActivity reader = openAt("382312166", 0);
		waitFor(() -> pageText(reader).contains("小镇只有一条街"));
		reader.findViewById(R.id.read_download_iv).performClick();
		// Lets the download dialog show before its views are searched.
		shadowOf(Looper.getMainLooper()).idle();
		findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "后10章").performClick();
		// "后10章" from index 0 covers indices 1 to 10. The free ones, 3 to 10, are stored.
		for (int i = 3; i <= 10; i++) {
			File file = new File(AppManager.getConfig().getChapterFilePath("382312166", i));
			waitFor(() -> file.length() > 0);
		}
		// The two paid chapters went to the order step, which the billing refused.
		assertTrue(operator.requests().contains("/order?bid=382312166&cid=382446002&count=1"));
		assertTrue(operator.requests().contains("/order?bid=382312166&cid=382446003&count=1"));
		assertFalse(new File(AppManager.getConfig().getChapterFilePath("382312166", 1)).exists());
		assertFalse(new File(AppManager.getConfig().getChapterFilePath("382312166", 2)).exists());
		assertTrue(server.purchases().isEmpty());
	}
}
