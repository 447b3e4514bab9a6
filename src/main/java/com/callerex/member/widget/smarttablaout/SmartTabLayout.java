package com.callerex.member.widget.smarttablaout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Tab strip for a ViewPager: the smarttablayout library's view under the package the layouts name.
 */
public class SmartTabLayout extends com.ogaclejapan.smarttablayout.SmartTabLayout {

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
