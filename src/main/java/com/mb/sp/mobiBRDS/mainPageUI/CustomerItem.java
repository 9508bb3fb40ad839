/*
 * Immutable holder for one set-top box row. All seven fields are set once in the constructor and
 * read through getters, several of which are other names for the same field.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

/**
 * One set-top box of the customer, as listed by the STB details reply: its id, STB and VC numbers,
 * service status, start and end dates, and the total.
 */
class CustomerItem {
    final String stbId;
    final String stbNo;
    final String vcNumber;
    final String status;
    final String startDate;
    final String endDate;
    final String total;

    /**
     * No value is checked, so nulls from the reply are stored and later returned unchanged.
     */
    CustomerItem(String stbId, String stbNo, String vcNumber, String status, String startDate, String endDate, String total) {
        this.stbId = stbId;
        this.stbNo = stbNo;
        this.vcNumber = vcNumber;
        this.status = status;
        this.startDate = startDate;
        this.endDate = endDate;
        this.total = total;
    }

    String getStbId() {
        return stbId;
    }

    String getStbNo() {
        return stbNo;
    }

    /**
     * getStbNumber is a second name for stbNo, so it returns the same value as getStbNo.
     */
    String getStbNumber() {
        return stbNo;
    }

    /**
     * The VC (smart card) number of the box; getVcName and getMobileNo return it as well.
     */
    String getVcNumber() {
        return vcNumber;
    }

    String getVcName() {
        return vcNumber;
    }

    String getMobileNo() {
        return vcNumber;
    }

    String getStatus() {
        return status;
    }

    String getEndDate() {
        return endDate;
    }
}
