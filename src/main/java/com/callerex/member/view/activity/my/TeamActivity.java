/*
 * "My team" screen with a profit summary and two tabs, team members and shops. The selected tab's
 * fragment is swapped into myteam_container. index records the selected tab and decides which
 * presenter search runs from the search button or the keyboard's search action. MyTeamPresenter
 * fills the summary through initData and delivers list data through refreshShop and refreshTeam.
 * refreshShop's UserBean list goes to My_TeamFragment, and refreshTeam's DShop list goes to
 * My_ShopFragment.
 */
package com.callerex.member.view.activity.my;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.taltavel.api.base.DShop;
import com.taltavel.api.base.UserBean;
import com.taltavel.api.response.ProfitInfoGetResponse;
import com.callerex.member.R;
import com.callerex.member.presenter.MyTeamPresenter;
import com.callerex.member.util.CommonUtil;
import com.callerex.member.view.activity.view.IMyDataView;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.view.fragment.My_ShopFragment;
import com.callerex.member.view.fragment.My_TeamFragment;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的团队
 */
@ContentView(R.layout.activity_team)
public class TeamActivity extends BaseActivity implements IMyDataView, RadioGroup.OnCheckedChangeListener {

    @ViewInject(R.id.myteam_rg)
    private RadioGroup myteam_rg;
    @ViewInject(R.id.member_count)
    private TextView member_count;
    @ViewInject(R.id.myteam_container)
    private FrameLayout myteam_container;
    @ViewInject(R.id.rebate_tl)
    private TextView rebate_tl;
    @ViewInject(R.id.rebate)
    private TextView rebate;
    @ViewInject(R.id.rebate_left)
    private TextView rebate_left;
    @ViewInject(R.id.search_et)
    private TextView search_et;
    @ViewInject(R.id.quit_bt)
    private Button quit_bt;
    private MyTeamPresenter myteamPresenter = new MyTeamPresenter(this);
    private My_ShopFragment my_ShopFragment;
    private My_TeamFragment my_TeamFragment;
    private int position;
    /**
     * Selected tab position, 0 for the team tab and 1 for the shop tab. It is set in
     * onCheckedChanged and chooses between search and searchShop.
     */
    private int index;
    /**
     * The order of this list must match the order of the radio buttons, because the button's child
     * index is used directly as the list index.
     */
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initView() {
        my_TeamFragment = new My_TeamFragment();
        my_ShopFragment = new My_ShopFragment();
        fragments.add(my_TeamFragment);
        fragments.add(my_ShopFragment);
        // The listener is registered before the first button is checked, so that check fires
        // onCheckedChanged and shows the team fragment right away.
        myteam_rg.setOnCheckedChangeListener(this);
        ((RadioButton) myteam_rg.getChildAt(0)).setChecked(true);
        myteamPresenter.initData();
    }

    @OnClick(R.id.search_tv)
    public void search(View view) {
        // Index 0 searches team members and any other value searches shops, each with the current
        // search text.
        if (index == 0) {
            myteamPresenter.search(getViewValue(search_et));
        } else {
            myteamPresenter.searchShop(getViewValue(search_et));
        }
        // The keyboard is hidden after a button-triggered search, in the same way as the
        // editor-action path below.
        InputMethodManager imm = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
        imm.hideSoftInputFromWindow(search_et.getWindowToken(), 0);

    }

    @Override
    protected void initListener() {
        setBack();
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean result = false;
                // Only the keyboard's search action is handled. Returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    if (index == 0) {
                        myteamPresenter.search(getViewValue(search_et));
                    } else {
                        myteamPresenter.searchShop(getViewValue(search_et));
                    }
                    result = true;
                }
                return result;
            }
        });
    }

    @OnItemClick(R.id.listview)
    public void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every row opens TeamRebateActivity, and the tapped position is not passed on.
        goTo(TeamRebateActivity.class);
    }


    @Override
    public void clearLoadPage() {

    }

    @Override
    public void showErrorPage() {

    }

    @Override
    public void initData(ProfitInfoGetResponse obj) {
        // Each amount is formatted by CommonUtil and turned into a String by the "" prefix. Member
        // count goes through conversionInt on its long value. All four getters must return
        // non-null values.
        rebate_tl.setText("" + CommonUtil.conversionDouble((obj.getRebate_tl()).doubleValue()));
        rebate.setText("" + CommonUtil.conversionDouble((obj.getRebate()).doubleValue()));
        rebate_left.setText("" + CommonUtil.conversionDouble((obj.getRebate_left()).doubleValue()));
        member_count.setText("" + CommonUtil.conversionInt(obj.getMember_count().longValue()));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // The checked button is turned into its child position, so checking the second button
        // gives index 1 and shows my_ShopFragment.
        View child = myteam_rg.findViewById(checkedId);
        index = myteam_rg.indexOfChild(child);
        Fragment fragment = fragments.get(index);
        replaceFrament(fragment);

    }

    private void replaceFrament(Fragment fragment) {
        // The fragment instances are kept in the list and reused across switches; replace removes
        // whatever is in the container first.
        getSupportFragmentManager().beginTransaction().replace(R.id.myteam_container, fragment).commit();
    }

    @Override
    public void refreshShop(List<UserBean> list) {
        my_TeamFragment.refresh(list);
    }

    @Override
    public void refreshTeam(List<DShop> list) {
        my_ShopFragment.refresh(list);
    }
}
