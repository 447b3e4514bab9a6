/*
 * Reply carrying a list of Notice entries; getList hands back the stored list itself, so callers
 * share it.
 */
package com.taltavel.api.response;

import com.taltavel.api.base.Notice;
import com.taltavel.api.base.ResponseBase;

import java.util.List;

public class DuobaoWinBroadcastResponse extends ResponseBase {
    private static final long serialVersionUID = 1L;

    private List<Notice> list;

    public List<Notice> getList() {
        return list;
    }
}
