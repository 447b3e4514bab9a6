/*
 * Describes a withdrawal application. Callers set user_id and amount, status and created are only
 * read, and amount can be both set and read.
 */
package com.taltavel.api.base;

public class WithdrawApply {
    private Long user_id;
    private Double amount;
    private String status;
    private String created;

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getStatus() {
        return status;
    }

    public String getCreated() {
        return created;
    }
}
