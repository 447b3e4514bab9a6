/*
 * Main screen that checks for app updates through UmengUpdateAgent, builds one tab per page
 * described by a FragmentDao, and exits on a second back press within two seconds. FragmentAdapter
 * supplies the page count, each page's Fragment class and each tab's indicator view.
 */
package com.callerex.member.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TabHost;
import android.widget.Toast;

import com.callerex.member.R;
import com.callerex.member.adapter.FragmentAdapter;
import com.callerex.member.common.Constant;
import com.callerex.member.util.DownTimer;
import com.callerex.member.util.UtilActivity;
import com.callerex.member.view.base.BaseActivity;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.update.UmengUpdateAgent;

import java.util.Timer;
import java.util.TimerTask;

@ContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity {
    /**
     * Because the field is static, the pending-exit flag is shared by every MainActivity instance.
     */
    private static Boolean isExit = Boolean.valueOf(false);
    @ViewInject(R.id.tabHost)
    private FragmentTabHost tabHost;
    private FragmentDao fragmentDao;
    protected DownTimer timer;

    @Override
    protected void initView() {
        // 友盟更新
        UmengUpdateAgent.setUpdateOnlyWifi(false);// 允许移动网络更新
        UmengUpdateAgent.update(this);
        fragmentDao = new FragmentAdapter(this);
        // setup must run before addTab; R.id.fragment is the container that holds the selected
        // tab's fragment.
        tabHost.setup(this, getSupportFragmentManager(), R.id.fragment);
        tabHost.getTabWidget().setDividerDrawable(null);
        int count = fragmentDao.getCount();
        for (int i = 0; i < count; i++) {
            TabHost.TabSpec tabSpec = null;
            // Tab tags are the indexes as strings ("0", "1" and so on), and the tabs appear in
            // position order.
            tabSpec = tabHost.newTabSpec(i + "").setIndicator(
                    fragmentDao.getView(i));
            tabHost.addTab(tabSpec, fragmentDao.getFragment(i), null);
        }
    }


    @Override
    protected void initListener() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key, back included, returns false from here.
        if (keyCode == event.KEYCODE_BACK) {
            exitBy2Click();
        }
        return false;
    }

    private void exitBy2Click() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            // The Timer thread clears isExit 2000 ms later, so the second back press must come
            // within two seconds to exit.
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            // Constant.bindAlias is cleared before UtilActivity.finishAll is called.
            Constant.bindAlias = false;
            UtilActivity.finishAll();
        }
    }

    /**
     * Contract that FragmentAdapter fulfils for initView; positions run from 0 to getCount() minus
     * 1.
     */
    public interface FragmentDao {
        int getCount();

        /**
         * 为每一个tab创建页面
         *
         * @param position
         */
        Class<? extends Fragment> getFragment(int position);

        /**
         * 为每一个tab创建标题view
         *
         * @param position
         */
        View getView(int position);

    }


}
