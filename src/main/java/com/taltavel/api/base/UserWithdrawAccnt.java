/*
 * Describes a user's withdrawal account: id, holder name, ident, mobile, account type, account
 * number and an isdefault marker. Every field has both a getter and a setter, so the same object
 * can be read from a reply and then edited for sending.
 */
package com.taltavel.api.base;

public class UserWithdrawAccnt {
    private Long id;
    private String name;
    private String ident;
    private String mobile;
    private String accnt_type;
    private String accnt_no;
    /**
     * isdefault is a String, not a Boolean, so any check for the default account compares the
     * stored text.
     */
    private String isdefault;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdent() {
        return ident;
    }

    public void setIdent(String ident) {
        this.ident = ident;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAccnt_type() {
        return accnt_type;
    }

    public void setAccnt_type(String accnt_type) {
        this.accnt_type = accnt_type;
    }

    public String getAccnt_no() {
        return accnt_no;
    }

    public void setAccnt_no(String accnt_no) {
        this.accnt_no = accnt_no;
    }

    public String getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(String isdefault) {
        this.isdefault = isdefault;
    }
}
