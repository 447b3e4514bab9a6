/*
 * Extends LoadDataView with paired no-argument collection success and failure callbacks.
 */
package com.callerex.member.view.activity.view;

public interface IRareProductView extends LoadDataView{
    public void collectionSuccess();
    public void collectionFaile();
}
