/*
 * Starts a third-party authorization of a given type and, when it succeeds, passes the returned
 * identity to a ThirdPartyBinder as a simple bind. startAuth registers authCallback with
 * ThirdPartyAuth, and its results are funneled into handleAuthEvent.
 */
package app.account;

import android.content.Context;

import com.torbedor.iReader.tools.LOG;

import app.login.error.AuthResult;
import app.login.error.ThirdPartyAuth;
import auth.ThirdPartyAuthListener;

public class AuthorLoginHelper {

    public ThirdPartyBinder listener;

    public AuthorLoginHelper(ThirdPartyBinder listener){
        this.listener=listener;
    }

    public void startAuth(Context context,String authorType){
        ThirdPartyAuth.registerListener(context,authorType,authCallback);
    }

    public ThirdPartyAuthListener authCallback = new ThirdPartyAuthListener() {
        @Override
        public void onAuthResult(String authorType, int result, AuthResult authResult, String msg) {
          handleAuthEvent(authorType,result,authResult,msg);
        }
    };

    private void handleAuthEvent(String authorType, int result, AuthResult authResult, String msg){
        // "weixin" maps to bind type 2 and any other type to 0; only result 1 is acted on, and
        // every other result is ignored.
        int authType = authorType.equals("weixin") ? 2 : 0;
        switch (result){
            case 1://授权成功
                      String uuid = authResult.token;//应用内用户唯一标识
                      String authorToken = authResult.url;
                      String authExpires = String.valueOf(authResult.timestamp);
                     LOG.I("Author", "authorType:"+authorType+" uid:" + uuid + " expires:" + authExpires);
                     // Nick and avatar are set on the binder before bindSimple, taken from the
                     // userId and openId fields respectively.
                     if(listener!=null){
                         listener.setNick(authResult.userId);
                         listener.setAvatar(authResult.openId);
                         listener.bindSimple(authorType,authType,uuid,authorToken,authExpires);
                     }
                    break;
        }
    }


}
