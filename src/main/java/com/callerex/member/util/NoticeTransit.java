/*
 * Turns one pushed GetTuiMessage into a status-bar notification. The constructor creates a
 * NotificationAdmain with a random id from 0 to 9999, so separate messages usually get separate
 * ids, though two can collide. doNotice calls openLights, picks the Intent the notification opens
 * from the message's tag and activity code, and posts it with the message's title and text.
 */
package com.callerex.member.util;

import android.content.Context;
import android.content.Intent;

import com.callerex.member.R;
import com.callerex.member.bean.GetTuiMessage;
import com.callerex.member.common.Constant;
import com.callerex.member.view.activity.SatrtActivity;
import com.callerex.member.view.activity.luckdraw.PlatFormScratchActivity;
import com.callerex.member.view.activity.luckdraw.PlatFormTurntableActivity;
import com.callerex.member.view.activity.my.MessageActivity;
import com.callerex.member.view.activity.order.NewOrderActivity;
import com.callerex.member.view.activity.order.OrderDetailsActivity;
import com.callerex.member.view.activity.product.HotProductListActivity;

import java.util.Random;

/**
 * description 处理通知工具类
 *
 */
public class NoticeTransit {

    private NotificationAdmain admain;

    private Intent mintent;

    private int smallIcon = R.drawable.icon_cu;

    private Context mContext;
    private GetTuiMessage mGetTuiMessage;
    private Random random = new Random();
    public NoticeTransit(Context context, GetTuiMessage getTuiMessage) {

        this.mContext = context;
        this.mGetTuiMessage = getTuiMessage;
        admain = new NotificationAdmain(mContext,random.nextInt(10000));
    }

    /**
     * 发送通知
     */
    public void doNotice() {

        admain.openLights(mContext);
        // Default target, used for tags other than 2 and for activity codes not listed below.
        mintent = new Intent(mContext, SatrtActivity.class);
                // Tag 0 clears all cached data and still posts a notification that opens
                // SatrtActivity. Tag 2 chooses the screen by activity code.
                switch (mGetTuiMessage.getTag()) {
            case 0:
                CacheDataUtil.getInstance(mContext).clearAllData();
                break;
            case 2:
                switch (mGetTuiMessage.getActivity()) {
                    case 1001:
                        mintent = new Intent(mContext, MessageActivity.class);
                        // Constant.gm is reset before MessageActivity is opened.
                        Constant.gm = null;
                        break;
                    case 1002:
                        ToastUtil.show(mContext,"商品列表"+mGetTuiMessage.getParamet().toString());
                        mintent = new Intent(mContext, HotProductListActivity.class);
                        break;
                    case 1003:
                        mintent = new Intent(mContext,HotProductListActivity.class);
                        // Code 1003 passes the "key" and "title" parameters as extras "0" and "1".
                        // A missing entry throws NullPointerException at toString, and a
                        // non-String value throws ClassCastException.
                        mintent.putExtra("0",((String) mGetTuiMessage.getParamet().get("key")).toString());
                        mintent.putExtra("1",((String) mGetTuiMessage.getParamet().get("title")).toString());
                        break;
                    case 1004:
                        mintent = new Intent(mContext, HotProductListActivity.class);
                        break;
                    case 1005:
                        mintent = new Intent(mContext, PlatFormScratchActivity.class);
                        // The scratch and turntable screens both receive the "code" parameter as
                        // extra "0".
                        mintent.putExtra("0",((String) mGetTuiMessage.getParamet().get("code")).toString());
                        break;
                    case 1006:
                        mintent = new Intent(mContext, PlatFormTurntableActivity.class);
                        mintent.putExtra("0",((String) mGetTuiMessage.getParamet().get("code")).toString());
                        break;
                    case 1007:
                        mintent = new Intent(mContext, NewOrderActivity.class);
                        // The order list opens with the int extra "0" set to 1.
                        mintent.putExtra("0",1);
                        break;
                    case 1008:
                        mintent = new Intent(mContext, OrderDetailsActivity.class);
                        // The "id" parameter must be a decimal string; for example, "42" becomes
                        // the long 42. A non-numeric value throws NumberFormatException before any
                        // notification is posted.
                        mintent.putExtra("0",Long.parseLong(((String) mGetTuiMessage.getParamet().get("id"))));
                        break;

                }
                break;
        }
        // The message title is passed as both the second and third text arguments.
        admain.normal_notification(mintent, smallIcon, mGetTuiMessage.getTitle(), mGetTuiMessage.getTitle(), mGetTuiMessage.getMsg());
    }

}
