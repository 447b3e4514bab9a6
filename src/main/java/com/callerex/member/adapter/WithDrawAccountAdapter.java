/*
 * Lists saved withdrawal accounts in one of two modes, switched by setMode. In normal mode a row
 * shows the account icon and number, and a tap reports the account through chooseItem. In edit
 * mode the row shows edit and delete actions, which report through edit and del. All actions go
 * through the single Callback set by registerCallback, which must be called before any row is
 * tapped.
 */
package com.callerex.member.adapter;

import android.content.Context;
import android.view.View;

import com.taltavel.api.base.UserWithdrawAccnt;
import com.callerex.member.R;
import com.callerex.member.adapter.base.HolderEntity;
import com.callerex.member.adapter.base.MirAdapter;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class WithDrawAccountAdapter extends MirAdapter<UserWithdrawAccnt>{

    /**
     * False means choosing mode and true means edit mode; convert reads it on every bind.
     */
    private boolean isEdit = false;

    private Callback callback;

    public WithDrawAccountAdapter(Context mContext, List<UserWithdrawAccnt> fDatas, int itemLayoutId, BitmapUtils bitmapUtil) {
        super(mContext, fDatas, itemLayoutId, bitmapUtil);
    }

    @Override
    public void convert(final HolderEntity helper, final UserWithdrawAccnt item){
        if(!isEdit){
            helper.getView(R.id.info_rl).setVisibility(View.VISIBLE);
            helper.getView(R.id.edit_rl).setVisibility(View.GONE);
            // Account types other than "WX" and "ALIPAY" show no icon.
            if("WX".equals(item.getAccnt_type())){
                helper.getView(R.id.pay_way_iv).setBackgroundResource(R.drawable.iconfont_weixinzhifu);
            }else if("ALIPAY".equals(item.getAccnt_type())){
                helper.getView(R.id.pay_way_iv).setBackgroundResource(R.drawable.iconfont_zhifubao);
            }else{
                // Clearing the background to 0 removes an icon left over on a recycled row.
                helper.getView(R.id.pay_way_iv).setBackgroundResource(0);
            }
            helper.setText(R.id.pay_account_tv, item.getAccnt_no());
            helper.getView(R.id.item_rl).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // callback is read when the click happens, so registering it after the rows
                    // are bound still takes effect.
                    callback.chooseItem(item);
                }
            });
        }else{
            helper.getView(R.id.edit_rl).setVisibility(View.VISIBLE);
            if("WX".equals(item.getAccnt_type())){
                helper.getView(R.id.pay_way_iv).setBackgroundResource(R.drawable.iconfont_weixinzhifu);
            }else if("ALIPAY".equals(item.getAccnt_type())){
                helper.getView(R.id.pay_way_iv).setBackgroundResource(R.drawable.iconfont_zhifubao);
            }else{
                helper.getView(R.id.pay_way_iv).setBackgroundResource(0);
            }
            helper.setText(R.id.pay_account_tv, item.getAccnt_no());
            helper.getView(R.id.edit_tv).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    callback.edit(item);
                }
            });
            helper.getView(R.id.del_tv).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The position is read from the holder when the click happens, and is handed
                    // to the caller together with the account it belongs to.
                    callback.del(item, helper.getPosition());
                }
            });
        }
    }

    /**
     * Rebinds the visible rows through notifyDataSetChanged, so the new mode shows at once.
     */
    public void setMode(boolean mode) {
        this.isEdit = mode;
        notifyDataSetChanged();
    }
    
    public interface Callback{
        void chooseItem(UserWithdrawAccnt item);
        void edit(UserWithdrawAccnt item);
        void del(UserWithdrawAccnt item, int position);
    }
    
    public void registerCallback(Callback callback) {
        this.callback = callback;
    }
}
