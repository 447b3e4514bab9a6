package com.callerex.member.view.activity.my;

import com.callerex.member.view.activity.WelcomeActivity;

/**
 * 功能介绍: the feature guide pages of WelcomeActivity, opened again from About.
 */
public class IntroductionActivity extends WelcomeActivity {
}
