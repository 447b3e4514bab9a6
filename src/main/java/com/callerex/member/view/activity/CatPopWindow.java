/*
 * Declares an empty class with no fields or methods.
 */
package com.callerex.member.view.activity;

public class CatPopWindow {
}
