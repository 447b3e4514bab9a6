package com.taltavel.api.response;

/**
 * Base codes of one category (e.g. "paytype"); each entry's code is the value sent back as pay_type.
 */
public class PayTypeResponse extends ResponseBaseList<PayTypeResponse.PayType> {
    private static final long serialVersionUID = 1L;

    public static class PayType {
        private String code;

        public String getCode() {
            return code;
        }
    }
}
