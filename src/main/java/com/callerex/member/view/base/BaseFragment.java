package com.callerex.member.view.base;

import android.support.v4.app.Fragment;

/**
 * 所有Fragment的基类，表单类Fragment见FormBaseFragment
 */
public abstract class BaseFragment extends Fragment {
}
