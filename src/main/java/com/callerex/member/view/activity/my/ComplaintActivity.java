/*
 * Collects a free-text suggestion and submits it through LocationAddressPresenter, the presenter
 * paired with the ILocationView interface this screen implements. Submit rejects text that is
 * blank after trimming and otherwise sends the trimmed text. submitSuccee thanks the user and
 * closes the screen, while the location callbacks of the interface are left empty.
 */
package com.callerex.member.view.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltavel.api.base.ResponseBase;
import com.callerex.member.R;
import com.callerex.member.adapter.LocationListAdapter;
import com.callerex.member.presenter.LocationAddressPresenter;
import com.callerex.member.util.ViewTransformUtil;
import com.callerex.member.view.activity.view.ILocationView;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.header.LXHeadView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_complaint)
public class ComplaintActivity extends BaseActivity implements ILocationView {
    @ViewInject(R.id.advice_et)
    private EditText advice_et;
    @ViewInject(R.id.header)
    private LXHeadView header;
    @ViewInject(R.id.back_iv)
    private ImageView back_iv;
    @ViewInject(R.id.title_tv)
    private TextView title_tv;
    @ViewInject(R.id.submit)
    private Button submit;

    private LocationAddressPresenter locationAddressPresenter = new LocationAddressPresenter(this);

    @Override
    protected void initView() {
        setBack();
        // The header is set to a height of 90 at full parent width.
        ViewTransformUtil.layoutParams(header, header.getLayoutParams(), LinearLayout.LayoutParams.MATCH_PARENT, 90);

    }

    @Override
    protected void initListener() {
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first makes whitespace-only input count as empty.
                if (getViewValue(advice_et).trim().equals("")) {
                    T("建议不允许为空~");
                } else {
                    // Sends the trimmed text, so leading and trailing spaces never reach the
                    // presenter.
                    locationAddressPresenter.submitSuccee(getViewValue(advice_et).trim());
                }
            }
        });

    }

    @Override
    public void setLocation(LocationListAdapter locationListAdapter) {

    }

    @Override
    public void validateLocation(ResponseBase response) {

    }

    @Override
    public void submitSuccee() {
        // The presenter calls this once the suggestion is accepted; the screen then closes.
        T("提交成功,感谢你的建议!");
        finish();
    }


    @Override
    public void clearLoadPage() {

    }

    @Override
    public void showErrorPage() {

    }

}
