/*
 * Shows one category of messages in a list and lets the user clear that category. The category
 * code and the title arrive as intent extras in initView, which asks MessagePresenter to fill the
 * list. The presenter answers through the IMessageView callbacks, either handing over an adapter
 * or asking for the empty page. The header's right button opens a confirmation dialog whose
 * confirm choice clears the category and then reloads it.
 */
package com.callerex.member.view.activity.my;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.callerex.member.R;
import com.callerex.member.adapter.MessageAdapter;
import com.callerex.member.presenter.MessagePresenter;
import com.callerex.member.util.DialogUtil;
import com.callerex.member.view.activity.view.IMessageView;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.dialogplus.DialogPlus;
import com.callerex.member.widget.dialogplus.OnClickListener;
import com.callerex.member.widget.header.HeadView;
import com.callerex.member.widget.header.LXHeadView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 消息类型页面
 */
@ContentView(R.layout.message_common)
public class MessageCommonActivity extends BaseActivity implements IMessageView {
	@ViewInject(R.id.header)
	private LXHeadView header;
	@ViewInject(R.id.message_lv)
	private ListView message_lv;

	@ViewInject(R.id.load_page)
	private View load_page;
	@ViewInject(R.id.nodata_page)
	private View nodata_page;
	@ViewInject(R.id.nodata_but)
	private Button nodata_but;
	@ViewInject(R.id.nodata_tv)
	private TextView nodata_tv;

	/**
	 * Built with this activity as its view, so every presenter result comes back through the
	 * callback methods below.
	 */
	private MessagePresenter presenter = new MessagePresenter(this);
	private int type;
	private String title;

	@Override
	protected void initView() {
		setBack();
		// A missing extra leaves type at -1, and that value is still passed on to the presenter.
		type = getIntent().getIntExtra("0", -1);
		title = getIntent().getStringExtra("1");
		presenter.setListData(type);
		header.setTitle(title);
	}

	@Override
	protected void initListener() {
		header.setOnHeadClickListener(new HeadView.OnHeadClickListener() {
			@Override
			public void onHeadClick(HeadView.Dir dir, View view) {
				switch (dir) {
				case Right:
					DialogUtil.showDialog(0, "确定清空消息吗？", Gravity.CENTER, context, null, new OnClickListener() {
						@Override
						public void onClick(DialogPlus dialog, View view) {
							switch (view.getId()) {
							// Only the confirm button clears; setListData then reloads the list
							// for the same type, so the cleared state shows at once.
							case R.id.confirm:
								presenter.clearData(type);
								presenter.setListData(type);
								break;
							}

							// This runs for every button, so both cancel and confirm close the
							// dialog.
							dialog.dismiss();
						}
					}, null);
					break;
				}
			}
		});
	}

	@Override
	public void setListAdapter(MessageAdapter adapter) {
		message_lv.setAdapter(adapter);
	}

	@Override
	public void clearLoadPage() {
		GONE(load_page);
	}

	@Override
	public void showErrorPage() {
		VISIBLE(nodata_page);
		nodata_tv.setText("暂无消息~");
		nodata_but.setVisibility(View.GONE);
	}
}
