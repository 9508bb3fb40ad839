/*
 * Immutable value holder: the constructor stores all seven strings once, and each getter returns
 * its field as given. There is no parsing, formatting or null check, so amounts and balances stay
 * text and any number handling is left to the reader.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

/**
 * One row of the payment history: transaction id, time, type, payment mode code, amount, balance
 * and remark, as shown by TransactionListAdapter.
 */
class TransactionRecord {
    private final String transactionId;
    private final String time;
    private final String type;
    private final String paymentMode;
    private final String amount;
    private final String balance;
    private final String remark;

    /**
     * Argument order matters because every parameter is a String: swapping, say, amount and
     * balance still compiles, and the row then shows the wrong figure.
     */
    TransactionRecord(String transactionId, String time, String type, String paymentMode, String amount, String balance, String remark) {
        this.transactionId = transactionId;
        this.time = time;
        this.type = type;
        this.paymentMode = paymentMode;
        this.amount = amount;
        this.balance = balance;
        this.remark = remark;
    }

    String getTransactionId() {
        return transactionId;
    }

    String getTime() {
        return time;
    }

    String getType() {
        return type;
    }

    String getPaymentMode() {
        return paymentMode;
    }

    String getAmount() {
        return amount;
    }

    String getBalance() {
        return balance;
    }

    String getRemark() {
        return remark;
    }
}
