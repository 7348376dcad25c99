/*
 * Tests of Pay driven as the game's scripts drive it. Before each test, Pay's static objName and
 * Config.uid are reset and a MainActivity is built. Each test then calls Pay and compares, in
 * order, the messages the Unity stub logged with what the game should get. The Baidu stub's
 * private order and payResultCode fields are read or set by reflection to check the order Pay
 * builds and to force a paid answer.
 */
package com.jaldania.op;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.gamesdk.BDGameSDK;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Pay called as the game's scripts call it, with what the game receives read from the Unity stand-in's log. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
	private MainActivity game;
	private Pay pay;

	@Before
	public void startGame() throws Exception {
		// Setting the field with a null target proves it is static, so it is reset to the empty
		// string here; otherwise a name from an earlier test would carry over.
		field(Pay.class, "objName").set(null, "");
		Config.uid = "";
		game = Robolectric.buildActivity(MainActivity.class).setup().get();
		pay = new Pay();
	}

	private static Field field(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	/**
	 * The Unity stub logs each message as "object.method(message)", and these come back in the
	 * order they were sent.
	 */
	private static List<String> sentToGame() {
		List<String> sent = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			sent.add(item.msg);
		}
		return sent;
	}

	@Test
	public void signInSendsUidToGame() {
		pay.onInit("GameRoot", "OnPayResult");
		pay.onLogin();
		assertFalse(Config.uid.isEmpty());
		// onInit already reports OnLoginResult with the still-empty uid, and signing in sends it
		// again with the new one.
		assertEquals(Arrays.asList("GameRoot.OnLoginResult()", "GameRoot.OnLoginResult(" + Config.uid + ")"), sentToGame());
	}

	@Test
	public void nothingIsSentBeforeGameObjectIsNamed() {
		pay.onLogin();
		Pay.changeAccount();
		assertTrue(sentToGame().isEmpty());
		pay.onInit("GameRoot", "OnPayResult");
		Pay.changeAccount();
		// Before naming, nothing is sent, but the uid from onLogin is kept, so naming reports it
		// at once.
		assertEquals(Arrays.asList("GameRoot.OnLoginResult(" + Config.uid + ")", "GameRoot.OnChangeAccount(" + Config.uid + ")"), sentToGame());
	}

	@Test
	public void unpaidOrderTellsGameItFailed() throws Exception {
		pay.onLogin();
		pay.onInit("GameRoot", "OnPayResult");
		// The fifth and first arguments are joined: "bonus" and 7 give extInfo "bonus_7", and 600
		// becomes totalPriceCent.
		pay.onPay(7, "Gems", 600, "cp-1", "bonus", 0, "player");
		// The stub answers -31 "unpaid", which reaches the game as 1, after setPay(1).
		assertEquals(Arrays.asList("GameRoot.OnLoginResult(" + Config.uid + ")", "GameRoot.setPay(1)", "GameRoot.OnPayResult(1)"), sentToGame());
		assertEquals("支付失败：unpaid", ShadowToast.getTextOfLatestToast());
		Object order = field(BDGameSDK.class, "order").get(null);
		assertEquals(600L, field(order.getClass(), "totalPriceCent").get(order));
		assertEquals("bonus_7", field(order.getClass(), "extInfo").get(order));
		assertEquals(Config.uid, field(order.getClass(), "cpUid").get(order));
	}

	@Test
	public void paidOrderTellsGameItSucceeded() throws Exception {
		// The stub's code is saved, forced to 0 and restored in finally, so later tests still get
		// the unpaid answer.
		Field payResultCode = field(BDGameSDK.class, "payResultCode");
		Object shipped = payResultCode.get(null);
		payResultCode.set(null, 0);
		try {
			pay.onInit("GameRoot", "OnPayResult");
			pay.onPay(7, "Gems", 600, "cp-1", "bonus", 0, "player");
			// No onLogin here, so the only login message is the empty one from onInit.
			assertEquals(Arrays.asList("GameRoot.OnLoginResult()", "GameRoot.setPay(1)", "GameRoot.OnPayResult(0)"), sentToGame());
		} finally {
			payResultCode.set(null, shipped);
		}
	}

	@Test
	public void exitFinishesGameScreen() {
		// The SDK stub calls the exit listener at once, so the finish is visible right after
		// onExit returns.
		pay.onExit();
		assertTrue(game.isFinishing());
	}
}
