package com.callerex.member.view.activity.view;

/**
 * 分类pop
 */
public class CatPopWindow {

}
