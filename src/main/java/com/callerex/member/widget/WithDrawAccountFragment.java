/*
 * A dialog that lists the user's withdrawal accounts and reports what happens through EventBus.
 * The factory inflates the layout and makes the add row open AddAccountActivity. setList binds the
 * list, the edit toggle and the row callbacks, so it must run before any row action. Choosing an
 * account posts it, and editing posts it sticky before opening AddAccountActivity. Deleting goes
 * through the presenter, which reports back to delAccSuccess; that method posts the removed id,
 * and posts an empty Message once no accounts are left.
 */
package com.callerex.member.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltavel.api.base.UserWithdrawAccnt;
import com.callerex.member.R;
import com.callerex.member.adapter.WithDrawAccountAdapter;
import com.callerex.member.presenter.WithdrawPresenter;
import com.callerex.member.view.activity.my.AddAccountActivity;
import com.callerex.member.view.activity.view.IWithdrawView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 提现账户选择
 */
public class WithDrawAccountFragment extends DialogFragment implements IWithdrawView {


    /**
     * After setList this field holds the caller's list itself, not a copy, so removals in
     * delAccSuccess also change the caller's list.
     */
    private List<UserWithdrawAccnt> accounts = new ArrayList<>();
    private View view;
    private Context mContext;
    private ListView list_view;
    private WithDrawAccountAdapter adapter;
    private TextView edit_tv;
    private RelativeLayout add_account_rl;
    /**
     * The presenter is built with this fragment as its view, so its results, such as
     * delAccSuccess, come back here.
     */
    private WithdrawPresenter presenter = new WithdrawPresenter(this);
    private boolean isEdit;

    public static final WithDrawAccountFragment newInstance(Context context) {
        WithDrawAccountFragment fragment = new WithDrawAccountFragment();
        fragment.mContext = context;
        fragment.view = LayoutInflater.from(fragment.mContext).inflate(R.layout.dialog_withdraw_account, null, false);
        fragment.edit_tv = (TextView) fragment.view.findViewById(R.id.edit_tv);
        fragment.list_view = (ListView) fragment.view.findViewById(R.id.list_view);
        fragment.add_account_rl = (RelativeLayout) fragment.view.findViewById(R.id.add_account_rl);
        // getActivity() is used only at click time, when the shown dialog is attached. The dialog
        // then closes, and AddAccountActivity opens with no item posted.
        fragment.add_account_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.getActivity().startActivity(new Intent(fragment.getContext(), AddAccountActivity.class));
                fragment.dismiss();
            }
        });
        fragment.isEdit = false;
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        return view;
    }


    /**
     * Each call builds a fresh adapter and replaces the edit-label listener and the row callbacks,
     * while the current isEdit state is kept.
     */
    public void setList(List<UserWithdrawAccnt> list) {


        this.accounts = list;
        adapter = new WithDrawAccountAdapter(mContext, accounts, R.layout.item_tixian, null);
        this.list_view.setAdapter(adapter);
        edit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter gets the new mode before the flag flips, so both stay in step. The
                // label then shows the finish text while editing and the edit text otherwise.
                adapter.setMode(!isEdit);
                isEdit = !isEdit;
                if (isEdit)
                    edit_tv.setText("完成");
                else
                    edit_tv.setText("编辑");
            }
        });
        adapter.registerCallback(new WithDrawAccountAdapter.Callback() {
            @Override
            public void edit(UserWithdrawAccnt item) {
                // The item is posted sticky so the AddAccountActivity started next can still
                // receive it after subscribing late.
                EventBus.getDefault().postSticky(item);
                WithDrawAccountFragment.this.getActivity().startActivity(new Intent(WithDrawAccountFragment.this.getActivity(), AddAccountActivity.class));
                dismiss();
            }

            @Override
            public void chooseItem(UserWithdrawAccnt item) {
                // The dialog closes before the chosen item is posted to subscribers.
                dismiss();
                EventBus.getDefault().post(item);
            }

            @Override
            public void del(UserWithdrawAccnt item, int position) {
                // The database id and the list position both go to the presenter; delAccSuccess
                // receives the same pair back.
                presenter.deleteWithdrawAccnt(item.getId(), position);
            }
        });
    }

    @Override
    public void addAccountSuccess() {
        dismiss();
    }

    /**
     * These view callbacks are left empty here. The list arrives only through setList, and
     * progress and error pages are not shown.
     */
    @Override
    public void showAccounts(List<UserWithdrawAccnt> entities) {

    }

    @Override
    public void showDefault(UserWithdrawAccnt entity) {

    }

    /**
     * The id is posted first. A position past the end skips the removal: with 3 accounts, position
     * 3 removes nothing, but the list still refreshes. When the last account is removed, a bare
     * Message is posted to signal the empty list.
     */
    @Override
    public void delAccSuccess(Long id, int position) {
        EventBus.getDefault().post(id);
        if (position < accounts.size())
            accounts.remove(position);
        if (accounts.size() <= 0) {
            EventBus.getDefault().post(new Message());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void withdrawSuccess() {

    }

    @Override
    public void showProgressDialog(String msg) {

    }

    @Override
    public void dismissProgressDialog() {

    }

    @Override
    public void clearLoadPage() {

    }

    @Override
    public void showErrorPage() {

    }
}
