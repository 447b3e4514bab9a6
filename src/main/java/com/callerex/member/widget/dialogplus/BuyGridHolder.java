package com.callerex.member.widget.dialogplus;

/**
 * Grid holder of the buy dialog (the product's spec items); same as GridHolder.
 */
public class BuyGridHolder extends GridHolder {

    public BuyGridHolder(int columnNumber) {
        super(columnNumber);
    }
}
