/*
 * Robolectric tests for the Alipay and WeChat pay agents. Each test pays through a helper that
 * waits for the agent's result listener, then checks the result code, the filled-in code and
 * description, and what reached PayTask or WeChatApp. The result codes as tested are 0 paid, 1
 * failed, 2 cancelled, -2 not initialised, and -3 price not listed for the pay id.
 */
package com.lanreLio;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.lanreLio.PayAgents.AliPayAgent;
import com.lanreLio.PayAgents.WeChatAgent;
import com.libVigame.Await;
import com.libVigame.CoreManager;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.WeChatApp;
import standin.WeChatServers;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class PayAgentsTest {
    private final List<PayParams> finished = new ArrayList<PayParams>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        WeChatServers.start();
        WeChatApp.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        CoreManager.getInstance().init(activity);
    }

    @After
    public void tearDown() throws Exception {
        WeChatServers.stop();
        // Puts the Alipay status back to "4000" so that "9000" or "6001" set in one test can't
        // carry into the next; a pay under "4000" comes out as failure 1.
        PayTask.resultStatus = "4000";
    }

    /**
     * Uses fixed trade id T100 and userdata user-1, replaces the result listener, and returns the
     * same params object once the agent has delivered it, with its result and description filled
     * in.
     */
    private PayParams pay(BasePayAgent agent, int payId, int price, String desc) throws Exception {
        final PayParams params = new PayParams();
        params.setPayId(payId);
        params.setPayPrice(price);
        params.setPayDesc(desc);
        params.setTradeId("T100");
        params.setUserdata("user-1");
        agent.setPayResultListener(finished::add);
        agent.pay(activity, params);
        Await.until(() -> finished.contains(params));
        return params;
    }

    @Test
    public void aliPayPaysAListedItem() throws Exception {
        AliPayAgent agent = new AliPayAgent();
        assertTrue(agent.init(activity));
        PayTask.resultStatus = "9000";

        PayParams params = pay(agent, 1, 600, null);
        assertEquals(0, params.getPayResult());
        assertEquals("ali001", params.getPayCode());
        // With no description the agent fills one in, and the price 600 appears in the order as
        // 6.00, hundredths turned into units.
        assertEquals("Game-60钻石", params.getPayDesc());
        assertTrue(PayTask.lastOrder.contains("T100"));
        assertTrue(PayTask.lastOrder.contains("6.00"));
    }

    @Test
    public void aliPayAnswersAndErrors() throws Exception {
        AliPayAgent agent = new AliPayAgent();
        // Paying before init reports -2 yet leaves the agent initialised, so the next pay goes
        // through.
        assertEquals(-2, pay(agent, 1, 600, null).getPayResult());
        assertTrue(agent.isInited());

        assertEquals(1, pay(agent, 1, 600, null).getPayResult());
        PayTask.resultStatus = "6001";
        assertEquals(2, pay(agent, 1, 600, null).getPayResult());
        assertEquals(-3, pay(agent, 1, 601, null).getPayResult());
    }

    @Test
    public void weChatPayPaysAfterInit() throws Exception {
        final WeChatAgent agent = new WeChatAgent();
        agent.init(activity);
        Await.until(() -> agent.isInited());
        WeChatApp.payAnswer = BaseResp.ErrCode.ERR_OK;

        PayParams params = pay(agent, 2, 3000, null);
        assertEquals(0, params.getPayResult());
        assertEquals("300钻石", params.getPayDesc());
        PayReq req = (PayReq) WeChatApp.requests.get(WeChatApp.requests.size() - 1);
        assertEquals("T100", req.prepayId);
        assertEquals("user-1", req.extData);
        assertEquals("wx-com.libVigame", req.appId);
    }

    @Test
    public void weChatPayAnswersAndErrors() throws Exception {
        final WeChatAgent agent = new WeChatAgent();
        assertEquals(-2, pay(agent, 1, 600, null).getPayResult());
        agent.init(activity);
        Await.until(() -> agent.isInited());

        assertEquals(1, pay(agent, 1, 600, null).getPayResult());
        assertEquals(-3, pay(agent, 1, 601, null).getPayResult());
        WeChatApp.payAnswer = BaseResp.ErrCode.ERR_USER_CANCEL;
        // Without a description the unlisted price 601 is rejected with -3. With the caller's own
        // description it reaches WeChat, and the cancel answer gives 2.
        PayParams own = pay(agent, 1, 601, "礼包");
        assertEquals(2, own.getPayResult());
        assertEquals("礼包", own.getPayDesc());
    }
}
