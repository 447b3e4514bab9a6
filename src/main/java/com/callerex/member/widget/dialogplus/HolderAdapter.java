/*
 * A holder that shows a BaseAdapter's items and reports item clicks to an OnHolderListener.
 */
package com.callerex.member.widget.dialogplus;

import android.widget.BaseAdapter;

public interface HolderAdapter extends Holder{
  public void setAdapter(BaseAdapter adapter);

  public void setOnItemClickListener(OnHolderListener onItemClickListener);

}
