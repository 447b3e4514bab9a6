/*
 * A list adapter base class. getView gets or creates a HolderEntity for the row and hands it,
 * together with the item at that position, to the subclass's convert; the row returned is the
 * holder's view. Subclasses such as ShopListAdapter can override getView, call super and then add
 * to the returned row.
 */
package com.callerex.member.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * 通用列表适配器：子类只实现convert，把一条数据绑定到HolderEntity
 */
public abstract class MirAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;
    protected int mItemLayoutId;
    protected BitmapUtils bitmapUtils;

    /**
     * @param bitmapUtils 可为null，此时新建一个
     */
    public MirAdapter(Context context, List<T> mDatas, int itemLayoutId, BitmapUtils bitmapUtils) {
        this.mContext = context;
        this.mDatas = mDatas;
        this.mItemLayoutId = itemLayoutId;
        // One shared loader can be passed in, so several lists can use the same loader.
        this.bitmapUtils = bitmapUtils == null ? new BitmapUtils(context) : bitmapUtils;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderEntity helper = HolderEntity.get(convertView, parent, mItemLayoutId, position);
        convert(helper, getItem(position));
        return helper.getConvertView();
    }

    public abstract void convert(HolderEntity helper, T item);
}
