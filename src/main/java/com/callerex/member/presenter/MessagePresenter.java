/*
 * Reads and clears push messages of one type that are stored locally in the "hwc_member" database
 * through xUtils DbUtils. setListData loads the messages of a type sorted by sendTime descending,
 * builds the adapter and marks each message as shown. clearData deletes one type and, if an
 * adapter exists, empties the shared list it displays. Database errors are only printed.
 */
package com.callerex.member.presenter;

import com.callerex.member.R;
import com.callerex.member.adapter.MessageAdapter;
import com.callerex.member.application.App;
import com.callerex.member.bean.GetTuiMessage;
import com.callerex.member.view.activity.view.IMessageView;
import com.callerex.member.widget.SimpleHUD;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * Title: MessagePresenter
 * Description:
 * 推送消息业务类
 */
public class MessagePresenter {

    private DbUtils mdb;
    private IMessageView messageView;
    private List<GetTuiMessage> list;

    private MessageAdapter adapter;

    public MessagePresenter(IMessageView messageView) {
        this.messageView = messageView;
        mdb = DbUtils.create(App.mContext, "hwc_member");
    }

    public void clearData(int type) {
        try {
            mdb.delete(GetTuiMessage.class, WhereBuilder.b("type", "=", type));
            // The success message appears whenever delete() does not throw, even if no rows
            // matched.
            SimpleHUD.showSuccessMessage(messageView.getContext(), "消息已清空");
            // The adapter exists only after setListData found rows; without it, the list is left
            // untouched.
            if (adapter != null) {
                list.clear();
                adapter.notifyDataSetChanged();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 消息列表
     */
    public void setListData(final int type) {
        messageView.clearLoadPage();
        try {
            // setListData clears the loading page first, then shows either the list or the error
            // page.
            list = mdb.findAll(Selector.from(GetTuiMessage.class).where("type", "=", type).orderBy("sendTime", true));
            if (list != null && list.size() > 0) {
                adapter = new MessageAdapter(messageView.getContext(), list, R.layout.item_message_list, null);
                messageView.setListAdapter(adapter);

                // Each loaded message is flagged as shown and written back, so after a listing
                // every stored message of that type is marked shown; an exception partway leaves
                // the rest unflagged.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setIshow(true);
                    mdb.update(list.get(i));
                }
            } else {
                messageView.showErrorPage();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

}
