/*
 * Immutable sixteen-string row that compares by value. The constructor stores the values in field
 * order, and the getters read them back by position. equals and hashCode compare all sixteen
 * through one array, so a record rebuilt from another record's getters matches the original.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import java.util.Arrays;

/**
 * One row of the dashboard's customer list. The constructor takes the values in the order the
 * list builders pass them (name, managed id, customer id, address, payable amount, end date,
 * phone, VC number, status, amount collected, user preference, previous pending, base bill, tax
 * bill, pack name, STB number). Each getter returns the value at its own position in that order:
 * SearchQueryListener copies a record by handing the sixteen getters back to the constructor one
 * by one, so the getter names are only position labels.
 */
class CustomerRecord {
    final String customerName;
    final String managedCustomerId;
    final String customerId;
    final String address;
    final String totalPayableAmount;
    final String endDate;
    final String phone;
    final String vcNumber;
    final String status;
    final String amountCollected;
    final String userPref;
    final String previousPendingAmount;
    final String baseBillAmount;
    final String taxBillAmount;
    final String lowName;
    final String stbNumber;

    /**
     * No argument is checked, so nulls are stored as they are. They still compare correctly,
     * because Arrays.equals treats two nulls at the same index as equal.
     */
    CustomerRecord(String customerName, String managedCustomerId, String customerId, String address,
                   String totalPayableAmount, String endDate, String phone, String vcNumber,
                   String status, String amountCollected, String userPref, String previousPendingAmount,
                   String baseBillAmount, String taxBillAmount, String lowName, String stbNumber) {
        this.customerName = customerName;
        this.managedCustomerId = managedCustomerId;
        this.customerId = customerId;
        this.address = address;
        this.totalPayableAmount = totalPayableAmount;
        this.endDate = endDate;
        this.phone = phone;
        this.vcNumber = vcNumber;
        this.status = status;
        this.amountCollected = amountCollected;
        this.userPref = userPref;
        this.previousPendingAmount = previousPendingAmount;
        this.baseBillAmount = baseBillAmount;
        this.taxBillAmount = taxBillAmount;
        this.lowName = lowName;
        this.stbNumber = stbNumber;
    }

    /**
     * Each getter returns the field at its own position in the list. For example, the third
     * getter, getAddress, returns customerId. So new CustomerRecord(r.getCustomerName(),
     * r.getCustomerNumber(), r.getAddress(), …) with all sixteen getters in order gives a record
     * equal to r.
     */
    String getCustomerName() { return customerName; }
    String getCustomerNumber() { return managedCustomerId; }
    String getAddress() { return customerId; }
    String getArea() { return address; }
    String getStatus() { return totalPayableAmount; }
    String getBalance() { return endDate; }
    String getMobileNumber() { return phone; }
    String getVcNumber() { return vcNumber; }
    String getPackageName() { return status; }
    String getStbId() { return amountCollected; }
    String getStbNumber() { return userPref; }
    String getOperatorId() { return previousPendingAmount; }
    String getAgentId() { return baseBillAmount; }
    String getDueDate() { return taxBillAmount; }
    String getEmail() { return lowName; }
    String getLastPaidDate() { return stbNumber; }

    /**
     * The array order must match the field order, and any new field has to be added here as well.
     * Otherwise equals and hashCode would ignore it.
     */
    private String[] values() {
        return new String[]{customerName, managedCustomerId, customerId, address, totalPayableAmount, endDate, phone, vcNumber,
                status, amountCollected, userPref, previousPendingAmount, baseBillAmount, taxBillAmount, lowName, stbNumber};
    }

    /**
     * Two records are equal when all sixteen values are equal; the list updates in
     * CustomerSearchWatcher and AreaSpinnerListener2 match rows this way.
     */
    @Override
    public boolean equals(Object other) {
        // instanceof is false for null, so equals(null) returns false without calling values().
        return other instanceof CustomerRecord && Arrays.equals(values(), ((CustomerRecord) other).values());
    }

    @Override
    public int hashCode() {
        // hashCode is built from the same array as equals, so equal records always have equal
        // hashes, which hash-based collections depend on.
        return Arrays.hashCode(values());
    }
}
