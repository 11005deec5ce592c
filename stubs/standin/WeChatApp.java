// Stand-in for the WeChat app behind the OpenSDK's IWXAPI (a Robolectric shadow of WXAPIFactory).
// WeChat is present and pay-capable; each request is recorded and answered as WeChat does: its
// reply comes back as an Intent to the app's entry (WeChatApi.handleIntent). Auth answers a code,
// share answers ok, pay answers unpaid (ERR_COMM) unless a test sets payAnswer.
package standin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.ralbeFen.WeChat.WeChatApi;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@Implements(WXAPIFactory.class)
public class WeChatApp {
    public static final List<BaseReq> requests = new ArrayList<BaseReq>();
    public static int authAnswer = BaseResp.ErrCode.ERR_OK;
    public static int payAnswer = BaseResp.ErrCode.ERR_COMM;

    public static void reset() {
        requests.clear();
        authAnswer = BaseResp.ErrCode.ERR_OK;
        payAnswer = BaseResp.ErrCode.ERR_COMM;
    }

    @Implementation
    protected static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        // The appId and checkSignature arguments are ignored, and every boolean method answers
        // true, so registerApp and isWXAppInstalled succeed without WeChat, unlike the OpenSDK.
        return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    if (name.equals("getWXAppSupportAPI")) {
                        // This is a fixed version that meets the pay threshold; the real call
                        // reads the installed WeChat's version.
                        return Build.PAY_SUPPORTED_SDK_INT;
                    } else if (name.equals("sendReq")) {
                        answer((BaseReq) args[0]);
                    } else if (name.equals("handleIntent")) {
                        // Every intent is taken as a WeChat response, while the OpenSDK's
                        // handleIntent also checks the intent's source and can dispatch requests
                        // to onReq.
                        Bundle extras = ((Intent) args[0]).getExtras();
                        int type = extras.getInt("_wxapi_command_type");
                        ((IWXAPIEventHandler) args[1]).onResp(type == ConstantsAPI.COMMAND_SENDAUTH
                                ? new SendAuth.Resp(extras) : type == ConstantsAPI.COMMAND_PAY_BY_WX
                                ? new PayResp(extras) : new SendMessageToWX.Resp(extras));
                    }
                    return method.getReturnType() == boolean.class ? true : null;
                });
    }

    private static void answer(BaseReq req) {
        requests.add(req);
        BaseResp resp;
        if (req instanceof SendAuth.Req) {
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.errCode = authAnswer;
            auth.code = "code" + requests.size();
            auth.state = ((SendAuth.Req) req).state;
            resp = auth;
        } else if (req instanceof PayReq) {
            PayResp pay = new PayResp();
            pay.errCode = payAnswer;
            pay.prepayId = ((PayReq) req).prepayId;
            pay.extData = ((PayReq) req).extData;
            resp = pay;
        } else {
            resp = new SendMessageToWX.Resp();
        }
        resp.transaction = req.transaction;
        final Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        new Handler(Looper.getMainLooper()).post(() -> WeChatApi.getInstance().handleIntent(new Intent().putExtras(bundle)));
    }
}
