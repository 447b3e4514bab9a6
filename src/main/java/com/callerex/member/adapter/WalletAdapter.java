/*
 * Drives an expandable list of wallet records. Each group is an AccountItemsSearchResponse shown
 * as a month header, and its children are the DHwcpayDetail entities it holds. getChildrenCount,
 * getChild and getChildView all read the same entity list, so counts and lookups agree as long as
 * the list is not changed between calls. Each child row shows an icon picked by the entry's flag,
 * a month-day date, an hour-minute time, the net amount and a title. Images use the shared
 * App.bitmapUtils.
 */
package com.callerex.member.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltavel.api.base.DHwcpayDetail;
import com.taltavel.api.response.AccountItemsSearchResponse;
import com.callerex.member.R;
import com.callerex.member.application.App;
import com.callerex.member.util.CommonUtil;
import com.callerex.member.util.ViewTransformUtil;
import com.callerex.member.view.activity.order.OrderDetailsActivity;
import com.callerex.member.widget.CircleImageView;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class WalletAdapter extends BaseExpandableListAdapter {

    private BitmapUtils bitmapUtils;

    private Context context;

    /**
     * Group data. Each entry must return a non-null entity list, because the count and child
     * lookups use it directly.
     */
    private List< AccountItemsSearchResponse > items;

    public WalletAdapter(Context context, List< AccountItemsSearchResponse > items) {
        super();
        this.context = context;
        bitmapUtils = App.bitmapUtils;
        this.items = items;
    }

    // 获取父项数
    @Override
    public int getGroupCount() {
        return items.size();
    }

    // 获取子项数
    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the size of the group's entity list, so an empty list gives a group
        // that expands to nothing.
        AccountItemsSearchResponse key = items.get(groupPosition);
        int size = key.getEntities().size();
        return size;
    }

    // 获取父数据
    @Override
    public Object getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    // 获取子数据
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        AccountItemsSearchResponse key = items.get(groupPosition);
        return key.getEntities().get(childPosition);
    }

    // groupID
    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so a child id is unique only within its group.
        return groupPosition;
    }

    // childID
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    // 表示 父项或者 子项的 ID不会 改变
    @Override
    public boolean hasStableIds() {
        return true;
    }

    // get Parent View
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses the recycled header view when one is given; otherwise it inflates the layout
        // without attaching it to a parent.
        if (convertView == null){
            LayoutInflater inflatertmp = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflatertmp.inflate(R.layout.item_wallet_parent, null);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.parent_tv);
        // Appends the month character 月 to the group value, so a group value of 3 shows as 3月.
        tv.setText(items.get(groupPosition).getGroup() + "月");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        AccountItemsSearchResponse key = items.get(groupPosition);
        final DHwcpayDetail info = key.getEntities().get(childPosition);
        if (convertView == null){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_wallet_child, null);
        }
        RelativeLayout des_rl = (RelativeLayout) convertView.findViewById(R.id.des_rl);
        ViewTransformUtil.layoutParams(des_rl, des_rl.getLayoutParams(), -1, 102);
        TextView date_tv = (TextView) convertView.findViewById(R.id.date_tv);
        TextView time_tv = (TextView) convertView.findViewById(R.id.time_tv);
        TextView money_tv = (TextView) convertView.findViewById(R.id.money_tv);
        TextView name_tv = (TextView) convertView.findViewById(R.id.name_tv);

        ImageView more_iv = (ImageView) convertView.findViewById(R.id.more_iv);
        CircleImageView iv = (CircleImageView) convertView.findViewById(R.id.iv);
        ViewTransformUtil.layoutParams(iv, iv.getLayoutParams(), 74, 74);
        // The flag chooses the icon and the click behaviour, and must not be null because equals
        // is called on it. An "SP" row shows the more arrow and opens OrderDetailsActivity when
        // des_rl is tapped.
        if (info.getFlag().equals("SP")){
            iv.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_xf));
            more_iv.setVisibility(View.VISIBLE);
            des_rl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, OrderDetailsActivity.class);
                    // The order id travels under the extra key "0", so the receiving screen must
                    // read that same key.
                    intent.putExtra("0", info.getTid());
                    context.startActivity(intent);
                }
            });
        } else if (info.getFlag().equals("RB")){
            // Clearing clickable matters because the view may be recycled from an SP row, and
            // setting its click listener also made des_rl clickable.
            des_rl.setClickable(false);
            more_iv.setVisibility(View.GONE);
            iv.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_fl));
        } else if (info.getFlag().equals("AD")){
            des_rl.setClickable(false);
            more_iv.setVisibility(View.GONE);
            iv.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_hzq));
        } else if (info.getFlag().equals("RF")){
            des_rl.setClickable(false);
            more_iv.setVisibility(View.GONE);
            iv.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_tk));
            des_rl.setClickable(false);
        } else if (info.getFlag().equals("WD")){
            more_iv.setVisibility(View.GONE);
            iv.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_qx));
            des_rl.setClickable(false);
        } else if (info.getFlag().equals("DP")){
            more_iv.setVisibility(View.GONE);
            iv.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_cz));
            des_rl.setClickable(false);
        } else if (info.getFlag().equals("DB")){
            more_iv.setVisibility(View.GONE);
            iv.setImageDrawable(context.getResources().getDrawable(R.drawable.huiyuan_duobao));
            des_rl.setClickable(false);
        } else if (info.getFlag().equals("PT")){
            more_iv.setVisibility(View.GONE);
            iv.setImageDrawable(context.getResources().getDrawable(R.drawable.huiyuan_koudian));
            des_rl.setClickable(false);
        }

        ViewTransformUtil.layoutParams(iv, iv.getLayoutParams(), 74, 74);
        // Any exception while formatting or slicing, such as a string shorter than 16 characters,
        // is swallowed, and the date and time views keep their previous text.
        try{
            // The formatted time is sliced at fixed positions, assuming a year-month-day
            // hour:minute layout. Characters 5 to 9 give month-day and 11 to 15 give hour:minute.
            // A leading zero on the month is removed, so "0X-YY" becomes "X-YY".
            String time = CommonUtil.unixTimestampToDate(info.getCreated());
            String date = time.substring(5, 10);
            if (date.charAt(0) == '0'){
                date = date.substring(1);
            }
            date_tv.setText(date);
            time_tv.setText(time.substring(11, 16));
        }catch(Exception e){
        }
        // The net amount is credit minus charge. For example, a credit of 10 and a charge of 3
        // give 7, shown as "+" followed by the formatted 7, while zero or a negative result gets
        // no added plus.
        double money = info.getCredit() - info.getCharge();
        if (money > 0){
            money_tv.setText("+" + CommonUtil.conversionDouble(money));
        } else {
            money_tv.setText(CommonUtil.conversionDouble(money));
        }
        name_tv.setText(info.getTitle());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list report child clicks, alongside the handler that SP rows set
        // on des_rl.
        return true;
    }
}
