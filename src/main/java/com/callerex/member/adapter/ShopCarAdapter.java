/*
 * Shows a shopping cart in an expandable list, with one group per shop and one child row per
 * product, and keeps the checked products in a HashSet of DProduct inside the adapter. The
 * select-all icon, the shop checkbox and the row checkboxes all change that set and then call
 * notifyDataSetChanged. That call redraws the list and reports the selected quantity, the amount
 * and the select-all state to the listener. A quantity change or delete tap only goes to the
 * Callback; the page answers with delGoods after a delete or with retureData after a failed
 * update. Settle collects the selected products of a single shop and hands them to the order
 * screen.
 */
package com.callerex.member.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltavel.api.base.DProduct;
import com.callerex.member.R;
import com.callerex.member.bean.ShoppingCartBean;
import com.callerex.member.util.CommonUtil;
import com.callerex.member.util.OnShoppingCartChangeListener;
import com.callerex.member.util.ScreenUtil;
import com.callerex.member.util.ShoppingCartBiz;
import com.callerex.member.util.ToastUtil;
import com.callerex.member.view.activity.order.ConfirmOrderActivity;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.AddAndSubView;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 购物车：组为店铺(ShoppingCartBean)，子项为商品(DProduct)。选中状态只保存在适配器里；
 * 改数量和删除经Callback交给页面去请求服务器，结算把同一店铺的选中商品交给ConfirmOrderActivity。
 * notifyDataSetChanged同时把选中件数、金额和是否全选报给OnShoppingCartChangeListener。
 */
public class ShopCarAdapter extends BaseExpandableListAdapter {

    /**
     * Implemented by the page that talks to the server; the adapter never changes its data for a
     * delete until the page calls back.
     */
    public interface Callback {
        /**
         * orderProduct already holds the new sale_num; product_count is the count before the change.
         */
        void upd(DProduct orderProduct, String product_count);

        /**
         * position and childPosition are the group and child indexes captured when the row was
         * bound, ready to pass to delGoods.
         */
        void del(DProduct orderProduct, int position, int childPosition);
    }

    /**
     * Used only to open ConfirmOrderActivity from settle.
     */
    private BaseActivity activity;
    /**
     * One loader for this adapter, showing the same placeholder while loading and on failure.
     */
    private BitmapUtils bitmapUtils;
    /**
     * Starts empty, so the counts are 0 before setList is called.
     */
    private List<ShoppingCartBean> list = new ArrayList<ShoppingCartBean>();
    /**
     * Products checked across all shops, compared by DProduct's equals and hashCode; totals and
     * the select-all state are computed from this set alone.
     */
    private Set<DProduct> selected = new HashSet<DProduct>();
    private Callback callback;
    private OnShoppingCartChangeListener onShoppingCartChangeListener;

    public ShopCarAdapter(BaseActivity activity) {
        this.activity = activity;
        bitmapUtils = new BitmapUtils(activity);
        bitmapUtils.configDefaultLoadingImage(R.drawable.icon_defultbg);
        bitmapUtils.configDefaultLoadFailedImage(R.drawable.icon_defultbg);
    }

    /**
     * Keeps the caller's list: delGoods removes from it, so the page sees the same groups.
     */
    public void setList(List<ShoppingCartBean> list) {
        // Does not call notifyDataSetChanged, so the caller must, or the list and the listener
        // keep showing the old cart.
        this.list = list;
        // A selection from the previous list would still be counted in the totals and would break
        // the size check in isSelectAll.
        selected.clear();
    }

    public void registerCallback(Callback callback) {
        this.callback = callback;
    }

    public void setOnShoppingCartChangeListener(OnShoppingCartChangeListener listener) {
        this.onShoppingCartChangeListener = listener;
    }

    /**
     * Listener for the select-all icon (selectall_iv) and the settle button (settle_bt).
     */
    public View.OnClickListener getAdapterListener() {
        // The same listener instance is returned on every call.
        return adapterListener;
    }

    private View.OnClickListener adapterListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Toggles: when everything is already checked it clears the set, otherwise it checks
            // every product. Example: 3 products with 2 checked gives isSelectAll false, so all 3
            // end up checked.
            if (v.getId() == R.id.selectall_iv) {
                // Read before clear, because after clear the check would always report false.
                boolean all = isSelectAll();
                selected.clear();
                if (!all) {
                    for (ShoppingCartBean shop : list) {
                        selected.addAll(shop.getGoods());
                    }
                }
                notifyDataSetChanged();
            } else if (v.getId() == R.id.settle_bt) {
                settle();
            }
        }
    };

    /**
     * The order screen takes the goods of one shop, so the selection must lie in one group.
     */
    private void settle() {
        // Kept in list order (shop, then row), not in the order the user checked them.
        ArrayList<DProduct> goods = new ArrayList<DProduct>();
        ShoppingCartBean shop = null;
        for (ShoppingCartBean group : list) {
            for (DProduct dp : group.getGoods()) {
                if (selected.contains(dp)) {
                    // Groups are compared by reference; the first checked product fixes the shop,
                    // and a checked product in any other group aborts with nothing sent. Example:
                    // A1 in shop A and B2 in shop B are checked, so the toast appears when B2 is
                    // reached.
                    if (shop != null && shop != group) {
                        ToastUtil.show("一次只能结算同一店铺的商品");
                        return;
                    }
                    shop = group;
                    goods.add(dp);
                }
            }
        }
        // No checked product in any shop.
        if (goods.isEmpty()) {
            ToastUtil.show("请选择要结算的商品");
            return;
        }
        activity.goTo(ConfirmOrderActivity.class, "0", goods);
    }

    /**
     * Called after the server deleted the item; an emptied shop group is removed too.
     */
    public void delGoods(int groupPosition, int childPosition) {
        // Removes the product at childPosition and also drops it from the selection, so the totals
        // and isSelectAll stop counting it.
        List<DProduct> goods = list.get(groupPosition).getGoods();
        selected.remove(goods.remove(childPosition));
        // When the last product of a shop is removed, its group goes too. Example: group 0 holds
        // one product; delGoods(0, 0) empties it, group 0 is removed and the old group 1 becomes
        // group 0.
        if (goods.isEmpty()) {
            list.remove(groupPosition);
        }
        // Rebinding gives the remaining rows fresh positions, which their delete listeners capture
        // anew.
        notifyDataSetChanged();
    }

    /**
     * Puts back the count a failed update had replaced.
     */
    public void retureData(DProduct orderProduct, String product_count) {
        // product_count is the "before" string that upd received, so it parses back to the old
        // count; notifying redraws the quantity view and recomputes the totals.
        orderProduct.setSale_num(Integer.valueOf(product_count));
        notifyDataSetChanged();
    }

    /**
     * Counts every product in every group and compares that count with the selection size. This is
     * correct only while the selection holds nothing outside the list, which setList and delGoods
     * keep true. An empty cart is never reported as all selected.
     */
    private boolean isSelectAll() {
        int count = 0;
        for (ShoppingCartBean shop : list) {
            count += shop.getGoods().size();
        }
        return count > 0 && selected.size() == count;
    }

    /**
     * Uses containsAll, so a shop with no products counts as selected.
     */
    private boolean isGroupSelected(ShoppingCartBean shop) {
        return selected.containsAll(shop.getGoods());
    }

    @Override
    public void notifyDataSetChanged() {
        // Redraws first; the totals below are computed even when nothing in the rows changed.
        super.notifyDataSetChanged();
        if (onShoppingCartChangeListener == null) {
            return;
        }
        int num = 0;
        double money = 0;
        // Only checked products count. Example: price 12.5 × 2 plus price 3 × 1 gives num "3" and
        // money "28.0", since the amount is a double passed to String.valueOf.
        for (DProduct dp : selected) {
            num += dp.getSale_num();
            money += dp.getPrice() * dp.getSale_num();
        }
        onShoppingCartChangeListener.onDataChange(String.valueOf(num), String.valueOf(money));
        onShoppingCartChangeListener.onSelectItem(isSelectAll());
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return list.get(groupPosition).getGoods().size();
    }

    @Override
    public ShoppingCartBean getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public DProduct getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getGoods().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions are used as ids, which is why hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        // A new row is built only when nothing is being recycled; a recycled row brings its
        // GroupHolder through the view tag.
        if (convertView == null) {
            holder = new GroupHolder(parent.getContext());
            convertView = holder.row;
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        final ShoppingCartBean shop = getGroup(groupPosition);
        holder.shopname_tv.setText(shop.getNick());
        ShoppingCartBiz.checkItem(isGroupSelected(shop), holder.check_iv);
        // A fresh listener is set on every bind so that a recycled row acts on the shop it now
        // shows.
        holder.check_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the whole shop: if all of its products are checked they are all
                // unchecked, otherwise all of them are checked.
                if (isGroupSelected(shop)) {
                    selected.removeAll(shop.getGoods());
                } else {
                    selected.addAll(shop.getGoods());
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        // Recycled rows bring their ChildHolder through the view tag, so every field below must be
        // set on each bind or an old value would stay visible.
        ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder(parent.getContext());
            convertView = holder.row;
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        final DProduct dp = getChild(groupPosition, childPosition);
        ShoppingCartBiz.checkItem(selected.contains(dp), holder.check_iv);
        bitmapUtils.display(holder.goods_iv, dp.getImageurl());
        holder.goodsname_tv.setText(dp.getName());
        // Cleared when the product has no suite, so a recycled row does not show another product's
        // text.
        holder.package_tv.setText(dp.getPsuite() == null ? "" : dp.getPsuite().getDescript());
        holder.price_tv.setText("￥" + CommonUtil.conversionDouble(dp.getPrice()));
        holder.num_view.setNum(dp.getSale_num());
        holder.check_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove returns false when the product was not checked, and then it is added
                // instead, which toggles the checkbox in one lookup.
                if (!selected.remove(dp)) {
                    selected.add(dp);
                }
                notifyDataSetChanged();
            }
        });
        holder.num_view.setOnNumChangeListener(new AddAndSubView.OnNumChangeListener() {
            @Override
            public void onNumChange(View view, int num) {
                // The old count is captured before the change so the page can restore it through
                // retureData if the update fails.
                String before = String.valueOf(dp.getSale_num());
                // The product is changed in place without notifyDataSetChanged, so the totals the
                // listener shows catch up only on the next notify.
                dp.setSale_num(num);
                if (callback != null) {
                    callback.upd(dp, before);
                }
            }
        });
        holder.del_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // The positions are those of this bind; they are passed back unchanged so the
                    // page can call delGoods with them.
                    callback.del(dp, groupPosition, childPosition);
                }
            }
        });
        return convertView;
    }

    /**
     * Builds a TextView with the size in sp and the color taken from a resource id.
     */
    private static TextView text(Context context, int sp, int colorRes) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(context.getResources().getColor(colorRes));
        return tv;
    }

    /**
     * Adds a 22dp square image with a 10dp right margin to the row. The holders call it first, so
     * the checkbox is the leftmost child.
     */
    private static ImageView check(Context context, LinearLayout row) {
        ImageView iv = new ImageView(context);
        int size = ScreenUtil.dip2px(22);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.rightMargin = ScreenUtil.dip2px(10);
        row.addView(iv, lp);
        return iv;
    }

    /**
     * Builds a horizontal LinearLayout (the default orientation) that centers its children
     * vertically, with 10dp padding and a white background.
     */
    private static LinearLayout row(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int pad = ScreenUtil.dip2px(10);
        row.setPadding(pad, pad, pad, pad);
        row.setBackgroundColor(context.getResources().getColor(R.color.white));
        return row;
    }

    private static class GroupHolder {
        LinearLayout row;
        ImageView check_iv;
        TextView shopname_tv;

        GroupHolder(Context context) {
            row = row(context);
            check_iv = check(context, row);
            shopname_tv = text(context, 15, R.color.text_main);
            row.addView(shopname_tv);
            // Tagging the row with its holder lets getGroupView get the holder back when the row
            // is recycled.
            row.setTag(this);
        }
    }

    private static class ChildHolder {
        LinearLayout row;
        ImageView check_iv;
        ImageView goods_iv;
        TextView goodsname_tv;
        TextView package_tv;
        TextView price_tv;
        AddAndSubView num_view;
        TextView del_tv;

        /**
         * The layout runs from left to right: checkbox, a 70dp image, then an info column with
         * weight 1 that takes the rest of the width. The column stacks the name (at most 2 lines),
         * the suite text, the price and a bar holding the quantity view (weight 1) and the delete
         * text.
         */
        ChildHolder(Context context) {
            row = row(context);
            check_iv = check(context, row);
            goods_iv = new ImageView(context);
            goods_iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int size = ScreenUtil.dip2px(70);
            row.addView(goods_iv, new LinearLayout.LayoutParams(size, size));

            LinearLayout info = new LinearLayout(context);
            info.setOrientation(LinearLayout.VERTICAL);
            info.setPadding(ScreenUtil.dip2px(10), 0, 0, 0);
            row.addView(info, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            goodsname_tv = text(context, 14, R.color.text_main);
            goodsname_tv.setMaxLines(2);
            info.addView(goodsname_tv);
            package_tv = text(context, 12, R.color.text_less_important);
            info.addView(package_tv);
            price_tv = text(context, 14, R.color.main_color);
            info.addView(price_tv);

            LinearLayout bar = new LinearLayout(context);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            info.addView(bar);
            num_view = new AddAndSubView(context);
            bar.addView(num_view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            del_tv = text(context, 14, R.color.text_less_main);
            del_tv.setText("删除");
            del_tv.setPadding(ScreenUtil.dip2px(10), 0, 0, 0);
            bar.addView(del_tv);
            row.setTag(this);
        }
    }
}
